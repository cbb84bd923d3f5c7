/*
 * Abstract AdMob-backed adapter that sends load requests through initialization and passes loaded
 * ads to subclass fill and present hooks. Each load method calls prepareLoad and then fills at
 * once if already initialized. Otherwise it initializes and routes the outcome either to the fill
 * hook or to a load failure. handleAdLoaded stores each ad in loadedAds by unit id. The show
 * methods remove it from there, so a loaded ad is shown at most once, and canLoad refuses a unit
 * that is still loading or already holds an ad.
 */
package com.minovex.adsdk.mediation.admob;

import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.MediationAdapter;

import java.util.HashMap;
import java.util.Map;

import request.AdRequest2;

import support.AdError2;
import support.AdLogger;

public abstract class AdMobMediationAdapter extends MediationAdapter {

    /**
     * Holds one ready ad per unit id, of mixed SDK types: InterstitialAd, RewardedAd,
     * AdManagerAdView or NativeAd. The banner, interstitial and rewarded show methods test the
     * type before casting, so an ad of one kind is not shown as another.
     */
    public final Map<String, Object> loadedAds = new HashMap<>();
    /**
     * Keeps the last presented native ad of each unit referenced until a later showNativeAd for
     * the same unit replaces and destroys it.
     */
    public final Map<String, NativeAd> shownNativeAds = new HashMap<>();

    private void destroyNativeAd(NativeAd ad) {
        if (ad == null) {
            return;
        }
        ad.destroy();
    }

    public abstract void fillInterstitialFromBid(String unitId);

    public abstract void fillRewardedFromBid(String unitId);

    public abstract void fillBannerFromBid(String unitId, String adUnitId, BannerSize bannerSize, Map<String, Object> extras);

    public abstract void fillNativeFromBid(String unitId, String adUnitId, Map<String, Object> extras);

    public abstract void presentInterstitial(String unitId, InterstitialAd ad);

    public abstract void presentRewarded(String unitId, RewardedAd ad);

    public abstract void presentAdManagerBanner(String unitId, AdManagerAdView ad, ViewGroup containerView);

    public abstract void presentNativeAd(String unitId, NativeAd nativeAd, ViewGroup container, int staticViewId);

    // Called once initialization finishes: load on success, otherwise report the error.
    private void routeInterstitialLoad(String unitId, boolean b, AdError2 e) {
        if (b) {
            fillInterstitialFromBid(unitId);
        } else {
            notifyLoadFailed(unitId, getAdUnitId(unitId), e);
        }
    }

    private void routeRewardedLoad(String unitId, boolean b, AdError2 e) {
        if (b) {
            fillRewardedFromBid(unitId);
        } else {
            notifyLoadFailed(unitId, getAdUnitId(unitId), e);
        }
    }

    private void routeBannerLoad(String unitId, String adUnitId, BannerSize bannerSize, Map<String, Object> extras, boolean b, AdError2 e) {
        if (b) {
            fillBannerFromBid(unitId, adUnitId, bannerSize, extras);
        } else {
            notifyLoadFailed(unitId, adUnitId, e);
        }
    }

    private void routeNativeLoad(String unitId, String adUnitId, Map<String, Object> extras, boolean b, AdError2 e) {
        if (b) {
            fillNativeFromBid(unitId, adUnitId, extras);
        } else {
            notifyLoadFailed(unitId, adUnitId, e);
        }
    }

    @Override
    public void loadInterstitial(AdRequest2 request, Adapter.LoadCallback callback) {
        String unitId = request.getUnitId();
        // prepareLoad runs before either branch, so it has already run before any fill hook or
        // failure notice for this request.
        prepareLoad(request, callback);
        // Load right away when already initialized, otherwise initialize first.
        if (initialized) {
            fillInterstitialFromBid(unitId);
        } else {
            // The lambda captures unitId so the deferred init result reaches the right unit.
            initialize(unitId, (b, e) -> routeInterstitialLoad(unitId, b, e));
        }
    }

    @Override
    public void loadRewarded(AdRequest2 request, Adapter.LoadCallback callback) {
        String unitId = request.getUnitId();
        prepareLoad(request, callback);
        if (initialized) {
            fillRewardedFromBid(unitId);
        } else {
            initialize(unitId, (b, e) -> routeRewardedLoad(unitId, b, e));
        }
    }

    @Override
    public void loadBanner(AdRequest2 request, BannerSize bannerSize, Adapter.LoadCallback callback) {
        String unitId = request.getUnitId();
        String adUnitId = request.getAdUnitId();
        Map<String, Object> extras = request.getExtras();
        prepareLoad(request, callback);
        if (initialized) {
            fillBannerFromBid(unitId, adUnitId, bannerSize, extras);
        } else {
            // adUnitId, bannerSize and extras are read from the request before initialization and
            // captured, so the delayed fill uses the same values.
            initialize(unitId, (b, e) -> routeBannerLoad(unitId, adUnitId, bannerSize, extras, b, e));
        }
    }

