package com.amazon.device.ads;

import android.content.Context;

/**
 * Stand-in for Amazon APS's registration (an outside ad service, not rebuilt). It takes the
 * settings and never reports itself initialised, so the app asks APS for no bids.
 */
public class AdRegistration {
    private AdRegistration() {
    }

    public static AdRegistration getInstance(String appKey, Context context) {
        return new AdRegistration();
    }

    /**
     * Always false in this stub, unlike APS, which reports true once initialised.
     */
    public static boolean isInitialized() {
        return false;
    }

    public static void enableTesting(boolean enabled) {
    }

    public static void enableLogging(boolean enabled) {
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
    }

    public static void addCustomAttribute(String key, String value) {
    }
}
