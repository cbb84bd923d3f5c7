package com.minovex.library.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Local dates as text, with ASCII digits whatever the device language.
 */
public final class DateUtil {
    private DateUtil() {
    }

    public static String formatTime(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMillis));
    }

    public static String getTodayDate() {
        return formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
    }
}
