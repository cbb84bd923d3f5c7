package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Google UMP's entry point (a consent service: the real one, on Google's Maven, asks
 * Google's consent servers). Consent is not required here, so there is no consent form and no
 * privacy options form: asking for either answers with an error saying so.
 */
public class UserMessagingPlatform {
    private static final int FORM_NOT_REQUIRED = 2;

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        // The failure arrives before this method returns, unlike UMP, which answers later.
        failureListener.onConsentFormLoadFailure(new FormError(FORM_NOT_REQUIRED, "No consent form: consent is not required."));
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError(FORM_NOT_REQUIRED, "Privacy options form is not required."));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
