/*
 * Starts APS bid requests for banner, interstitial and rewarded ads and reports each outcome
 * through a LoadCallback. getApsAdUnitId picks the APS slot id out of the request parameters by ad
 * type. Each load method then checks through isApsUnavailable that the APS SDK is initialized and
 * the id is non-empty, builds one DTBAdSize for the format, and sends a DTBAdRequest tagged for
 * the MAX network. Every outcome reaches the same listener: onUnavailable when no request is sent,
 * otherwise onFailure or onSuccess forwarded from the APS callback. The class keeps no state, so
 * calls are independent of each other.
 */
package com.minovex.adsdk.mediation.applovinmax;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amazon.aps.ads.model.ApsAdNetwork;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdkUtils;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.BannerSize;

import ads.util.CosmosLog;

import java.util.Map;

class ApsAdLoader {

    /**
     * Adds onUnavailable to the APS callback so a caller can tell "no request was sent" (SDK not
     * initialized or empty id) apart from a request that ran and failed, while receiving both on
     * one interface.
     */
    interface LoadCallback extends DTBAdCallback {
        void onUnavailable();
    }

    /**
     * Maps an ad type to its request-parameter key: INTERSTITIAL reads apsInterId, REWARDED reads
     * apsRewardId, BANNER reads apsBannerId. Any other type, or a missing key, yields null, which
     * the load methods then treat as unavailable. The stored value is cast to String.
     */
    public static String getApsAdUnitId(AdType adType, Map<String, Object> requestParam) {
        if (adType == AdType.INTERSTITIAL) {
            if (requestParam.containsKey("apsInterId")) {
                return (String) requestParam.get("apsInterId");
            }
        } else if (adType == AdType.REWARDED) {
            if (requestParam.containsKey("apsRewardId")) {
               return (String) requestParam.get("apsRewardId");
            }
        } else if (adType == AdType.BANNER) {
            if (requestParam.containsKey("apsBannerId")) {
                return (String) requestParam.get("apsBannerId");
            }
        }
        return null;
    }

    /**
     * True when the APS SDK has not been initialized or the id is null or empty; TextUtils.isEmpty
     * covers both null and "". It is checked before any request object is built.
     */
    private static boolean isApsUnavailable(String adUnitId) {
        return !AdRegistration.isInitialized() || TextUtils.isEmpty(adUnitId);
    }

