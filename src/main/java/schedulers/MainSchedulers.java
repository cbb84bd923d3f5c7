/*
 * Returns the Android main-thread scheduler under three interchangeable names, each a direct call
 * to AndroidSchedulers.mainThread().
 */
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The scheduler of the main thread. */
public final class MainSchedulers {
    /**
     * Not instantiable; only the static accessors are used.
     */
    private MainSchedulers() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler getMainThread() {
        return AndroidSchedulers.mainThread();
    }
}
