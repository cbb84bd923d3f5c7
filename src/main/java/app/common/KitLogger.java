/*
 * Gates this library's log calls and prefixes tags with a fixed label. Each log method first calls
 * shouldLog, which reports whether output is suppressed. It returns false when ChannelUtil enables
 * logging for the app context, and otherwise the inverse of debugEnabled. When not suppressed, the
 * method builds the prefixed tag. init only runs that check.
 */
package app.common;

import androidx.annotation.NonNull;

import com.minovex.adsdk.common.AppContextHolder;
import app.learnings.ChannelUtil;

public class KitLogger {

    /**
     * volatile, so a setDebugEnabled call on one thread is seen by log calls on other threads.
     */
    private static volatile boolean debugEnabled = false;

    private static String tag(@NonNull String tag) {
        // For example, tag "Net" becomes "SampleLib_Net".
        return "SampleLib" + "_" + tag;
    }


    public static void init(String appName) {
        shouldLog();
    }

    public static void logDebug(@NonNull String tag, String message) {
        if (shouldLog()) {
            return;
        }
        tag(tag);
    }

    public static void logInfo(@NonNull String tag, String message) {
        if (shouldLog()) {
            return;
        }
        tag(tag);
    }

    public static void logWarning(@NonNull String tag, String message) {
        if (shouldLog()) {
            return;
        }
        tag(tag);
    }

    public static void logError(@NonNull String tag, String message, Throwable t) {
        if (shouldLog()) {
            return;
        }
        tag(tag);
    }

    // True when output is suppressed.
    private static boolean shouldLog() {
        if (ChannelUtil.isLogEnabled(AppContextHolder.getInstance().getContext())) {
            return false;
        }
        return !debugEnabled;
    }

    public static void setDebugEnabled(boolean enable) {
        debugEnabled = enable;
    }
}
