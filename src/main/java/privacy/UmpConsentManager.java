/*
 * Drives the Google User Messaging Platform consent flow and tells the caller when ads may be
 * requested. checkCmp first checks the cached canRequestAds result, then waits on KeyedTaskRunner
 * until onCheckCmpTask marks the check-CMP key done. It then refreshes consent info, and loads and
 * shows the consent form when the status is REQUIRED. canRequestAds is checked again after every
 * success, failure or dismissal. init must run before checkCmp, because consentInformation is only
 * set there. showPrivacyOptions opens the separate privacy-options form.
 */
package privacy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.learnings.LearningsLogger;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import com.minovex.adsdk.common.AppContextHolder;

import common.ConsentStore;

import app.analytics.event.BaseEvent;

public class UmpConsentManager {

    /**
     * Null until init. canRequestAds dereferences it without a check, while
     * isPrivacyOptionsRequired treats null as not required.
     */
    private volatile ConsentInformation consentInformation;
    private Context appContext;
    private ConsentRequestParameters requestParameters;

    // lets ConsentFormShowOnResume reach the private form display
    static void showConsentFormBridge(UmpConsentManager manager, Activity activity, ConsentForm consentForm, ReadyCallback cmpReadyCallback) {
        manager.showConsentForm(activity, consentForm, cmpReadyCallback);
    }

    public static UmpConsentManager getInstance() {
        return InstanceHolder.get();
    }

    private boolean canRequestAds() {
        return this.consentInformation.canRequestAds();
    }

    /**
     * Calls onReady only when consent allows ad requests and stays silent otherwise, so a flow
     * that ends without permission never notifies the caller.
     */
    private void checkToInitAds(boolean requiredCheck, @NonNull ReadyCallback cmpReadyCallback) {
        boolean canRequestAds = this.canRequestAds();
        LearningsLogger.logWarning("UMPManager", "checkToInitADSDK canRequestAds: " + canRequestAds);
        if (canRequestAds) {
            cmpReadyCallback.onReady();
        }
    }

    private void onConsentInfoReady(ReadyCallback cmpReadyCallback) {
        LearningsLogger.logWarning("UMPManager", "checkCMP onConsentInfoUpdateSuccess");
        // Only REQUIRED leads to loading a form; OBTAINED, NOT_REQUIRED and UNKNOWN go straight to
        // the canRequestAds check.
        if (this.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            this.loadConsentForm(cmpReadyCallback);
        } else {
            this.checkToInitAds(true, cmpReadyCallback);
        }
    }

    private void onConsentInfoUpdateFailure(ReadyCallback cmpReadyCallback, FormError formError) {
        if (formError != null) {
            LearningsLogger.logWarning("UMPManager", "checkCMP onConsentInfoUpdateFailure, errorCode=" + formError.getErrorCode() + " ,errorMsg=" + formError.getMessage());
        } else {
            LearningsLogger.logWarning("UMPManager", "checkCMP onConsentInfoUpdateFailure");
        }

        // A failed update still checks canRequestAds, so ads can start from consent stored on an
        // earlier run.
        this.checkToInitAds(true, cmpReadyCallback);
    }

    private void requestConsentInfoUpdate(ReadyCallback cmpReadyCallback) {
        LearningsLogger.logWarning("UMPManager", "start checkCMP");
        new BaseEvent.Builder("ump_consent_info_request_start").build().send();
        // Uses the activity that AppContextHolder reports as current, and default request
        // parameters when none were set.
        consentInformation.requestConsentInfoUpdate(
                AppContextHolder.getInstance().getCurrentActivity(),
                requestParameters == null ? new ConsentRequestParameters.Builder().build() : requestParameters,
                () -> onConsentInfoReady(cmpReadyCallback),
                (formError) -> onConsentInfoUpdateFailure(cmpReadyCallback, formError)
        );
    }

