package com.minovex.adsdk.common;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.Map;

import ads.util.AdError2;
import core.AdRequest2;
import core.InitCallback2;

/**
 * One mediation (MAX, MSP, in-house) as the ad controllers and loaders call it: init, load and
 * show per format, and the state of each mediation unit's ad. Results come back through the
 * listeners, keyed by mediation unit id.
 */
public interface CosmosAdapter {

    String getPlatformName();

    void init(Context context, String appId, Map<String, Object> config, InitCallback2 callback);

    void updateConfig(Map<String, Object> config);

    boolean isInitOnMainThread();

    boolean isMainThreadRequired();

    /**
     * True when a load may start for the unit (none is running and none is held).
     */
    boolean isAvailable(String mediationId);

    /**
     * In CosmosMediationAdapter, hasAd and isReady both return isAdReady.
     */
    boolean hasAd(String mediationId);

    boolean isReady(String mediationId);

    /**
     * True from the start of a load until it succeeds or fails.
     */
    boolean isLoading(String mediationId);

    void destroyAd(String mediationId);

    void loadInterstitialAd(AdRequest2 request, LoadListener listener);

    void loadRewardedAd(AdRequest2 request, LoadListener listener);

    void loadAppOpenAd(AdRequest2 request, LoadListener listener);

    void loadBannerAd(AdRequest2 request, BannerSize bannerSize, LoadListener listener);

    void loadNativeAd(AdRequest2 request, LoadListener listener);

    void loadAd(AdRequest2 request, LoadListener listener);

    void showInterstitialAd(String mediationId, ShowListener listener);

    void showRewardedAd(String mediationId, ShowListener listener);

    void showAppOpenAd(String mediationId, ShowListener listener);

    void showBannerAd(String mediationId, ViewGroup container, ShowListener listener);

    /**
     * heightDp reaches CosmosMediationAdapter.showNative as its showStyle. That adapter's showAd
     * passes NATIVE_BANNER_STYLE there instead.
     */
    void showNativeAd(String mediationId, ViewGroup container, int heightDp, ShowListener listener);

    void showAd(String mediationId, ViewGroup container, int platformCap, ShowListener listener);

    /**
     * CosmosMediationAdapter passes the request id of the load in the placementId argument of
     * these callbacks.
     */
    interface LoadListener {
        void onNetworkRequest(String mediationId, String placementId);

        void onAdLoaded(String mediationId, String placementId, Bundle bundle, boolean isLossLoad);

        void onAdLoadFailed(String mediationId, String placementId, AdError2 error);

        /**
         * CosmosMediationAdapter passes, as the long, the milliseconds the ad stayed in the cache.
         */
        void onAdExpired(String mediationId, String placementId, long placementType);
    }

    /**
     * CosmosMediationAdapter passes the request id of the unit's last load in the placementId
     * argument.
     */
    interface ShowListener {
        void onAdShown(String mediationId, String placementId, Bundle bundle);

        void onAdFinished(String mediationId, String placementId, boolean status, Bundle bundle);

        void onAdFailed(String mediationId, String placementId, AdError2 error, Bundle bundle);

        void onADClick(String mediationId, String placementId, Bundle bundle);

        void onADClose(String mediationId, String placementId, Bundle bundle);

        void onRewardedVideoCompleted(String mediationId, String placementId, Bundle bundle);
    }
}
