package app.learnings;

import android.util.Log;

/**
 * The kit's log: init steps and warnings, written to logcat only while debug logging is on
 * (KitInitParams' show-log flag, set by LearningsKit.init).
 */
public class LearningsLogger {
    /**
     * Volatile, so a change made on one thread is seen by logging on others. Until it is set to
     * true, nothing is logged.
     */
    private static volatile boolean debugEnabled;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void init(String message) {
        if (debugEnabled) {
            Log.i("LearningsKit", message);
        }
    }

    public static void logWarning(String tag, String message) {
        if (debugEnabled) {
            // The tag becomes a suffix of the log tag, so "Net" logs under LearningsKit_Net.
            Log.w("LearningsKit_" + tag, message);
        }
    }
}
