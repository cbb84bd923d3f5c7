/*
 * Runs posted tasks one at a time on a single lazily started background HandlerThread. Each task
 * is wrapped in SafeRunnable, so an error thrown by a task is logged and the thread keeps going.
 */
package push.worker;

import android.os.Handler;
import android.os.HandlerThread;

public class PushWorker {

    private static Handler handler;

    private static void ensureHandler() {
        if (handler != null) {
            return;
        }

        HandlerThread thread = new HandlerThread("acme_push_work");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static void post(Runnable runnable) {
        if (handler == null) {
            ensureHandler();
        }

        handler.post(new SafeRunnable(runnable));
    }


}
