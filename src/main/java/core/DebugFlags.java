package core;

import ads.mixer.AdConfig2;

/**
 * The ad SDK's debug switches, as AdManager.init takes them from the AdConfig2: debug, debug
 * tools, logging, and the test environment. All are off until then.
 */
public final class DebugFlags {
    /**
     * Each flag is written by init and may be read from any thread, so all are volatile.
     */
    private static volatile boolean debug;
    private static volatile boolean debugEnabled;
    private static volatile boolean loggingEnabled;
    private static volatile boolean testMode;

    private DebugFlags() {
    }

    /**
     * config must not be null; a later call overwrites all four flags.
     */
    public static void init(AdConfig2 config) {
        debug = config.isDebug();
        debugEnabled = config.isDebugEnabled();
        loggingEnabled = config.isShowLog();
        testMode = config.isTestEnv();
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    /**
     * Same flag as isTestMode.
     */
    public static boolean isTestingEnabled() {
        return testMode;
    }
}
