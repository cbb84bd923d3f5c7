/*
 * Static entry point that keeps the process-wide AdOptions and one shared core instance. The core
 * is created lazily on the first init or updateConfig call, and those calls are then forwarded to
 * it.
 */
package com.minovex.adsdk.inhouse;

import com.minovex.adsdk.inhouse.core.LiteAdImpl;
import com.minovex.adsdk.inhouse.mediation.utils.AdaptiveBannerUtil;

public class LiteAdSDK {

    /**
     * volatile makes a replacement stored by setOptions visible to threads that later call
     * getOptions.
     */
    private static volatile AdOptions currentOptions = new AdOptions.Builder(null).build();

    private static final String SDK_NAME = "LiteAdSDK";

    private static LiteAdImpl sdk;

    /**
     * Each construction replaces the shared static core, so any earlier core instance is dropped.
     */
    public LiteAdSDK() {
        sdk = new LiteAdImpl();
    }

    /**
     * disable adaptive banner
     */
    public static void disableAdaptiveBanner() {
        AdaptiveBannerUtil.disableAdaptiveBanner();
    }

    public static AdOptions getOptions() {
        return currentOptions;
    }

    public static String getSDKName() {
        return SDK_NAME;
    }

    /**
     * Synchronized so that concurrent first calls create only one core before forwarding.
     */
    public static synchronized void init(String appId, OnInitListener listener) {
        if ( sdk == null) {
            sdk = new LiteAdImpl();
        }
        sdk.init(appId, listener);
    }

    /**
     * No null check is made; a null argument is stored and returned as is by getOptions.
     */
    public static void setOptions(AdOptions options) {
        currentOptions = options;
    }


    @Deprecated
    public static synchronized void updateConfig(String config) {
        if ( sdk == null) {
            sdk = new LiteAdImpl();
        }
        sdk.updateConfigOnCore(config);
    }

}
