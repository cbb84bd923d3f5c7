/*
 * Runs posted tasks one at a time on a single background looper thread, which is created on the
 * first post and reused for later posts.
 */
package remoteconfig;

import android.os.Handler;
import android.os.HandlerThread;

public class ConfigWorker {
    private static Handler handler;

    private static void startWorker() {
        if (handler != null) {
            return;
        }

        HandlerThread handlerThread = new HandlerThread("demo_grt_config_worker");
        handlerThread.start();
        // The thread is started first, so getLooper can return its looper.
        handler = new Handler(handlerThread.getLooper());
    }

    public static void post(Runnable runnable) {
        if (handler == null) {
            startWorker();
        }

        handler.post(runnable);
    }
}
