package com.drarania.abcenter.util;

import android.util.Log;

/**
 * Logcat output of the A/B center and the A/B SDK, written only while logging is switched on.
 */
public class AbCenterLogUtil {
    /**
     * It is volatile so a switch made on one thread is seen by logging calls on other threads.
     */
    private static volatile boolean sShowLog;

    protected AbCenterLogUtil() {
    }

    public static boolean isShowLog() {
        return sShowLog;
    }

    public static void setShowLog(boolean showLog) {
        sShowLog = showLog;
    }

    public static void log(String message) {
        if (sShowLog) {
            Log.d("AbCenter", message);
        }
    }
}
