/*
 * Contract for a banner ad that can be loaded, checked, shown and destroyed.
 */
package com.minovex.adsdk.inhouse.mediation.ads;

public interface IBannerAd {

    boolean isBannerAdReady();

    void loadBannerAd();

    void destroyBannerAd();

    void showBannerAd();
}
