/*
 * Keeps a per-placement cache of loaded ads and routes MediationAdapter's generic load, show,
 * readiness and destroy calls to the abstract per-format methods a subclass supplies. A load
 * registers its listener, then either starts at once or waits on runAfterInit while the SDK is not
 * initialized. cacheLoadedAd stores the result in loadedAds. Every show path removes the ad from
 * loadedAds before passing it on, so a cached ad is handed out once and no longer blocks canLoad
 * for that placement.
 */
package com.minovex.adsdk.mediation.xiaomi;

import android.os.Bundle;
import android.view.ViewGroup;

import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.MediationAdapter;
import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.BannerAdView;
import com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.InterstitialAd;
import com.zeus.gmc.sdk.mobileads.columbus.ad.videoads.RewardedVideoAd;

import java.util.HashMap;
import java.util.Map;

import core.AdError;

import sdk.AdRequest;

public abstract class XiaoMiMediationAdapter extends MediationAdapter {
    /**
     * Maps placement id to the SDK ad object; a second put for the same id replaces the old object
     * without destroying it.
     */
    protected final Map<String, Object> loadedAds = new HashMap<>();

    public abstract void loadBannerAd(AdRequest info, BannerSize bannerSize);

    public abstract void loadInterstitialAd(String placeId);

    public abstract void loadRewardedAd(String placeId);

    public abstract void destroyAd(Object mediumAd);

    public abstract void showBannerAd(String placeId, BannerAdView ad, ViewGroup container);

    public abstract void showInterstitialAd(String placeId, InterstitialAd ad);

    public abstract void showRewardedAd(String placeId, RewardedVideoAd ad);

    public abstract boolean isAdReady(Object mediumAd);

    // Keeps the ad only while a load for this placement is still pending
    public void cacheLoadedAd(Object ad, String placeId, String unitId, Bundle placementExtrasBundle) {
        // loadingPlaceIds belongs to MediationAdapter; a callback for a placement not in it, such
        // as a late or repeated onAdLoaded, is dropped without caching or any success notice.
        if (!loadingPlaceIds.contains(placeId)) {
            return;
        }
        loadedAds.put(placeId, ad);
        // super is used so the base class success notice runs even if a subclass overrides
        // notifyLoadSuccess.
        super.notifyLoadSuccess(placeId, unitId, placementExtrasBundle);
    }

    @Override
    public boolean canLoad(String placeId) {
        // A placement may load only when it is neither loading nor holding a cached ad; for
        // example, after a show removes its ad it can load again once no load is pending.
        return !loadingPlaceIds.contains(placeId) && !loadedAds.containsKey(placeId);
    }

    @Override
    public void destroy(String placeId) {
        // Removing first means a second destroy for the same placement finds null and does
        // nothing.
        Object o = loadedAds.remove(placeId);
        if (o != null) {
            destroyAd(o);
        }
    }

    @Override
    public boolean isReady(String placeId) {
        if (loadedAds.containsKey(placeId)) {
            // A cached entry still defers to the SDK object's own loaded state.
            return isAdReady(loadedAds.get(placeId));
        }
        return false;
    }

    @Override
    public void showInterstitial(String placeId, Adapter.ShowListener listener) {
        // The listener is recorded even when no ad is cached and the show ends in an error.
        showListeners.put(placeId, listener);
        if (loadedAds.containsKey(placeId)) {
            // This assumes the placement was loaded as an interstitial; any other object under
            // this id makes the cast throw ClassCastException.
            InterstitialAd ad = (InterstitialAd) loadedAds.remove(placeId);
            showInterstitialAd(placeId, ad);
        } else {
            notifyShowError(placeId, AdError.NO_AD_ERROR.withMessage("ad is null"));
        }
    }

    @Override
    public void showBanner(String placeId, ViewGroup container, Adapter.ShowListener listener) {
        showListeners.put(placeId, listener);
        if (!loadedAds.containsKey(placeId)) {
            notifyShowError(placeId, AdError.NO_AD_ERROR.withMessage("ad is null"));
            return;
        }
        // As with interstitials, the cached object must be a BannerAdView or the cast throws.
        BannerAdView ad = (BannerAdView) loadedAds.remove(placeId);
        showBannerAd(placeId, ad, container);
    }

    @Override
    public void showRewarded(String placeId, Adapter.ShowListener listener) {
        showListeners.put(placeId, listener);
        if (loadedAds.containsKey(placeId)) {
            // The cached object must be a RewardedVideoAd or the cast throws.
            RewardedVideoAd ad = (RewardedVideoAd) loadedAds.remove(placeId);
            showRewardedAd(placeId, ad);
        } else {
            notifyShowError(placeId, AdError.NO_AD_ERROR.withMessage("ad is null"));
        }
    }

    @Override
    public void loadBanner(AdRequest info, BannerSize bannerSize, Adapter.LoadListener callback) {
        String placeId = info.getPlaceId();
        // Captured now so the deferred failure branch can report it.
        String adUnitId = getAdUnitId(placeId);
        // The listener is registered before any load starts, whether immediate or deferred.
        registerLoadListener(info, callback);
        if (initialized) {
            loadBannerAd(info, bannerSize);
        } else {
            // Before initialization ends, the load is queued for this placement and runs only if
            // init succeeds; a failed init is reported as this placement's load error.
            runAfterInit(placeId, (isSuccess, error) -> {
                if (isSuccess) {
                    loadBannerAd(info, bannerSize);
                } else {
                    notifyLoadError(placeId, adUnitId, error);
                }
            });
        }
    }

    @Override
    public void loadRewarded(AdRequest info, Adapter.LoadListener callback) {
        String placeId = info.getPlaceId();
        registerLoadListener(info, callback);
        if (initialized) {
            loadRewardedAd(placeId);
        } else {
            // Same deferral as the banner path, but the unit id is looked up when the failure is
            // reported.
            runAfterInit(placeId, (isSuccess, error) -> {
                if (isSuccess) {
                    loadRewardedAd(placeId);
                } else {
                    notifyLoadError(placeId, getAdUnitId(placeId), error);
                }
            });
        }
    }

    @Override
    public void loadInterstitial(AdRequest info, Adapter.LoadListener callback) {
        String placeId = info.getPlaceId();
        registerLoadListener(info, callback);
        if (initialized) {
            loadInterstitialAd(placeId);
        } else {
            // Same deferral as the rewarded path, for interstitials.
            runAfterInit(placeId, (isSuccess, error) -> {
                if (isSuccess) {
                    loadInterstitialAd(placeId);
                } else {
                    notifyLoadError(placeId, getAdUnitId(placeId), error);
                }
            });
        }
    }
}
