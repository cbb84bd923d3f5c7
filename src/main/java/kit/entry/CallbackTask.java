/*
 * A Runnable that LearningsKit.initWithCallback queues on the background executor; running it
 * calls LearningsKit.notifyCallback with a null task.
 */
package kit.entry;

import privacy.UmpConsentManager;

public final class CallbackTask implements Runnable {

    public CallbackTask(UmpConsentManager.CheckTask xpDialogScreenSubmit) {
    }

    @Override
    public final void run() {
        LearningsKit.notifyCallback(null);
    }
}
