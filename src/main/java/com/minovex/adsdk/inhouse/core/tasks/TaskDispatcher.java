/*
 * Sends work to one of three places: a single core worker thread, a single log-reporting worker
 * thread, or the Android main thread. A singleton built on first use sets up both single-thread
 * executors and a main-looper Handler. NamedThreadFactory tags each worker thread with a
 * ThreadLocal marker for its type. Each runTask method runs the task inline when the caller is
 * already on the target thread, otherwise queues it, and swallows any Exception the task throws.
 * init is only called from the private constructor, so after shutdown or shutdownNow the
 * dispatcher stays disabled.
 */
package com.minovex.adsdk.inhouse.core.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.analytics.AdLogger;

public class TaskDispatcher {
    private static final String TAG = "TaskDispatcher";
    /**
     * Set only inside threads made by NamedThreadFactory and removed when their runnable ends, so
     * any other thread reads null.
     */
    private static final ThreadLocal<TaskDispatcherType> threadMarker = new ThreadLocal<>();
    private ExecutorService adCoreThreadPool;
    private ExecutorService adLogReportThreadPool;
    private Handler mainHandler;
    /**
     * Volatile, so the false written by shutdown on one thread is seen by callers on other
     * threads.
     */
    private volatile boolean initialized = false;

    static ThreadLocal getThreadMarker() {
        return threadMarker;
    }

    public static TaskDispatcher get() {
        // Holder's INSTANCE is created by JVM class initialization on the first get(), which
        // happens once and is thread-safe, so init runs exactly once.
        return Holder.getInstance();
    }

    private void init() {
        if (initialized) {
            AdLogger.warn(TAG, "already initialized");
            return;
        }

        // If any step throws, initialized stays false and both worker runTask methods return
        // without running anything. mainHandler may already be set, though, so main-thread tasks
        // can still run.
        try {
            mainHandler = new Handler(Looper.getMainLooper());

            // A single thread runs core tasks one at a time, in the order they were submitted.
            adCoreThreadPool = Executors.newSingleThreadExecutor(
                    new NamedThreadFactory(TaskDispatcherType.CORE)
            );

            adLogReportThreadPool = Executors.newSingleThreadExecutor(
                    new NamedThreadFactory(TaskDispatcherType.LOG)
            );

            initialized = true;

        } catch (Exception e) {
            AdLogger.verbose(TAG, "Failed to initialize TaskDispatcher " + e);
        }
    }

    private TaskDispatcher() {
        init();
    }

    private static class Holder {
        private static final TaskDispatcher INSTANCE = new TaskDispatcher();

        static TaskDispatcher getInstance() {
            return INSTANCE;
        }
    }

    // 获取当前线程信息
    public String getCurrentThreadInfo() {
        Thread currentThread = Thread.currentThread();
        return String.format("Thread: %s, ID: %d",
                currentThread.getName(),
                currentThread.getId());
    }

    public boolean isInCoreThread() {
        Thread thread = Thread.currentThread();
        // Checks the name prefix, not the marker, so it matches factory threads such as
        // "lite-ad-core-thread-1" and also any other thread whose name starts the same way.
        return thread.getName().startsWith("lite-ad-core");
    }

    public boolean isInLogThread() {
        Thread thread = Thread.currentThread();
        return thread.getName().startsWith("lite-ad-log");
    }

    public boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void runTaskOnCoreThread(Runnable runnable) {
        // The task is dropped without any signal to the caller.
        if (!initialized || adCoreThreadPool == null || adCoreThreadPool.isShutdown()) {
            return; // fail silently
        }

        try {
            // The marker equals CORE only on the core pool thread. A nested call there runs at
            // once, ahead of any tasks already waiting in the queue.
            if (threadMarker.get() == TaskDispatcherType.CORE) {
                runnable.run();
            } else {
                // The inner catch keeps a failing task from reaching the uncaught handler. The
                // outer catch absorbs a rejection if the pool shuts down between the check above
                // and this execute.
                adCoreThreadPool.execute(() -> {
                    try {
                        runnable.run();
                    } catch (Exception ignored) {
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    public void runTaskOnLogReportThread(Runnable runnable) {
        // Same rules as the core path, applied to the log executor and the LOG marker.
        if (!initialized || adLogReportThreadPool == null || adLogReportThreadPool.isShutdown()) {
            return; // fail silently
        }

        try {
            if (threadMarker.get() == TaskDispatcherType.LOG) {
                runnable.run();
            } else {
                adLogReportThreadPool.execute(() -> {
                    try {
                        runnable.run();
                    } catch (Exception ignored) {
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Unlike the worker methods, this checks only mainHandler, not initialized.
     */
    public void runTaskOnMainThread(Runnable runnable) {
        if (mainHandler == null) {
            return; // fail silently
        }

        try {
            // On the main thread the task runs synchronously; from any other thread it is posted
            // to run later.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                mainHandler.post(() -> {
                    try {
                        runnable.run();
                    } catch (Exception ignored) {
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    public void shutdown() {
        if (adCoreThreadPool != null && !adCoreThreadPool.isShutdown()) {
            // shutdown lets queued tasks finish but accepts no new ones, whereas shutdownNow
            // interrupts running work and drops queued tasks.
            adCoreThreadPool.shutdown();
        }
        if (adLogReportThreadPool != null && !adLogReportThreadPool.isShutdown()) {
            adLogReportThreadPool.shutdown();
        }

        // Clearing mainHandler and initialized disables all three runTask methods, and nothing
        // calls init again.
        mainHandler = null;
        initialized = false;
    }

    public void shutdownNow() {
        if (adCoreThreadPool != null) {
            adCoreThreadPool.shutdownNow();
        }
        if (adLogReportThreadPool != null) {
            adLogReportThreadPool.shutdownNow();
        }
        mainHandler = null;
        initialized = false;
    }

    public enum TaskDispatcherType {
        CORE("lite-ad-core"),
        LOG("lite-ad-log"),
        MAIN("app-ui-main");

        private String name;

        TaskDispatcherType(String typeName) {
            this.name = typeName;
        }

        public String getName() {
            return name;
        }
    }

    private static class NamedThreadFactory implements ThreadFactory {
        /**
         * Each factory has its own counter starting at 1, so the first core thread is named
         * "lite-ad-core-thread-1".
         */
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final TaskDispatcherType threadType;

        NamedThreadFactory(TaskDispatcherType threadType) {
            this.threadType = threadType;
        }

        @Override
        public Thread newThread(Runnable r) {
            String threadName = threadType.getName();

            Thread thread = new Thread(() -> {
                // set thread marker
                getThreadMarker().set(threadType);

                try {
                    r.run();
                } finally {
                    // clean up thread marker
                    getThreadMarker().remove();
                }
            }, threadName + "-thread-" + threadNumber.getAndIncrement());

            // set thread properties
            thread.setDaemon(false);
            thread.setPriority(Thread.NORM_PRIORITY);
            // Task Exceptions are already caught in the wrappers, so this mostly sees Errors and
            // logs them at verbose level.
            thread.setUncaughtExceptionHandler((t, e) -> {
                AdLogger.verbose(TAG, "Uncaught exception in " + t.getName() + " " + e);
            });

            return thread;
        }
    }
}