    public static void loadApsBanner(Context context, String adUnitId, BannerSize bannerSize, LoadCallback listener) {
        CosmosLog.logInfo("ADSDK_ApplovinMax_Aps", "Banner load start");

        // Returns before any DTBAdRequest exists. When the id is empty the log names that reason
        // even if the SDK is also uninitialized. The listener is null-checked here and in every
        // callback, so a null listener simply drops the result.
        if (isApsUnavailable(adUnitId)) {
            if (CosmosLog.isLoggable()) {
                CosmosLog.logInfo("ADSDK_ApplovinMax_Aps", "Banner not load, "
                        + (TextUtils.isEmpty(adUnitId) ?  "aps adUnitId is empty" : "aps init fail"));
            }
            if (listener != null) {
                listener.onUnavailable();
            }
            return;
        }

        if (CosmosLog.isLoggable()) {
            CosmosLog.logInfo("ADSDK_ApplovinMax_Aps", "Banner DTBAdRequest start：" + adUnitId);
        }
        DTBAdSize adSize;
        // HEIGHT_LARGE requests a fixed 300x250 slot; every other BannerSize takes the width and
        // height MAX reports for its standard BANNER format.
        if (bannerSize == BannerSize.HEIGHT_LARGE) {
            adSize = new DTBAdSize(300, 250, adUnitId);
        } else {
            AppLovinSdkUtils.Size adViewSize = MaxAdFormat.BANNER.getSize();
            adSize = new DTBAdSize(adViewSize.getWidth(), adViewSize.getHeight(), adUnitId);
        }
        // The network info marks the request as made for MAX mediation; only one size is set, so
        // the request asks for one slot.
        DTBAdRequest adLoader = new DTBAdRequest(context, new DTBAdNetworkInfo(ApsAdNetwork.MAX));
        adLoader.setSizes(adSize);
        // The anonymous callback writes the log lines and then forwards to listener, so logging
        // happens even when no listener was given.
        adLoader.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError adError) {
                if (CosmosLog.isLoggable()) {
                    CosmosLog.logInfo("ADSDK_ApplovinMax_Aps", "Banner DTBAdCallback onFailure："
                            + adError.getCode() + " " + adError.getMessage());
                }
                if (listener != null) {
                    listener.onFailure(adError);
                }
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                if (CosmosLog.isLoggable()) {
                    CosmosLog.logInfo("ADSDK_ApplovinMax_Aps", "Banner DTBAdCallback onSuccess");
                }
                if (listener != null) {
                    listener.onSuccess(dtbAdResponse);
                }
            }
        });
    }

    public static void loadApsInterstitial(Context context, String adUnitId, LoadCallback listener) {
        CosmosLog.logInfo("ADSDK_ApplovinMax_Aps", "Inter load start");

        if (isApsUnavailable(adUnitId)) {
            if (CosmosLog.isLoggable()) {
                CosmosLog.logInfo("ADSDK_ApplovinMax_Aps", "Inter not load, "
                        + (TextUtils.isEmpty(adUnitId) ?  "aps adUnitId is empty" : "aps init fail"));
            }
            if (listener != null) {
                listener.onUnavailable();
            }
            return;
        }

        if (CosmosLog.isLoggable()) {
            CosmosLog.logInfo("ADSDK_ApplovinMax_Aps", "Inter DTBAdRequest start：" + adUnitId);
        }
        // Interstitials ask for a DTBVideo size of 320x480 with the unit id; loadApsRewarded
        // builds the same size, so the two methods differ only in their log text and the id passed
        // in.
        DTBAdSize dtbAdSize = new DTBAdSize.DTBVideo(320, 480, adUnitId);
        DTBAdRequest adLoader = new DTBAdRequest(context, new DTBAdNetworkInfo(ApsAdNetwork.MAX));
        adLoader.setSizes(dtbAdSize);
        adLoader.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError adError) {
                if (CosmosLog.isLoggable()) {
                    CosmosLog.logInfo("ADSDK_ApplovinMax_Aps", "Inter DTBAdCallback onFailure："
                            + adError.getCode() + " " + adError.getMessage());
                }
                if (listener != null) {
                    listener.onFailure(adError);
                }
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                if (CosmosLog.isLoggable()) {
                    CosmosLog.logInfo("ADSDK_ApplovinMax_Aps", "Inter DTBAdCallback onSuccess");
                }
                if (listener != null) {
                    listener.onSuccess(dtbAdResponse);
                }
            }
        });
    }

    public static void loadApsRewarded(Context context, String adUnitId, LoadCallback listener) {
        CosmosLog.logInfo("ADSDK_ApplovinMax_Aps", "Reward load start");

        if (isApsUnavailable(adUnitId)) {
            if (CosmosLog.isLoggable()) {
                CosmosLog.logInfo("ADSDK_ApplovinMax_Aps", "Reward not load, "
                        + (TextUtils.isEmpty(adUnitId) ?  "aps adUnitId is empty" : "aps init fail"));
            }
            if (listener != null) {
                listener.onUnavailable();
            }
            return;
        }

        if (CosmosLog.isLoggable()) {
            CosmosLog.logInfo("ADSDK_ApplovinMax_Aps", "Reward DTBAdRequest start：" + adUnitId);
        }
        DTBAdSize dtbAdSize = new DTBAdSize.DTBVideo(320, 480, adUnitId);
        DTBAdRequest adLoader = new DTBAdRequest(context, new DTBAdNetworkInfo(ApsAdNetwork.MAX));
        adLoader.setSizes(dtbAdSize);
        adLoader.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError adError) {
                if (CosmosLog.isLoggable()) {
                    CosmosLog.logInfo("ADSDK_ApplovinMax_Aps", "Reward DTBAdCallback onFailure："
                            + adError.getCode() + " " + adError.getMessage());
                }
                if (listener != null) {
                    listener.onFailure(adError);
                }
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                if (CosmosLog.isLoggable()) {
                    CosmosLog.logInfo("ADSDK_ApplovinMax_Aps", "Reward DTBAdCallback onSuccess");
                }
                if (listener != null) {
                    listener.onSuccess(dtbAdResponse);
                }
            }
        });
    }
}
