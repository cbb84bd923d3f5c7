/*
 * Base for the in-house mediation adapter. It owns the per-placement ad caches and routes the
 * generic load and show requests to abstract SDK-specific hooks. loadedAds holds at most one
 * holder per placement: storeLoadedAd fills it, and a show, removeLoadedAd or a failed readiness
 * check empties it. shownAds holds the banner last displayed, and in this class only showBanner
 * puts into it. Load requests register their listener first, then load at once if the adapter is
 * initialized, or else wait for requestConfig and load from its callback.
 */
package com.minovex.adsdk.mediation.inhouse;

import ad.AdBundles;
import ad.AdHolder;

import android.os.Bundle;
import android.view.ViewGroup;

import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.CosmosMediationAdapter;
import com.minovex.adsdk.inhouse.ads.BannerAd;
import com.minovex.adsdk.inhouse.ads.InterstitialAd;
import com.minovex.adsdk.inhouse.ads.RewardedAd;

import core.AdRequest2;

import ads.util.AdError2;
import ads.util.CosmosLog;

import java.util.HashMap;
import java.util.Map;

public abstract class InHouseMediationAdapter extends CosmosMediationAdapter {

    /**
     * Ads that are ready to show, keyed by placement id; keyed access means a later put for the
     * same placement replaces the earlier holder.
     */
    public final Map<String, AdHolder> loadedAds = new HashMap<>();
    /**
     * Holders already displayed, keyed by placement id, kept so they can be destroyed when
     * replaced.
     */
    public final Map<String, AdHolder> shownAds = new HashMap<>();

    /**
     * Tolerates null, so callers can pass the result of Map.remove directly.
     */
    private void destroyHolder(AdHolder holder) {
        if (holder == null) {
            return;
        }

        CosmosLog.logInfo("ADSDK_InhouseMediationAdapter", "destroyAd : " + holder.getAdClassName());
        holder.destroy();
    }

    /**
     * Removes and destroys the displayed holder for the placement; does nothing if none is
     * recorded.
     */
    public void destroyShownAd(String placementId) {
        AdHolder holder = shownAds.remove(placementId);
        destroyHolder(holder);
    }

    @Override
    public boolean canLoad(String placementId) {
        return !loadedAds.containsKey(placementId)
                && !loadingPlacements.contains(placementId);
    }

    @Override
    public void removeLoadedAd(String placementId) {
        AdHolder holder = loadedAds.remove(placementId);
        destroyHolder(holder);
    }

    public void storeLoadedAd(AdHolder holder, String placementId, String unitId, Bundle bundle, boolean isUse) {
        // a result for a placement that is no longer loading is dropped
        if (!loadingPlacements.contains(placementId)) {
            return;
        }

        // The ad is stored before success is reported, so a listener that reacts to success
        // already finds it in loadedAds.
        loadedAds.put(placementId, holder);
        super.notifyLoadSuccess(placementId, unitId, bundle, isUse);
    }

