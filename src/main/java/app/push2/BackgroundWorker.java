/*
 * Runs posted Runnables one at a time, in posting order, on a single background HandlerThread. The
 * thread and its Handler are created on the first post, and every later post reuses them.
 */
package app.push2;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundWorker {
    private static Handler worker;

    private static void initWorker() {
        if (worker != null) {
            return;
        }
        HandlerThread handlerThread = new HandlerThread("sample_push_user_behavior_work");
        handlerThread.start();
        worker = new Handler(handlerThread.getLooper());
    }

    public static void post(Runnable runnable) {
        if (worker == null) {
            initWorker();
        }
        worker.post(runnable);
    }
}
