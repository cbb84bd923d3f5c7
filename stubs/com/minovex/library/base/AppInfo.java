package com.minovex.library.base;

import app.res.BuildInfo;

/**
 * Stand-in for the maker's base library (com.minovex.library.base, not served): this build's
 * version and package, as the app's BuildInfo states them.
 */
public class AppInfo {
    public static String getVersionName() {
        return BuildInfo.versionName();
    }

    public static int getVersionCode() {
        return BuildInfo.versionCode();
    }

    public static String getPackageName2() {
        return BuildInfo.packageName();
    }
}
