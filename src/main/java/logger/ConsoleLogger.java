package logger;

import android.util.Log;

/**
 * Writes one log entry to the Android log, split into pieces the log accepts.
 */
public final class ConsoleLogger {
    private static final int MAX_LENGTH = 4000;

    public static void log(int type, String tag, String msg) {
        // Pieces of 4000 chars: 9000 log as 4000, 4000, 1000. An empty msg logs nothing.
        for (int start = 0; start < msg.length(); start += MAX_LENGTH) {
            Log.println(type, tag, msg.substring(start, Math.min(msg.length(), start + MAX_LENGTH)));
        }
    }
}
