/*
 * Runs Runnables on the main thread through one Handler bound to the main Looper, so callers on
 * any thread can post, delay or cancel UI work.
 */
package com.minovex.common.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void removeCallbacks(Runnable r) {
        mainHandler.removeCallbacks(r);
    }
    public static void post(Runnable r) {
        mainHandler.post(r);
    }
    public static void postDelayed(Runnable r, long delayMillis) {
        mainHandler.postDelayed(r, delayMillis);
    }
}