    @Override
    public boolean isAdReady(String placementId) {
        AdHolder holder = loadedAds.get(placementId);
        if (holder == null) {
            return false;
        }
        boolean isReady = holder.isReady();
        if (!isReady) {
            loadedAds.remove(placementId);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void loadBanner(AdRequest2 request, BannerSize size, CosmosAdapter.LoadListener callback) {
        super.registerLoadListener(request, callback);
        String placementId = request.getPlacement();
        String unitId = request.getUnitId();
        Map<String, Object> extras = request.getExtras();

        if (initialized) {
            loadBannerAd(placementId, unitId, size, extras);
        } else {
            // Unit, size and extras are captured now, so the deferred load uses the values from
            // this request.
            requestConfig(placementId, (success, error) -> onBannerConfigResult(placementId, unitId, size, extras, success, error));
        }
    }

    @Override
    public void loadInterstitial(AdRequest2 request, CosmosAdapter.LoadListener callback) {
        super.registerLoadListener(request, callback);
        String placementId = request.getPlacement();
        if (initialized) {
            loadInterstitialAd(placementId, request.getUnitId());
        } else {
            requestConfig(placementId, (success, error) -> onInterstitialConfigResult(placementId, request, success, error));
        }
    }

    @Override
    public void loadRewarded(AdRequest2 request, CosmosAdapter.LoadListener callback) {
        super.registerLoadListener(request, callback);
        String placementId = request.getPlacement();
        if (initialized) {
            loadRewardedAd(placementId, request.getUnitId());
        } else {
            requestConfig(placementId, (success, error) -> onRewardedConfigResult(placementId, request, success, error));
        }
    }

    @Override
    public void showBanner(String placementId, ViewGroup container, CosmosAdapter.ShowListener listener) {
        showListeners.put(placementId, listener);
        // The holder is removed before the type check, so a missing or wrong-type ad ends as
        // SHOW_FAILED and still leaves the placement free to load again.
        AdHolder holder = this.loadedAds.remove(placementId);
        if (holder == null || !(holder.getAdObject() instanceof BannerAd)) {
            AdError2 error = AdError2.SHOW_FAILED.create("ad is null");
            notifyShowFailed(placementId, error);
            return;
        }

        showBannerAd(placementId, holder.getUnitName(), container, (BannerAd) holder.getAdObject());
        // The previous banner is destroyed only if it differs from the one just shown, so showing
        // the same holder again does not destroy the live banner. The new holder then takes its
        // place.
        if (AdBundles.isCacheDifferent(shownAds.get(placementId), holder)) {
            destroyShownAd(placementId);
        }
        shownAds.put(placementId, holder);
    }

    @Override
    public void showInterstitial(String placementId, CosmosAdapter.ShowListener listener) {
        // Unlike the banner and rewarded paths, this one also passes the request to the superclass
        // before recording the listener.
        super.showInterstitial(placementId, listener);
        showListeners.put(placementId, listener);

        AdHolder holder = this.loadedAds.remove(placementId);
        if (holder == null || !(holder.getAdObject() instanceof InterstitialAd)) {
            AdError2 error = AdError2.SHOW_FAILED.create("ad is null");
            notifyShowFailed(placementId, error);
            return;
        }

        showInterstitialAd(placementId, holder.getUnitName(), (InterstitialAd) holder.getAdObject());
    }

    @Override
    public void showRewarded(String placementId, CosmosAdapter.ShowListener listener) {

        showListeners.put(placementId, listener);
        AdHolder holder = this.loadedAds.remove(placementId);
        if (holder == null || !(holder.getAdObject() instanceof RewardedAd)) {
            AdError2 error = AdError2.SHOW_FAILED.create("ad is null");
            notifyShowFailed(placementId, error);
            return;
        }

        showRewardedAd(placementId, holder.getUnitName(), (RewardedAd) holder.getAdObject());
    }

    private void onBannerConfigResult(String placementId, String unitId, BannerSize size, Map<String, Object> extras,
                                      boolean success, AdError2 error) {
        if (success) {
            loadBannerAd(placementId, unitId, size, extras);
        } else {
            notifyLoadFailed(placementId, unitId, error);
        }
    }

    private void onInterstitialConfigResult(String placementId, AdRequest2 request, boolean success, AdError2 error) {
        if (success) {
            loadInterstitialAd(placementId, request.getUnitId());
        } else {
            // On failure the unit id comes from the base-class lookup for the placement, while the
            // success path uses the request's unit id.
            notifyLoadFailed(placementId, getUnitId(placementId), error);
        }
    }

    private void onRewardedConfigResult(String placementId, AdRequest2 request, boolean success, AdError2 error) {
        if (success) {
            loadRewardedAd(placementId, request.getUnitId());
        } else {
            notifyLoadFailed(placementId, getUnitId(placementId), error);
        }
    }

    /**
     * SDK-specific hooks. Load hooks run only once the adapter is initialized or its config
     * request has succeeded; show hooks receive an ad already removed from loadedAds and checked
     * for type.
     */
    public abstract void loadBannerAd(String placementId, String unitId, BannerSize size, Map<String, Object> extras);

    public abstract void loadInterstitialAd(String placementId, String unitId);

    public abstract void loadRewardedAd(String placementId, String unitId);

    public abstract void showBannerAd(String placementId, String unitId, ViewGroup container, BannerAd ad);

    public abstract void showInterstitialAd(String placementId, String unitId, InterstitialAd ad);

    public abstract void showRewardedAd(String placementId, String unitId, RewardedAd ad);
}
