package com.minovex.library.base;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the maker's base library (com.minovex.library.base, not served): posting to the main
 * thread. Runs work on the main thread.
 */
public final class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
