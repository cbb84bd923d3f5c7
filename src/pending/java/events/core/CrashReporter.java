/*
 * Uncaught-exception handler that formats the crash's stack trace, submits it as a log event only
 * when the trace mentions the biddingkit package, then hands the crash to the handler it replaced.
 */
package events.core;

import android.text.TextUtils;

class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "c";

    private final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReporter(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    /**
     * Without a previous handler, the process is ended instead of returning to a crashed thread.
     */
    private void delegate(Thread thread, Throwable throwable) {
        if (null != defaultHandler) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            killProcess();
        }
    }

    /**
     * Kills the process first, then calls System.exit with status 10 as a fallback; each failure
     * is swallowed.
     */
    private static void killProcess() {
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Throwable ignore) { }
        try {
            System.exit(10);
        } catch (Throwable ignore) { }
    }

    @Override
    public void uncaughtException(Thread thread, final Throwable throwable) {
        try {
            String exception = StackTraces.format(throwable);
            if (!TextUtils.isEmpty(exception) && exception.contains("com.facebook.biddingkit")) {
                Log.logMessage(TAG, exception);
            }
        } catch (Exception e) {
            /* Reporting failures are ignored */
        }
        // Runs whether or not reporting threw, so the previous handler always sees the crash.
        delegate(thread, throwable);
    }
}
