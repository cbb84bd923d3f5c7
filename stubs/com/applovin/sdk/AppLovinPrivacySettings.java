package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for AppLovin MAX's privacy settings. The stand-in's test ads use no personal data, so
 * the consent and do-not-sell choices change nothing.
 */
public class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    /**
     * Consent is dropped in this stub; AppLovin's SDK stores it and applies it to its ad requests.
     */
    public static void setHasUserConsent(boolean consent, Context context) {
    }

    public static void setDoNotSell(boolean value, Context context) {
    }
}
