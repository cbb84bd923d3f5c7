/*
 * Runs work on three kinds of thread: the main looper, two single-thread executors (one for IO,
 * one general), and a dedicated looper thread for performance tasks. The executors and the
 * performance thread are built on first use and then reused, so tasks sent to any one of them run
 * one at a time in the order they were sent.
 */
package ads.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 简单的通用线程池与主线程工具。
 */
public class CosmosExecutor {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static volatile HandlerThread performanceThread;
    private static volatile Handler performanceHandler;
    private static ExecutorService singleExecutor;
    private static ExecutorService ioExecutor;
    private static final AtomicInteger ioThreadCounter = new AtomicInteger(1);
    private static final AtomicInteger singleThreadCounter = new AtomicInteger(1);
    // 主线程
    public static void runOnMain(Runnable r) {
        // On the main thread the task runs at once, before this method returns; from any other
        // thread it is queued to run later on the main looper.
        if (isMainThread()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    // 主线程延迟任务
    public static void postMainDelayed(Runnable r, long delayMs) {
        // Pending posts of the same Runnable are removed first, so only one delayed run of that
        // instance stays queued, timed from the latest call.
        cancelMainTask(r);
        mainHandler.postDelayed(r, delayMs);
    }

    /**
     * 取消投递到主线程队列的任务。
     */
    public static void cancelMainTask(Runnable r) {
        mainHandler.removeCallbacks(r);
    }

    // 后台 IO 单线程
    public static void executeIo(Runnable action) {
        // Built on the first call and reused after that, so all IO tasks share one queue.
        if (ioExecutor == null) {
            ioExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r);
                    // Each thread the factory creates takes the next counter value, giving the
                    // names cosmos-io-1, cosmos-io-2 and so on.
                    t.setName("cosmos-io-" + ioThreadCounter.getAndIncrement());
                    return t;
                }
            });
        }
        ioExecutor.execute(action);
    }

    // 后台单线程
    public static void executeSingle(Runnable action) {
        if (singleExecutor == null) {
            singleExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r);
                    t.setName("cosmos-single-" + singleThreadCounter.getAndIncrement());
                    return t;
                }
            });
        }
        singleExecutor.execute(action);
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // 优化线程
    private static synchronized void startPerformanceThread() {
        // The method is synchronized, so callers arriving together on first use create only one
        // thread and handler.
        if (performanceHandler == null) {
            performanceThread = new HandlerThread("cosmos-performance");
            // The thread must be started before getLooper, which waits until the new thread's
            // looper exists.
            performanceThread.start();
            performanceHandler = new Handler(performanceThread.getLooper());
        }
    }

    public static void postPerformance(Runnable r) {
        startPerformanceThread();
        performanceHandler.post(r);
    }

    public static void postPerformanceDelayed(Runnable r, long delayMs) {
        startPerformanceThread();
        performanceHandler.postDelayed(r, delayMs);
    }

    static AtomicInteger getIoThreadCounter() {
        return ioThreadCounter;
    }

    static AtomicInteger getSingleThreadCounter() {
        return singleThreadCounter;
    }
}
