package com.minovex.library.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's base library (com.minovex.library.base, not served): background work.
 * Runs work off the calling thread, one task after another.
 */
public final class ExecutorUtil {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ExecutorUtil() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
