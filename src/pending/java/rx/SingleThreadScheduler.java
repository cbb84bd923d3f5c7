package rx;

import io.reactivex.u_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import scheduler.IoSchedulers;

public class SingleThreadScheduler {
    /**
     * Static and shared, so work on any returned scheduler runs one task at a time.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static u_2 getScheduler() {
        return IoSchedulers.fromExecutor(executor);
    }
}
