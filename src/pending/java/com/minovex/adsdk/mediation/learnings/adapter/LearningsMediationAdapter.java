/*
 * Provides the base class that holds loaded ads by ad unit id and runs the load and show cycle for
 * the subclass. Load methods mark the unit as loading and store its callback, then fetch at once
 * if the SDK is initialized or defer through waitForInit. Fetch results come back through
 * handleLoadSuccess. Show methods remove the ad from pendingAds, so each ad is shown once, and
 * pass it to the subclass play methods.
 */
package com.minovex.adsdk.mediation.learnings.adapter;

import android.os.Bundle;

import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.MediationAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import core.AdData;

import base.Logger;
import base.AdResult;
import ads.Ad;
import ads.InterstitialAd;
import ads.RewardedAd;

public abstract class LearningsMediationAdapter extends MediationAdapter {

    /**
     * Maps an ad unit id to its loaded, not yet shown ad. Writes come from handleLoadSuccess, and
     * removals happen on show.
     */
    public final Map<String, Ad> pendingAds = new HashMap<>();

    /**
     * The callback is stored before the lookup, so it is registered for both branches. instanceof
     * is false for a missing entry and for a rewarded ad under the same id. In the rewarded case
     * the show fails and that ad stays in the map.
     */
    @Override
    public void showInterstitial(String adUnitId, Adapter.Callback callback) {
        loadCallbacks.put(adUnitId, callback);

        Ad ad = pendingAds.get(adUnitId);
        if (ad instanceof InterstitialAd) {
            playInterstitial(adUnitId, (InterstitialAd) pendingAds.remove(adUnitId));
        } else {
            notifyShowFailed(adUnitId, AdResult.SHOW_ERROR.withMessage("ad is null"));
        }
    }

    @Override
    public void showRewarded(String adUnitId, Adapter.Callback callback) {
        loadCallbacks.put(adUnitId, callback);

        Ad ad = pendingAds.get(adUnitId);
        if (ad instanceof RewardedAd) {
            playRewarded(adUnitId, (RewardedAd) pendingAds.remove(adUnitId));
        } else {
            notifyShowFailed(adUnitId, AdResult.SHOW_ERROR.withMessage("ad is null"));
        }
    }

    @Override
    public HashSet<String> getActivityWhitelist() {
        HashSet<String> list = new HashSet<>();
        list.add("com.facebook.ads.AudienceNetworkActivity");
        return list;
    }

    public abstract void fetchInterstitial(AdData adData);

    public abstract void fetchRewarded(AdData adData);

    public abstract void playInterstitial(String adUnitId, InterstitialAd ad);

    public abstract void playRewarded(String adUnitId, RewardedAd ad);

    /**
     * Example: a unit that is loaded but not shown is still in pendingAds, so it returns false
     * until a show removes it.
     */
    @Override
    public boolean canLoad(String adUnitId) {
        Logger.debug("ADSDK_AdMobAdapter", "canLoad: " + adUnitId);
        return !loadingAdUnits.contains(adUnitId) && !pendingAds.containsKey(adUnitId);
    }

    public void notifyAdDismissed(String adUnitId, String appId) {
        notifyDismissed(adUnitId, appId, new Bundle());
    }

    /**
     * The unit is added to loadingAdUnits before fetching. Without that step, handleLoadSuccess
     * would discard the loaded ad.
     */
    @Override
    public void loadInterstitial(AdData adData, Adapter.LoadCallback callback) {
        final String adUnitId = adData.getAdUnitId();
        loadingAdUnits.add(adData.getAdUnitId());
        loadCallbacks2.put(adData.getAdUnitId(), callback);
        notifyLoadStarted(adData.getAdUnitId(), adData.getAppId());

        if (initialized) {
            fetchInterstitial(adData);
            return;
        }

        // SDK not ready yet: load once initialization finishes
        waitForInit(adUnitId, (success, result) -> handleInterstitialLoad(adData, adUnitId, success, result));
    }

    private void handleInterstitialLoad(AdData adData, String adUnitId, boolean success, AdResult result) {
        if (success) {
            fetchInterstitial(adData);
        } else {
            notifyLoadFailed(adUnitId, adData.getAppId(), result);
        }
    }

    /**
     * Results for units not marked as loading are dropped without notification. A put under an
     * existing id replaces the earlier ad.
     */
    public void handleLoadSuccess(Ad ad, String adUnitId, String appId, Bundle extra) {
        if (!loadingAdUnits.contains(adUnitId)) {
            return;
        }
        pendingAds.put(adUnitId, ad);
        notifyLoaded(adUnitId, appId, extra);
    }

    @Override
    public void loadRewarded(AdData adData, Adapter.LoadCallback callback) {
        final String adUnitId = adData.getAdUnitId();
        loadingAdUnits.add(adData.getAdUnitId());
        loadCallbacks2.put(adData.getAdUnitId(), callback);
        notifyLoadStarted(adData.getAdUnitId(), adData.getAppId());

        if (initialized) {
            fetchRewarded(adData);
            return;
        }

        // SDK not ready yet: load once initialization finishes
        waitForInit(adUnitId, (success, result) -> handleRewardedLoad(adData, adUnitId, success, result));
    }

    /**
     * If initialization fails, the init result is reported as the load failure and no fetch is
     * attempted.
     */
    private void handleRewardedLoad(AdData adData, String adUnitId, boolean success, AdResult result) {
        if (success) {
            fetchRewarded(adData);
        } else {
            notifyLoadFailed(adUnitId, getPlacementId(adUnitId), result);
        }
    }
}
