/*
 * One-way process-wide flag: false until markStarted is called, with no way to clear it.
 */
package ads.util;

/**
 * 自有的 started 标志。
 */
public class StartedFlag {
    /**
     * volatile makes a markStarted call on one thread visible to isStarted on other threads.
     */
    private static volatile boolean STARTED = false;

    public static boolean isStarted() {
        return STARTED;
    }

    public static void markStarted() {
        STARTED = true;
    }
}
