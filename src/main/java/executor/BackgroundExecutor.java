package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The kit's background thread: its tasks run one at a time, in the order they are given, so the
 * start-up's config is set before consent's module start (agreePrivacy) or the consent callback
 * reads it.
 */
public final class BackgroundExecutor {
    /**
     * Daemon, so a task still queued never keeps the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "kit-background");
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundExecutor() {
    }

    /**
     * The task runs only after every task given before it has finished.
     */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
