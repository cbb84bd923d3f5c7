/*
 * Contract for a native ad that can be loaded, checked, shown and destroyed.
 */
package com.minovex.adsdk.inhouse.mediation.ads;

public interface INativeAd {

    boolean isNativeAdReady();

    void loadNativeAd();

    void destroyNativeAd();

    void showNativeAd();
}
