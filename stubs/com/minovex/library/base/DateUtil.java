package com.minovex.library.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import util.DateUtils;

/**
 * Stand-in for the maker's base library (com.minovex.library.base, not served): date formatting.
 */
public class DateUtil {
    /** The time in the device's zone, in the given SimpleDateFormat pattern. */
    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /** Today's date, yyyyMMdd in UTC. */
    public static String getTodayDate() {
        return DateUtils.utcDay();
    }
}
