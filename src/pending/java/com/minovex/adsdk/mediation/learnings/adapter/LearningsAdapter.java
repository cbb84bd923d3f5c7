/*
 * Connects the mediation layer to an ad SDK for interstitial and rewarded ads. initialize builds
 * the SDK configuration from local extras, including ad units parsed from a JSON array stored
 * under the platform name, and passes the init outcome to the callback. The fetch methods mark the
 * unit pending and start a load whose listener forwards click, open, reward, close and failure
 * events to the base class notify methods and records load outcomes with AdTracker. Successful
 * loads go through handleLoadSuccess into pendingAds, where hasLoadedAd finds them and the play
 * methods later show them.
 */
package com.minovex.adsdk.mediation.learnings.adapter;

import android.app.Application;
import android.os.Bundle;

import com.minovex.adsdk.common.Platform;

import sdk.AdRequestParams;
import sdk.AdError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import model.AdUnit;

import util.AdUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import core.AdData;
import core.InitCallback;

import base.Logger;
import base.AdResult;

import sdk.AdSdkConfig;
import sdk.AdSdk;
import sdk.AdManager;
import ads.Ad;
import ads.InterstitialAd;
import ads.RewardedAd;
import listener.InitListener;
import listener.AdLoadListener;
import tracking.AdTracker;
import util.AdHelper;

public class LearningsAdapter extends LearningsMediationAdapter {

