/*
 * Runs posted tasks on a background looper thread.
 */
package app.analytics.event;

import android.os.Handler;
import android.os.HandlerThread;

public class AnalyzeWorker {
    private static Handler handler;

    private static void initWorker() {
        HandlerThread handlerThread = new HandlerThread("analyze-work");
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper());
    }

    public static void post(Runnable runnable) {
        // The first call starts the analyze-work thread; after that every runnable queues on its
        // looper and runs in posting order.
        if (handler == null) {
            initWorker();
        }

        handler.post(runnable);
    }
}
