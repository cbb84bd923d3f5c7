package com.minovex.common.utils;

import android.content.Context;

import java.lang.reflect.Field;

import app.res.StringIds;

/**
 * Debug check of the current language: every string the app names must resolve, or the check
 * throws Resources.NotFoundException naming the first one that does not.
 */
public final class LocaleChecker {
    private LocaleChecker() {
    }

    public static void checkTranslations(Context context) {
        // Every public static int on StringIds is read by reflection, so new string ids are
        // checked without being listed here.
        for (Field field : StringIds.class.getFields()) {
            try {
                context.getString(field.getInt(null));
            } catch (IllegalAccessException e) {
                // IllegalAccessException is a checked exception, so it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }
    }
}
