package com.minovex.library.base;

import android.content.Context;

import java.util.Locale;

import util.DeviceInfo2;

/**
 * Stand-in for the maker's base library (com.minovex.library.base, not served): the device's
 * country and language.
 */
public class LocaleUtil {
    public static String getCountry2(Context context) {
        return DeviceInfo2.getCountryCode(context);
    }

    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }
}
