/*
 * Collects device and app identifiers and environment facts for reporting. Most lookups catch any
 * throwable and return a fixed fallback ("" or "unset" or "none"), so callers get a string. The
 * low-memory flag is worked out once and then cached in a static field.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.DisplayMetrics;
import android.text.TextUtils;

import identity.AdvertisingIdProvider;

import app.adconfig.SdkContext;
import app.config.SessionInfo;

import common.ConsentStore;

import util.DeviceInfo2;

public class DeviceIds {
    /**
     * Null until the first isLowMemory call fills it in; the value then holds for the life of the
     * process.
     */
    private static Boolean lowMemory;

    public static String getLuid(Context context) {
        // Returns an empty string when nothing is stored under this key.
        return ConsentStore.getPreferences(context, "sp_lxuid").getString("l_lxuid", "");
    }

    public static String getDeviceId(Context context) {
        try {
            return DeviceInfo2.getDeviceId(context);
        } catch (Throwable e) {

        }
        return "";
    }

    public static String getPlatformUserId(Context context) {
        // A non-empty session avatar URL is returned as is; only when it is empty does the
        // fallback call run.
        String avatarUrl = SessionInfo.getInstance().getAvatarUrl();
        if (!TextUtils.isEmpty(avatarUrl)) {
            return avatarUrl;
        }
        try {
            // Any throwable from this call yields an empty string.
            return com.drarania.analyze.c_2.g(context);
        } catch (Throwable e) {
        }
        return "";
    }


    public static String getA9Id(Context context) {
        try {
            return AdvertisingIdProvider.getAdvertisingId(context);
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getFallbackId() {
        try {
            return DeviceInfo2.getFallbackId();
        } catch (Throwable e) {
        }
        return "";
    }

    public static String getGmsVersion(Context context) {
        try {
            // Reads the installed version name of the Google Play services package; "unset" if
            // that package is missing or the lookup fails.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return packageInfo.versionName;
        } catch (Throwable throwable) {
            return "unset";
        }
    }

    public static String getWebViewVersion(Context context) {
        try {
            // Same lookup for the Android System WebView package, also giving "unset" on failure.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.google.android.webview", 0);
            return packageInfo.versionName;
        } catch (Throwable e) {
            return "unset";
        }
    }

    public static boolean isLowMemory() {
        if (lowMemory == null) {
            // The threshold is 3 * 1024 = 3072 MB: 4000.0 is not low, and the -1 returned when no
            // ActivityManager is available counts as low.
            lowMemory = AppInfo.getTotalMemoryMb(SdkContext.getInstance().getApplication()) < 3 * 1024;
        }
        return lowMemory;
    }

    public static String getHardwareModel() {
        return Build.MODEL;
    }

    /** Screen size in pixels, "width*height". */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: a 1080 by 2400 screen in its current orientation gives "1080*2400".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /** "wifi", "mobile", "other" or "none" for the active network. */
    public static String getNetworkStatus(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (caps == null) {
                return "none";
            }
            // Wi-Fi is checked first, so a network that reports both Wi-Fi and cellular transport
            // gives "wifi".
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "wifi";
            }
            return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "mobile" : "other";
        } catch (Throwable e) {
            return "none";
        }
    }
}
