package com.minovex.adsdk.inhouse.mediation.utils;

/**
 * Whether network adapters size banners adaptively to the screen width (the default) or at their
 * fixed size.
 */
public class AdaptiveBannerUtil {

    private static volatile boolean disableAdaptiveBanner;

    public static void disableAdaptiveBanner() {
        // One-way: nothing here turns adaptive banners back on. Volatile, so adapter threads see
        // the change.
        disableAdaptiveBanner = true;
    }

    public static boolean isDisableAdaptiveBanner() {
        return disableAdaptiveBanner;
    }
}
