/*
 * Wraps a task so that a null task does nothing and any Throwable it throws is logged through
 * Logger2 rather than passed on.
 */
package push.worker;

import app.auth.Logger2;

public class SafeRunnable implements Runnable {

    private final Runnable task;

    public SafeRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task == null) {
            return;
        }

        try {
            task.run();
        } catch (Throwable e) {
            Logger2.logException(e);
        }
    }
}