    private void onConsentFormLoaded(ReadyCallback cmpReadyCallback, ConsentForm consentForm) {
        LearningsLogger.logWarning("UMPManager", "loadCPMConsentForm onConsentFormLoadSuccess");
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();

        // Showing needs a live activity. If none is current, or it is finishing or destroyed, the
        // form waits for the next resumed activity through ConsentFormShowOnResume.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            this.showConsentForm(activity, consentForm, cmpReadyCallback);
        } else {
            AppContextHolder.getInstance().addActivityCallbacks(
                    new ConsentFormShowOnResume(this, consentForm, cmpReadyCallback)
            );
        }
    }

    private void onConsentFormLoadFailure(ReadyCallback cmpReadyCallback, FormError formError) {
        if (formError != null) {
            LearningsLogger.logWarning("UMPManager", "loadCPMConsentForm onConsentFormLoadFailure, errorCode=" + formError.getErrorCode() + " ,errorMsg=" + formError.getMessage());
        } else {
            LearningsLogger.logWarning("UMPManager", "loadCPMConsentForm onConsentFormLoadFailure");
        }

        this.checkToInitAds(true, cmpReadyCallback);
    }

    private void loadConsentForm(@NonNull ReadyCallback cmpReadyCallback) {
        LearningsLogger.logWarning("UMPManager", "loadCPMConsentForm");
        new BaseEvent.Builder("ump_consent_form_load_start").build().send();
        // Loads with the application context; the loaded form is shown afterwards on an activity.
        UserMessagingPlatform.loadConsentForm(appContext, (consentForm) -> this.onConsentFormLoaded(cmpReadyCallback, consentForm), (formError) -> this.onConsentFormLoadFailure(cmpReadyCallback, formError));
    }

    private void trackConsentEvent(Context context, final String eventName) {
        // The TCF purpose-consent string from ConsentStore is attached as the "purpose" parameter,
        // or an empty string if none is stored.
        String string = ConsentStore.getInstance(context).getString("IABTCF_PurposeConsents", "");
        Bundle bundle = new Bundle();
        bundle.putString("purpose", string);
        new BaseEvent.Builder(eventName).setParams(bundle).build().send();
    }

    private void onConsentFormDismissed(Activity activity, ReadyCallback cmpReadyCallback, FormError formError) {
        if (formError != null) {
            LearningsLogger.logWarning("UMPManager", "showCPMConsentForm onConsentFormDismissed, errorCode=" + formError.getErrorCode() + " ,errorMsg=" + formError.getMessage());
        } else {
            LearningsLogger.logWarning("UMPManager", "showCPMConsentForm onConsentFormDismissed");
            this.trackConsentEvent(activity, "ump_consent_form_show_success");
        }

        // Whether the form closed normally or with an error, ads start only if the user's answer
        // now allows requests.
        this.checkToInitAds(true, cmpReadyCallback);
    }

    private void showConsentForm(@NonNull Activity activity, @NonNull ConsentForm consentForm, @NonNull ReadyCallback cmpReadyCallback) {
        LearningsLogger.logWarning("UMPManager", "showCPMConsentForm");
        new BaseEvent.Builder("ump_consent_form_try_show").build().send();
        consentForm.show(activity, (formError) -> onConsentFormDismissed(activity, cmpReadyCallback, formError));
    }

    public void onCheckCmpTask(UmpConsentManager.CheckTask checkTask) {
        // The argument is not read. Any call releases every whenReady task queued under the
        // check-CMP key, including those from earlier checkCmp calls, and later checkCmp calls
        // then run their update immediately.
        KeyedTaskRunner.getInstance().markDone("task_key_check_cmp");
    }

    public boolean isPrivacyOptionsRequired() {
        return consentInformation == null ? false : this.consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void init(@NonNull Context appContext) {
        this.appContext = appContext.getApplicationContext();
        this.consentInformation = UserMessagingPlatform.getConsentInformation(this.appContext);
    }

    public void checkCmp(@NonNull ReadyCallback cmpReadyCallback) {
        // Checking first lets onReady fire at once from consent saved earlier. Later paths call
        // checkToInitAds again, so onReady can run twice for one checkCmp call.
        this.checkToInitAds(false, cmpReadyCallback);
        // The consent update waits until onCheckCmpTask has been called.
        KeyedTaskRunner.getInstance().whenReady("task_key_check_cmp", () -> this.requestConsentInfoUpdate(cmpReadyCallback));
    }

    private void onPrivacyFormDismissed(Activity activity, FormDismissCallback dismissCallback, FormError formError) {
        if (formError != null) {
            LearningsLogger.logWarning("UMPManager", "showCMPUi onConsentFormDismissed, errorCode=" + formError.getErrorCode() + " ,errorMsg=" + formError.getMessage());
        } else {
            LearningsLogger.logWarning("UMPManager", "showCMPUi onConsentFormDismissed");
        }

        LearningsLogger.logWarning("UMPManager", "showCMPUi canRequestAds: " + getInstance().canRequestAds());
        LearningsLogger.logWarning("UMPManager", "showCMPUi isPrivacyOptionsRequired: " + getInstance().isPrivacyOptionsRequired());
        // dismissCallback is invoked only on error; a normal close just logs and sends the success
        // event.
        if (formError == null) {
            this.trackConsentEvent(activity, "ump_privacy_form_show_success");
        } else {
            dismissCallback.onError();
        }
    }

    public void showPrivacyOptions(@NonNull Activity activity, @NonNull FormDismissCallback dismissCallback) {
        LearningsLogger.logWarning("UMPManager", "showCMPUi");
        new BaseEvent.Builder("ump_privacy_form_try_show").build().send();
        // Opens the form that lets a user revisit consent choices, and isPrivacyOptionsRequired
        // reports whether the consent SDK asks for that entry point.
        UserMessagingPlatform.showPrivacyOptionsForm(activity, (formError) -> this.onPrivacyFormDismissed(activity, dismissCallback, formError));
    }

    private UmpConsentManager() { }

    private static class InstanceHolder {
        static UmpConsentManager get() {
            return InstanceHolder.instance;
        }

        private static final UmpConsentManager instance = new UmpConsentManager();
    }

    /**
     * Marker type with no members; onCheckCmpTask uses it only as a parameter type.
     */
    public interface CheckTask {

    }

    public interface ReadyCallback {
        void onReady();
    }
    public interface FormDismissCallback {
        void onError();
    }

    /**
     * No-op implementation of every AppContextHolder callback, so subclasses such as
     * ConsentFormShowOnResume override just the events they need.
     */
    public static class EmptyActivityCallbacks implements AppContextHolder.ActivityCallbacks {
        @Override
        public void onActivityCreated(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onBackToForeground() {

        }

        @Override
        public void onBackground() {

        }
    }
}
