/*
 * Keeps one process-wide debug flag in a static field that setDebugEnabled writes and
 * isDebugEnabled reads; the log methods accept a message or a Throwable.
 */
package app.auth;

public class Logger2 {

    private static boolean debugEnabled;

    public static void logVerbose(String msg) {
    }

    public static void logInfo(String msg) {
    }

    public static void logWarn(String msg) {
    }

    public static void logError(String msg) {
    }

    public static void logException(Throwable throwable) {
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        Logger2.debugEnabled = debugEnabled;
    }


}
