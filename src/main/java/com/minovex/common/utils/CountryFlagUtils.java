package com.minovex.common.utils;

import android.content.Context;

import java.util.Locale;

/**
 * The flag of a country, ic_country_<code> (a drawable or a mipmap), or 0 when there is none.
 */
public final class CountryFlagUtils {
    private CountryFlagUtils() {
    }

    public static int getCountryFlagResId(Context context, String countryCode) {
        if (countryCode == null || countryCode.isEmpty()) {
            return 0;
        }
        // The flags stand under both types (app.res.DrawableRes and DrawableRes2's tables).
        String name = "ic_country_" + countryCode.toLowerCase(Locale.ROOT);
        // The drawable is tried first and the mipmap only when it is missing. Locale.ROOT keeps
        // "IN" as "in" under a Turkish default locale.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // 0 when neither exists, the same result as for an empty code.
        return id != 0 ? id : context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
