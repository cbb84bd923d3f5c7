package com.minovex.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * Notification permission checks.
 */
public class PermissionUtils {

    /** Whether the app may post notifications; below Android 13 no runtime permission exists. */
    public static boolean hasPermission(Context context) {
        // true here leaves the remaining check to isNotificationEnabled, which still covers a user
        // turning notifications off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the user lets the app's notifications show. */
    public static boolean isNotificationEnabled(Context context) {
        // Reflects the settings switch, which the permission check above does not cover.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
