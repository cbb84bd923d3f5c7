/*
 * Checks the debug flag at every log level. Only logInfo goes past the check, and only for
 * messages longer than 4000 characters does it step through the text in slices.
 */
package ads.util;

import core.DebugFlags;

/**
 * 日志入口，按调试开关分段处理消息。
 */
public class CosmosLog {

    public static void logVerbose(String tag, String message) {
        DebugFlags.isDebug();
    }

    public static void logDebug(String tag, String message) {
        DebugFlags.isDebug();
    }

    public static void logInfo(String tag, String message) {
        if (!isLoggable()) {
            return;
        }
        printChunked(tag, message);
    }

    public static void logError(String tag, String message) {
        DebugFlags.isDebug();
    }

    public static boolean isLoggable() {
        return DebugFlags.isDebug();
    }

    private static void printChunked(String tag, String message) {
        int maxLen = 4000;
        if (message.length() <= maxLen) {
            return;
        }
        int start = 0;
        while (start < message.length()) {
            // A 9000-character message yields slices 0–4000, 4000–8000 and 8000–9000, with the
            // last slice cut at the message end.
            int end = Math.min(start + maxLen, message.length());
            message.substring(start, end);
            start = end;
        }
    }
}
