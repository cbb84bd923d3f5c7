package com.drarania.abcenter.util;

import android.content.Context;

/**
 * String values of the A/B center in one SharedPreferences file. Setting null removes the key.
 */
public class AbCenterSharedUtil {
    private static final String FILE_NAME = "abcenter_shared";

    private AbCenterSharedUtil() {
    }

    public static String getStringValue(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setStringValue(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk later, so a get right
        // after already sees the new value.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
