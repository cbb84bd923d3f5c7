/*
 * Each call wraps the same single-thread executor, so work on any returned Scheduler runs one task
 * at a time, in submission order.
 */
package rx;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleThreadScheduler {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static Scheduler getScheduler() {
        return Schedulers.from(executor);
    }
}
