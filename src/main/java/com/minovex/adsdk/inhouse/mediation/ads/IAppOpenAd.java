/*
 * Contract for an app-open ad that can be loaded, checked for readiness and shown.
 */
package com.minovex.adsdk.inhouse.mediation.ads;

public interface IAppOpenAd {

    boolean isAppOpenAdReady();

    void loadAppOpenAd();

    void showAppOpenAd();
}
