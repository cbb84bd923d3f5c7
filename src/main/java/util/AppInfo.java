/*
 * Static helpers that read app and device facts: the app's version name, total memory in
 * megabytes, a user-agent string built from package and version, and whether the app is a
 * non-debuggable build. Failures are turned into fixed fallback values instead of being thrown.
 */
package util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.config.SessionInfo;

public class AppInfo {

    public static String getAppVersion(Context context) {
        // A null context returns the same "void" marker as a lookup failure.
        if (context == null) {
            return "void";
        }
        try {
            PackageManager pm = context.getPackageManager();
            String pkgName = context.getPackageName();
            PackageInfo info;
            // API 33 and later take the PackageInfoFlags overload; older releases use the
            // int-flags overload.
            if (Build.VERSION.SDK_INT >= 33) {
                PackageManager.PackageInfoFlags flags = PackageManager.PackageInfoFlags.of(0);
                info = pm.getPackageInfo(pkgName, flags);
            } else {
                info = pm.getPackageInfo(pkgName, 0);
            }

            return info.versionName;
        } catch (Throwable e) {
            return "void";
        }
    }

    // 获取total memory单位MB
    public static double getTotalMemoryMb(Context context) {
        // A positive session rank is returned as the memory value and no measurement is taken.
        int rank = SessionInfo.getInstance().getRank();
        if (rank > 0) {
            return SessionInfo.getInstance().getRank();
        }

        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        if (am == null) {
            return -1d;
        }

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // Divides by one million, giving decimal megabytes: 4,000,000,000 bytes gives 4000.0.
        return mi.totalMem / 1000000.0F;
    }

    public static String getUserAgent(Context context) {
        // Example: package com.example.app at version 1.2.3 gives "android-com.example.app-1.2.3";
        // an unknown version ends in "-void".
        return "android-" + context.getPackageName() + "-" + AppInfo.getAppVersion(context);
    }

    /**
     * 判断是否是release版本
     */
    public static boolean isReleaseBuild(Application application) {
        try {
            // A cleared debuggable flag counts as release; if reading the flags throws, the method
            // returns false.
            return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
        } catch (Throwable e) {
        }
        return false;
    }
}
