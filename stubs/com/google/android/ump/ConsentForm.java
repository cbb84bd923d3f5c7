package com.google.android.ump;

import android.app.Activity;

/**
 * Stand-in for Google UMP's consent form (see UserMessagingPlatform). Consent is never required here, so
 * no form is ever loaded and this type is never made.
 */
public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
