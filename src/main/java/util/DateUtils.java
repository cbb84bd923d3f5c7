/*
 * Formats times as text: a local date-time string from epoch millis, and the current UTC day as a
 * compact day string.
 */
package util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Each thread gets its own formatter, because SimpleDateFormat is not thread-safe to share.
     */
    private static final ThreadLocal<DateFormat> dayFormat = new ThreadLocal<DateFormat>() {
        @SuppressLint("SimpleDateFormat")
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd");
        }
    };

    public static String formatMillis(long time) {
        // A new formatter is made on every call in the device's default time zone, with US locale
        // so the digits stay ASCII.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(new Date(time));
    }

    // 格式:yyyyMMdd
    public static String utcDay() {
        Date utcNow = new Date();
        SimpleDateFormat format = (SimpleDateFormat) dayFormat.get();
        // The time zone is set to UTC on each call, so the day changes at UTC midnight, not local
        // midnight.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(utcNow);
    }
}