    @Override
    public void loadNative(AdRequest2 request, Adapter.LoadCallback callback) {
        // Native loads take their type from the "placementAdType" extra. Only AdType.BANNER goes
        // on, and any other type fails with "native_" followed by that type's name.
        Object adTypeObj = request.getExtra("placementAdType");
        String unitId = request.getUnitId();
        String adUnitId = request.getAdUnitId();
        Map<String, Object> extras = request.getExtras();
        prepareLoad(request, callback);
        // These checks come after prepareLoad, so a rejected request has already been through it
        // when notifyLoadFailed runs.
        if (adTypeObj == null) {
            notifyLoadFailed(unitId, adUnitId, AdError2.LOAD_ERROR.withMessage("placementAdType is null"));
            return;
        }
        // The cast throws ClassCastException if the extra holds anything other than an AdType.
        AdType adType = (AdType) adTypeObj;
        if (adType != AdType.BANNER) {
            notifyLoadFailed(unitId, adUnitId, AdError2.LOAD_ERROR.withMessage("native_" + adType.name));
            return;
        }

        if (initialized) {
            fillNativeFromBid(unitId, adUnitId, extras);
        } else {
            initialize(unitId, (b, e) -> routeNativeLoad(unitId, adUnitId, extras, b, e));
        }
    }

    @Override
    public void showAdManagerBanner(String unitId, ViewGroup containerView, Adapter.ShowCallback callback) {
        // The callback is stored before the check, so it is already in showCallbacks whenever
        // notifyShowFailed runs.
        showCallbacks.put(unitId, callback);
        // instanceof is false for a missing entry as well, so both an absent ad and a wrong ad
        // kind fail with "ad is null".
        if (!(loadedAds.get(unitId) instanceof AdManagerAdView)) {
            notifyShowFailed(unitId, AdError2.SHOW_ERROR.withMessage("ad is null"));
            return;
        }

        // remove rather than get takes the ad out of loadedAds before it is presented. hasAd then
        // turns false and canLoad can allow a new load for the unit.
        AdManagerAdView ad = (AdManagerAdView) loadedAds.remove(unitId);
        presentAdManagerBanner(unitId, ad, containerView);
    }

    @Override
    public void showInterstitial(String unitId, Adapter.ShowCallback callback) {
        showCallbacks.put(unitId, callback);

        if (!(loadedAds.get(unitId) instanceof InterstitialAd)) {
            notifyShowFailed(unitId, AdError2.SHOW_ERROR.withMessage("ad is null"));
            return;
        }

        InterstitialAd ad = (InterstitialAd) loadedAds.remove(unitId);
        presentInterstitial(unitId, ad);
    }

    @Override
    public void showRewarded(String unitId, Adapter.ShowCallback callback) {
        showCallbacks.put(unitId, callback);

        if (!(loadedAds.get(unitId) instanceof RewardedAd)) {
            notifyShowFailed(unitId, AdError2.SHOW_ERROR.withMessage("ad is null"));
            return;
        }

        RewardedAd ad = (RewardedAd) loadedAds.remove(unitId);
        presentRewarded(unitId, ad);
    }

    @Override
    public void showNativeAd(String unitId, ViewGroup containerView, int staticViewId, Adapter.ShowCallback callback) {
        showCallbacks.put(unitId, callback);

        // Removed and cast in one step, with no type test. An absent unit yields null and fails
        // below.
        NativeAd ad = (NativeAd) loadedAds.remove(unitId);
        if (ad == null) {
            notifyShowFailed(unitId, AdError2.SHOW_ERROR.withMessage("ad is null"));
            return;
        }

        presentNativeAd(unitId, ad, containerView, staticViewId);
        // Keep the shown ad and destroy the one it replaces.
        NativeAd lastNativeAd = shownNativeAds.remove(unitId);
        shownNativeAds.put(unitId, ad);
        destroyNativeAd(lastNativeAd);
    }

    @Override
    public boolean canLoad(String unitId) {
        AdLogger.log("ADSDK_AdMobAdapter", "canLoad: " + unitId);
        // True only when the unit is neither loading nor holding an ad. A unit whose ad loaded but
        // was never shown therefore stays blocked until it is shown.
        return !loadingUnitIds.contains(unitId) && !loadedAds.containsKey(unitId);
    }

    @Override
    public boolean hasAd(String unitId) {
        return loadedAds.containsKey(unitId);
    }

    /**
     * Single entry point for a loaded ad of any kind. The bundle is passed unchanged to
     * notifyLoadSuccess.
     */
    public void handleAdLoaded(Object ad, String unitId, String adUnitId, Bundle bundle) {
        // Only keep ads for units that are still being loaded.
        if (!loadingUnitIds.contains(unitId)) {
            return;
        }

        loadedAds.put(unitId, ad);
        // The ad is stored before notifying, so a success listener that calls hasAd for this unit
        // sees true.
        super.notifyLoadSuccess(unitId, adUnitId, bundle);
    }
}
