package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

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
}
