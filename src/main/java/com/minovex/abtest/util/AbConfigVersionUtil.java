/*
 * Keeps two version codes: the v6 version for this process in a volatile static, and the stored v5
 * config version, saved as a string through AbCenterSharedUtil.
 */
package com.minovex.abtest.util;

import android.content.Context;

import com.drarania.abcenter.util.AbCenterSharedUtil;

/**
 * Config version codes: the v6 version in use this session, and the stored v5 config's version.
 */
public class AbConfigVersionUtil {
    private static final String KEY_LOCAL_CONFIG_VERSION_CODE_V5 = "abtest-v4_15-config-vcode";
    /**
     * volatile, so a version set on one thread is seen on others. It is not persisted and is 0
     * until setAbVersionCode runs in a process.
     */
    private static volatile long sAbVersionCode;

    private AbConfigVersionUtil() {
    }

    public static long getAbVersionCode() {
        return sAbVersionCode;
    }

    public static void setAbVersionCode(long versionCode) {
        sAbVersionCode = versionCode;
    }

    public static long getLocalConfigVersionCodeV5(Context context) {
        try {
            // Long.parseLong throws NumberFormatException for null or non-numeric text, and that
            // case is read as version 0, for example after clearLocalConfigVersionCodeV5 stores
            // null.
            return Long.parseLong(AbCenterSharedUtil.getStringValue(context, KEY_LOCAL_CONFIG_VERSION_CODE_V5));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void saveLocalConfigVersionCodeV5(Context context, long versionCode) {
        AbCenterSharedUtil.setStringValue(context, KEY_LOCAL_CONFIG_VERSION_CODE_V5, String.valueOf(versionCode));
    }

    static void clearLocalConfigVersionCodeV5(Context context) {
        AbCenterSharedUtil.setStringValue(context, KEY_LOCAL_CONFIG_VERSION_CODE_V5, null);
    }
}
