/*
 * Contract for a rewarded ad that can be loaded, checked for readiness and shown.
 */
package com.minovex.adsdk.inhouse.mediation.ads;

public interface IRewardedAd {

    boolean isRewardedAdReady();

    void loadRewardedAd();

    void showRewardedAd();
}
