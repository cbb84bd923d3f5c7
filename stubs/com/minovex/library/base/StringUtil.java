package com.minovex.library.base;

import android.text.TextUtils;

/**
 * Stand-in for the maker's base library (com.minovex.library.base, not served): string checks.
 */
public class StringUtil {
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
