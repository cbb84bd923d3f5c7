/*
 * Runs submitted tasks one at a time, in submission order, on a single named worker thread fed by
 * an unbounded queue, and shares that runner through a lazily created singleton.
 */
package app.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import log.Logger2;

public class BackgroundTaskRunner {

    private ExecutorService executor;

    private BackgroundTaskRunner() {
        try {
            executor = new ThreadPoolExecutor(
                    1, 1, 0L,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>(),
                    r -> new Thread(r, "learnings_analyze_upload_task")
            );
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    private static class ExecutorHolder {
        private static final BackgroundTaskRunner instance = new BackgroundTaskRunner();
    }

    public static BackgroundTaskRunner getInstance() {
        return ExecutorHolder.instance;
    }
    
    /**
     * Any Throwable from a task is swallowed so the worker keeps running. If the executor could
     * not be created, tasks are dropped without running.
     */
    public void runInBackground(Runnable runnable) {
        if (executor != null) {
            executor.execute(() -> {
                try {
                    runnable.run();
                } catch (Throwable ignore) {
                }
            });
        }
    }
}
