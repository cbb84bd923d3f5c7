package com.minovex.abtest.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The A/B SDK's threads: results and dyeing on the main looper (always posted), calculations in
 * order on one worker, server-side splitting requests on another.
 */
public class AbThreadUtil {
    /**
     * post always queues, even when called on the main thread, so the runnable runs after the
     * current work there.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService SINGLE_THREAD = newWorker("abtest-single");
    private static final ExecutorService LOC_SER_THREAD = newWorker("abtest-locser");

    private AbThreadUtil() {
    }

    /**
     * Each executor has one thread, so its tasks run one at a time in the order given. Daemon
     * threads do not keep the process alive.
     */
    private static ExecutorService newWorker(String name) {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    public static void runOnUiThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void runOnSingleThread(Runnable runnable) {
        SINGLE_THREAD.execute(runnable);
    }

    public static void runOnLocSerThread(Runnable runnable) {
        LOC_SER_THREAD.execute(runnable);
    }
}
