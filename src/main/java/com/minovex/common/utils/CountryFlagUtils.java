package com.minovex.common.utils;

import android.content.Context;

import java.util.Locale;

/**
 * The flag drawable of a country, ic_country_<code>, or 0 when there is none.
 */
public final class CountryFlagUtils {
    private CountryFlagUtils() {
    }

    public static int getCountryFlagResId(Context context, String countryCode) {
        if (countryCode == null || countryCode.isEmpty()) {
            return 0;
        }
        return context.getResources().getIdentifier("ic_country_" + countryCode.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
    }
}
