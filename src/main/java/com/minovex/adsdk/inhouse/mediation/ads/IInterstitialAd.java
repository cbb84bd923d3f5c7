/*
 * Contract for an interstitial ad that is loaded by unit id, checked, then shown.
 */
package com.minovex.adsdk.inhouse.mediation.ads;

public interface IInterstitialAd {

    boolean isInterstitialAdReady();

    void loadInterstitialAd(String unitId);

    void showInterstitialAd();
}