    /**
     * Copies four string fields from each array element into an AdUnit. Every exception is
     * swallowed, so a failure partway through returns the units built so far. A null array throws
     * on length() and yields an empty list.
     */
    private List<AdUnit> parseAdUnits(JSONArray arr) {
        List<AdUnit> list = new ArrayList<>();
        try {
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                String adUnitId = obj.optString("adUnitId");
                String appId = obj.optString("appId");
                String platform = obj.optString("platform");
                String placementId = obj.optString("placementId");

                AdUnit adUnit = new AdUnit();
                adUnit.setAdUnitId(adUnitId);
                adUnit.setAppId(appId);
                adUnit.setPlatform(platform);
                adUnit.setPlacementId(placementId);
                list.add(adUnit);
            }
        } catch (Exception ignore) {
        }
        return list;
    }

    /**
     * Overrides the parent's one-entry set and returns null, so this adapter reports no
     * whitelisted activities.
     */
    @Override
    public HashSet<String> getActivityWhitelist() {
        return null;
    }


    /**
     * The value stored under the platform name must be a JSONArray or absent, because the cast
     * runs outside parseAdUnits' try block. An absent value gives null, which becomes an empty
     * unit list. Both testMode and debug default to false when missing.
     */
    @Override
    public void initialize(Application application, String appId, Map<String, Object> localExtras, InitCallback callback) {
        AdSdkConfig.Builder builder = new AdSdkConfig.Builder(application)
                .setLogEnabled(Logger.isEnabled())
                .setTestMode(AdUtils.getBoolean(localExtras, "testMode", false))
                .setExtraConfig(AdUtils.getExtraConfig())
                .setDebug(AdUtils.getBoolean(localExtras, "debug", false))
                .setAppId(appId)
                .setAdUnits(parseAdUnits((JSONArray) localExtras.get(Platform.LEARNINGS.name)));
        // Init failure is reported as INIT_ERROR carrying the SDK's message, and the numeric code
        // is not passed on.
        AdSdk.getInstance().init(builder.build(), new InitListener() {
            @Override
            public void onInitFailed(int code, String message) {
                callback.onFailure(
                        AdResult.INIT_ERROR.withMessage(message));
            }

            @Override
            public void onInitSuccess() {
                callback.onSuccess();
            }
        });
    }

    @Override
    public String getPlatformName() {
        return Platform.LEARNINGS.name;
    }

    /**
     * True only between a successful load and the show that removes the ad from pendingAds.
     */
    @Override
    public boolean hasLoadedAd(String adUnitId) {
        return pendingAds.containsKey(adUnitId);
    }

    /**
     * Each call creates a new InterstitialAd. The listener captures adData, so every event is
     * reported under the ad unit and app id of this request. The placement id travels in the
     * request extras.
     */
    @Override
    public void fetchInterstitial(AdData adData) {
        markPending(adData.getAdUnitId(), adData.getAppId());
        AdRequestParams.Builder builder = new AdRequestParams.Builder()
                .setConfig(getRequestConfig())
                .setAdUnitId(adData.getAdUnitId())
                .setAppId(adData.getAppId())
                .setExtras(adData.getPlacementId());
        new InterstitialAd().load(builder.build(), new AdLoadListener() {

            @Override
            public void onAdClicked(Ad ad) {
                notifyClicked(1, adData.getAdUnitId(), adData.getAppId(), AdUtils.getClickExtras(ad));
            }

            @Override
            public void onAdOpened(Ad ad) {

                notifyOpened(adData.getAdUnitId(), adData.getAppId(), new Bundle());
            }

            // Interstitial loads report nothing on a reward event.
            @Override
            public void onRewarded(Ad ad) {

            }

            // Tracking needs the Ad object and is skipped when it is null, but the load failure is
            // still reported either way. The error itself is dereferenced here, so it must not be
            // null.
            @Override
            public void onAdFailed(Ad ad, AdError error) {
                if (ad != null) {
                    AdTracker.trackLoadFailed(adData.getAppId(), adData.getAdUnitId(),
                            adData.getPlatform().name, ad, AdHelper.parsePlacement(adData.getPlacementId()), error);
                }

                Bundle bundle = new Bundle();
                bundle.putString("network_error_code", String.valueOf(error.getCode()));
                bundle.putString("network_error_msg", error.getMessage());
                bundle.putString("secondary_error_code", error.getExtra("secondary_error_code"));
                bundle.putString("secondary_error_message", error.getExtra("secondary_error_message"));
                // The comparison is by identity. Only the exact NO_FILL constant produces a
                // non-reportable result, and every other error is reportable.
                AdResult adResult = AdResult.LOAD_ERROR.withExtras(bundle).setReportable(error != AdError.NO_FILL);
                notifyLoadFailed(adData.getAdUnitId(), adData.getAppId(), adResult);
            }

            // The load is tracked before handleLoadSuccess runs, so it is recorded even when the
            // base class drops the ad because the unit is no longer marked as loading.
            @Override
            public void onAdLoaded(Ad ad) {

                AdTracker.trackLoaded(adData.getAppId(), adData.getAdUnitId(),
                        adData.getPlatform().name, ad, AdHelper.parsePlacement(adData.getPlacementId()));

                handleLoadSuccess(ad, adData.getAdUnitId(), adData.getAppId(), AdHelper.getLoadExtras(ad));
            }

            @Override
            public void onAdClosed(Ad ad) {

                notifyAdDismissed(adData.getAdUnitId(), adData.getAppId());
            }
        });
    }

    /**
     * Mirrors fetchInterstitial with a RewardedAd. The only difference is that reward events are
     * forwarded here.
     */
    @Override
    public void fetchRewarded(AdData adData) {
        markPending(adData.getAdUnitId(), adData.getAppId());
        AdRequestParams.Builder builder = new AdRequestParams.Builder()
                .setConfig(getRequestConfig())
                .setAdUnitId(adData.getAdUnitId())
                .setAppId(adData.getAppId())
                .setExtras(adData.getPlacementId());
        new RewardedAd().load(builder.build(), new AdLoadListener() {
            @Override
            public void onAdClicked(Ad ad) {
                notifyClicked(1, adData.getAdUnitId(), adData.getAppId(), AdUtils.getClickExtras(ad));
            }

            @Override
            public void onAdOpened(Ad ad) {
                notifyOpened(adData.getAdUnitId(), adData.getAppId(), new Bundle());

            }

            @Override
            public void onRewarded(Ad ad) {
                // The reward is passed on with an empty Bundle, and nothing from the Ad is read.
                notifyRewarded(adData.getAdUnitId(), adData.getAppId(), new Bundle());
            }

            @Override
            public void onAdFailed(Ad ad, AdError error) {
                if (ad != null) {
                    AdTracker.trackLoadFailed(adData.getAppId(), adData.getAdUnitId(),
                            adData.getPlatform().name, ad, AdHelper.parsePlacement(adData.getPlacementId()), error);
                }

                Bundle bundle = new Bundle();
                bundle.putString("network_error_code", String.valueOf(error.getCode()));
                bundle.putString("network_error_msg", error.getMessage());
                bundle.putString("secondary_error_code", error.getExtra("secondary_error_code"));
                bundle.putString("secondary_error_message", error.getExtra("secondary_error_message"));

                AdResult adResult = AdResult.LOAD_ERROR
                        .withExtras(bundle).setReportable(error != AdError.NO_FILL);
                notifyLoadFailed(adData.getAdUnitId(), adData.getAppId(), adResult);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AdTracker.trackLoaded(adData.getAppId(), adData.getAdUnitId(),
                        adData.getPlatform().name, ad, AdHelper.parsePlacement(adData.getPlacementId()));

                handleLoadSuccess(ad, adData.getAdUnitId(), adData.getAppId(), AdHelper.getLoadExtras(ad));
            }

            @Override
            public void onAdClosed(Ad ad) {

                notifyAdDismissed(adData.getAdUnitId(), adData.getAppId());
            }
        });

    }

    /**
     * The AdManager singleton is pointed at this ad's listener and info on every play, so the most
     * recently played ad replaces whatever was set before. The played notification follows
     * immediately after show() returns and does not wait for any open event.
     */
    @Override
    public void playInterstitial(String adUnitId, InterstitialAd ad) {
        AdManager.getInstance().setListener(ad.getListener());
        AdManager.getInstance().setAdInfo(ad.getAdInfo());

        ad.show();

        notifyPlayed(adUnitId, getPlacementId(adUnitId), false);
    }

    /**
     * Same sequence as playInterstitial for a rewarded ad.
     */
    @Override
    public void playRewarded(String adUnitId, RewardedAd ad) {
        AdManager.getInstance().setListener(ad.getListener());
        AdManager.getInstance().setAdInfo(ad.getAdInfo());
        ad.show();

        notifyPlayed(adUnitId, getPlacementId(adUnitId), false);
    }
}
