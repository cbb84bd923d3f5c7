package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The scheduler for disk and network work. */
public final class IoSchedulers {
    private IoSchedulers() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    /**
     * Same as io(): RxJava's shared io scheduler.
     */
    public static Scheduler scheduler() {
        return Schedulers.io();
    }
}
