/*
 * One-shot activity callback that waits for the next resumed activity, shows the held consent form
 * there through the manager, then unregisters itself.
 */
package privacy;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.minovex.adsdk.common.AppContextHolder;

class ConsentFormShowOnResume extends UmpConsentManager.EmptyActivityCallbacks {
    final UmpConsentManager manager;
    final ConsentForm form;
    final UmpConsentManager.ReadyCallback callback;

    ConsentFormShowOnResume(UmpConsentManager manager, ConsentForm form, UmpConsentManager.ReadyCallback callback) {
        this.manager = manager;
        this.form = form;
        this.callback = callback;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        UmpConsentManager.showConsentFormBridge(this.manager, activity, this.form, this.callback);
        // Removing itself right after the first show keeps later resumes from displaying the same
        // form again.
        AppContextHolder.getInstance().removeActivityCallbacks(this);
    }
}
