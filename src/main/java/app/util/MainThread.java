/*
 * Posts delayed runnables to the main thread's looper. cancel removes every pending post of that
 * same Runnable instance.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public static void runDelayed(Runnable runnable, long delayMills) {
        handler.postDelayed(runnable, delayMills);
    }

}
