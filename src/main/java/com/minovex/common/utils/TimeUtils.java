package com.minovex.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class TimeUtils {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

    /**
     * Compares calendar dates in the default time zone, not a 24-hour window.
     */
    public static boolean isSameDay(long timestamp) {
        Calendar x = Calendar.getInstance();
        x.setTime(new Date(timestamp));

        Calendar y = Calendar.getInstance();
        return y.get(Calendar.YEAR) == x.get(Calendar.YEAR)
                && y.get(Calendar.MONTH) == x.get(Calendar.MONTH)
                && y.get(Calendar.DAY_OF_MONTH) == x.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Pads single digits only; larger values print unchanged.
     */
    private static String padTwoDigits(int n) {
        if (n > 9) {
            return n + "";
        } else {
            return "0" + n;
        }
    }

    /**
     * 3725 gives "01:02:05" and 125 gives "02:05". Hours are not capped, so 360000 gives
     * "100:00:00".
     */
    public static String formatDuration(int seconds) {
        if (seconds >= 60 * 60) {
            int minutes = seconds / 60;
            int hour = minutes / 60;
            int min = minutes % 60;
            int sec = seconds % 60;
            return padTwoDigits(hour) + ":" + padTwoDigits(min) + ":" + padTwoDigits(sec);
        } else {
            int min = (seconds / 60) % 60;
            int sec = seconds % 60;
            return padTwoDigits(min) + ":" + padTwoDigits(sec);
        }
    }

    public static boolean isSameDay(long first, long second) {
        return new LocalDate(first).equals(new LocalDate(second));
    }

    /** A missing time (an empty calendar cell, no selection yet) matches nothing. */
    public static boolean isSameDay(DateTime first, DateTime second) {
        return first != null && second != null && first.toLocalDate().equals(second.toLocalDate());
    }

    public static boolean isSameDate(DateTime first, DateTime second) {
        return isSameDay(first, second);
    }

    public static boolean isToday(long timestamp) {
        return isSameDay(timestamp);
    }

    public static boolean isSameMonth(DateTime first, DateTime second) {
        return first != null && second != null && first.getYear() == second.getYear() && first.getMonthOfYear() == second.getMonthOfYear();
    }

    /** Calendar days from the first time to the second; 0 on the same day. */
    public static int daysBetween(long from, long to) {
        return Days.daysBetween(new LocalDate(from), new LocalDate(to)).getDays();
    }

    public static DateTime now() {
        return DateTime.now();
    }

    public static int currentHour() {
        return DateTime.now().getHourOfDay();
    }

    /** Today's midnight in milliseconds. */
    public static long startOfToday() {
        return LocalDate.now().toDateTimeAtStartOfDay().getMillis();
    }

    /** Midnight of the first day of next month, in milliseconds. */
    public static long startOfNextMonth() {
        return LocalDate.now().plusMonths(1).withDayOfMonth(1).toDateTimeAtStartOfDay().getMillis();
    }

    /** Today at the given hour, 0 minutes, in milliseconds (it may lie in the past). */
    public static long millisUntilHour(int hour) {
        return LocalDate.now().toDateTimeAtStartOfDay().withHourOfDay(hour).getMillis();
    }

    /** A date as month/day/year, the form the daily challenge dates are stored in. */
    public static String format(Date date) {
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.format(date);
        }
    }

    /** Parses a month/day/year date; null when the text is not one. */
    public static DateTime parseDate(String text) {
        return parseDate(text, "MM/dd/yyyy");
    }

    public static DateTime parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return DateTimeFormat.forPattern(pattern).parseDateTime(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Whole days in a span of milliseconds. */
    public static String formatDays(long millis) {
        return String.valueOf(millis / (24 * 60 * 60 * 1000L));
    }

    /** Hours past the whole days in a span of milliseconds. */
    public static String formatHours(long millis) {
        return String.valueOf(millis / (60 * 60 * 1000L) % 24);
    }

    /** Minutes past the whole hours in a span of milliseconds, two digits when asked. */
    public static String formatMinutes(long millis, boolean twoDigits) {
        int minutes = (int) (millis / (60 * 1000L) % 60);
        return twoDigits ? padTwoDigits(minutes) : String.valueOf(minutes);
    }

    /** Seconds as "mm:ss", or "hh:mm:ss" from one hour on. */
    public static String formatDuration(long seconds) {
        return formatDuration((int) seconds);
    }
}
