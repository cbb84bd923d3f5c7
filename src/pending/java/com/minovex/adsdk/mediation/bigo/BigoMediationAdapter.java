/*
 * Connects a mediation layer to Bigo ads. Each handle* entry point stores the caller's callback,
 * then waits for SDK initialization through runAfterInit, or skips the wait when DEBUG is set. It
 * then hands off to an abstract subclass hook that does the Bigo work. Results come back through
 * onAdPrepared and onAdLoaded, which park the ad by placement id in pendingAds (prepare path) or
 * loadedAds (load path), but only while the placement is still in loadingPlacements. The show
 * methods remove the ad from loadedAds before displaying it, so a loaded ad reaches at most one
 * show call. Both maps are static and shared by every instance.
 */
package com.minovex.adsdk.mediation.bigo;

import android.os.Bundle;
import android.view.ViewGroup;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.MediationAdapter;

import java.util.HashMap;
import java.util.Map;

import adcore.AdRequest2;

import adbase.AdError2;
import adbase.AdLogger;

import sg.bigo.ads.ad.banner.BigoAdView;
import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.api.RewardVideoAd;

public abstract class BigoMediationAdapter extends MediationAdapter {

    /**
     * Shared by all instances and subclasses. A key here makes canLoad return false and makes
     * isValid ask isAdReady about the stored ad.
     */
    public static Map<String, Ad> loadedAds = new HashMap<>();
    /**
     * Ads from the prepare path wait here until a handleLoadPrepared* call takes them out, or
     * destroy drops them.
     */
    public static Map<String, Ad> pendingAds = new HashMap<>();
    /**
     * Per instance, this holds the native ad last shown for each placement, so the next show on
     * that placement can destroy it.
     */
    public final Map<String, NativeAd> nativeAds = new HashMap<>();

    @Override
    public boolean canLoad(String placementId) {
        AdLogger.log("ADSDK_BigoAdapter","canLoad: " + placementId);
        // A new load is allowed only when the placement is neither mid-load nor holding an unshown
        // ad. For example, after onAdLoaded stores an ad, this returns false until a show method
        // or destroy removes it.
        return !loadingPlacements.contains(placementId) && !loadedAds.containsKey(placementId);
    }

    @Override
    public boolean isValid(String placementId) {
        // An unknown placement is invalid. For a stored ad, readiness is decided by the subclass's
        // isAdReady.
        if(loadedAds.containsKey(placementId)) {
            Ad bigoAd = loadedAds.get(placementId);
            return isAdReady(bigoAd);
        }
        return false;
    }


    @Override
    public void destroy(String placementId) {
        // All three tracking structures are cleared for the placement. destroyAd is still called
        // when loadedAds held nothing, and then it receives null.
        loadingPlacements.remove(placementId);
        pendingAds.remove(placementId);
        Ad ad = loadedAds.remove(placementId);
        destroyAd(ad);
    }

    @Override
    public void handleLoadBanner(AdRequest2 adRequest2, BannerSize bannerSize, Adapter.LoadCallback loadCallback) {
        String placementId = adRequest2.getPlacementId();
        // The callback is stored before any load work starts. The DEBUG branch below loads at once
        // without waiting for initialization.
        putLoadCallback(adRequest2, loadCallback);
        if (DEBUG) {
            loadBannerAd(adRequest2, bannerSize, adRequest2.getExtras());
            return;
        }

        // If initialization fails, the load is reported failed with the init error and
        // loadBannerAd is never called.
        runAfterInit(placementId, (success, error) -> {
            if (success) {
                loadBannerAd(adRequest2, bannerSize, adRequest2.getExtras());
            } else {
                notifyLoadFailed(placementId, adRequest2.getAdId(), error);
            }
        });
    }

    @Override
    public void handleLoadPreparedBanner(AdRequest2 adRequest2, Adapter.LoadCallback loadCallback) {
        String placementId = adRequest2.getPlacementId();
        // The callback goes straight into loadCallbacks by placement id, not through
        // putLoadCallback. The prepared ad is removed from pendingAds, so a repeated call passes
        // null to notifyAdLoaded.
        loadCallbacks.put(placementId, loadCallback);
        notifyAdLoaded(adRequest2, pendingAds.remove(adRequest2.getPlacementId()));
    }

    @Override
    public void handlePrepareBanner(AdRequest2 adRequest2, BannerSize bannerSize, Adapter.PrepareCallback prepareCallback) {
        String placementId = adRequest2.getPlacementId();
        // Prepare requests use the same init gating as loads, but a failure goes to the prepare
        // callback, with the ad id looked up by placement.
        putPrepareCallback(adRequest2, prepareCallback);
        if (DEBUG) {
            showBanner(adRequest2, bannerSize);
            return;
        }

        runAfterInit(placementId, (success, error) -> {
            if (success) {
                showBanner(adRequest2, bannerSize);
            } else {
                notifyPrepareFailed(placementId, getAdIdForPlacement(placementId), error);
            }
        });
    }

    @Override
    public void handleLoadNative(AdRequest2 adRequest2, Adapter.LoadCallback loadCallback) {
        putLoadCallback(adRequest2, loadCallback);
        // The requested ad type arrives as an untyped extra. If it is missing, the load fails at
        // once, before any wait for initialization.
        Object adTypeObj = adRequest2.getExtra("placementAdType");
        if (adTypeObj == null) {
            notifyLoadFailed(
                adRequest2.getPlacementId(),
                getAdIdForRequest(adRequest2),
                AdError2.LOAD_ERROR.withMessage("placementAdType is null")
            );
            return;
        }
        AdType adType = (AdType) adTypeObj;
        // BANNER is the only type accepted for native loading. Any other type fails with a message
        // made of "native_" followed by the type's name.
        if (adType == AdType.BANNER) {
            String placementId = adRequest2.getPlacementId();
            if (DEBUG) {
                loadBannerNative(adRequest2);
                return;
            }

            runAfterInit(placementId, (success, error) -> {
                if (success) {
                    loadBannerNative(adRequest2);
                } else {
                    notifyLoadFailed(adRequest2.getPlacementId(), adRequest2.getAdId(), error);
                }
            });
        } else {
            notifyLoadFailed(
                adRequest2.getPlacementId(),
                getAdIdForRequest(adRequest2),
                AdError2.LOAD_ERROR.withMessage("native_" + adType.name)
            );
        }
    }

    @Override
    public void handleLoadRewardVideo(AdRequest2 adRequest2, Adapter.LoadCallback loadCallback) {
        String placementId = adRequest2.getPlacementId();
        putLoadCallback(adRequest2, loadCallback);

        if (DEBUG) {
            loadRewardVideo(placementId);
            return;
        }

        runAfterInit(placementId, (success, error) -> {
            if (success) {
                loadRewardVideo(placementId);
            } else {
                notifyLoadFailed(placementId, getAdIdForPlacement(placementId), error);
            }
        });
    }

    @Override
    public void handlePrepareNative(AdRequest2 adRequest2, Adapter.PrepareCallback loadCallback) {
        String placementId = adRequest2.getPlacementId();
        putPrepareCallback(adRequest2, loadCallback);
        if (DEBUG) {
            loadNativeAd(adRequest2.getPlacementId());
            return;
        }

        runAfterInit(placementId, (success, error) -> {
            if (success) {
                loadNativeAd(placementId);
            } else {
                notifyPrepareFailed(placementId, getAdIdForPlacement(placementId), error);
            }
        });
    }

    @Override
    public void handleLoadInterstitial(AdRequest2 adRequest2, Adapter.LoadCallback loadCallback) {
        String placementId = adRequest2.getPlacementId();
        putLoadCallback(adRequest2, loadCallback);
        if (DEBUG) {
            notifyInterstitialShown(placementId);
            return;
        }

        runAfterInit(placementId, (success, error) -> {
            if (success) {
                notifyInterstitialShown(placementId);
            } else {
                notifyLoadFailed(placementId, getAdIdForPlacement(placementId), error);
            }
        });
    }

    @Override
    public void handlePrepareInterstitial(AdRequest2 adRequest2, Adapter.PrepareCallback loadCallback) {
        String placementId = adRequest2.getPlacementId();
        putPrepareCallback(adRequest2, loadCallback);
        if (DEBUG) {
            loadInterstitial(placementId);
            return;
        }
        runAfterInit(adRequest2.getPlacementId(), (success, error) -> {
            if (success) {
                loadInterstitial(placementId);
            } else {
                notifyPrepareFailed(placementId, getAdIdForPlacement(placementId), error);
            }
        });
    }

    @Override
    public void handleLoadPreparedInterstitial(String placementId, Adapter.LoadCallback loadCallback) {
        loadCallbacks.put(placementId, loadCallback);
        // remove hands the prepared ad over once. The hook receives null if nothing was prepared
        // or the ad was already taken.
        Ad bigoAd = pendingAds.remove(placementId);
        notifyInterstitialLoadedFromPending(placementId, bigoAd);
    }

    @Override
    public void handleLoadPreparedNative(String placementId, Adapter.LoadCallback loadCallback) {
        loadCallbacks.put(placementId, loadCallback);
        Ad bigoAd = pendingAds.remove(placementId);
        notifyNativeLoaded(placementId, bigoAd);
    }

    @Override
    public void handleShowInterstitial(String placementId, Adapter.ShowCallback showCallback) {
        showCallbacks.put(placementId, showCallback);
        // The ad is taken out of loadedAds before it is shown. The cast assumes the placement was
        // loaded as an interstitial.
        if(loadedAds.containsKey(placementId)) {
            InterstitialAd interstitialAd = (InterstitialAd) loadedAds.remove(placementId);
            showInterstitial(placementId, interstitialAd);
        }else {
            notifyShowError(placementId, AdError2.SHOW_ERROR.withMessage("ad is null"));
        }
    }

    @Override
    public void handlePlayInterstitial(String placementId, Adapter.ShowCallback showCallback) {
        showCallbacks.put(placementId, showCallback);
        if(loadedAds.containsKey(placementId)) {
            InterstitialAd interstitialAd = (InterstitialAd) loadedAds.remove(placementId);
            playInterstitial(placementId, interstitialAd);
        }else {
            notifyShowError(placementId, AdError2.SHOW_ERROR.withMessage("ad is null"));
        }
    }

    @Override
    public void handleShowRewardVideo(String placementId, Adapter.ShowCallback showCallback) {
        showCallbacks.put(placementId, showCallback);
        // The cast to RewardVideoAd assumes the placement was loaded through the reward video
        // path.
        if(loadedAds.containsKey(placementId)) {
            RewardVideoAd rewardVideoAd = (RewardVideoAd) loadedAds.remove(placementId);
            showRewardVideo(placementId, rewardVideoAd);
        }else {
            notifyShowError(placementId, AdError2.SHOW_ERROR.withMessage("ad is null"));
        }
    }

    @Override
    public void handleShowNative(String placementId, ViewGroup container, int position, Adapter.ShowCallback showCallback) {
        showCallbacks.put(placementId, showCallback);
        // remove returns null for an absent key, so here absence is checked after removal, not
        // with containsKey as in the other show methods.
        NativeAd nativeAd = (NativeAd)loadedAds.remove(placementId);
        if(nativeAd == null) {
            notifyShowError(placementId, AdError2.SHOW_ERROR.withMessage("ad is null"));
            return;
        }
        showNativeAd(placementId, nativeAd, container, position);

        // keep the shown ad and destroy the one shown before it
        NativeAd ad = nativeAds.remove(placementId);
        nativeAds.put(placementId, nativeAd);
        // On the first native show for a placement, nativeAds has no entry, so destroyAd receives
        // null.
        destroyAd(ad);
    }

    @Override
    public void handleShowNativeBanner(String placementId, ViewGroup container, Adapter.ShowCallback showCallback) {
        showCallbacks.put(placementId, showCallback);
        if(!loadedAds.containsKey(placementId)) {
            notifyShowError(placementId, AdError2.SHOW_ERROR.withMessage("ad is null"));
            return;
        }
        // This removes the ad and casts it to BigoAdView in one step, so a placement used here
        // must have been loaded as a banner view.
        showNativeBanner(placementId, (BigoAdView) loadedAds.remove(placementId), container);
    }

    @Override
    public void handleShowBanner(String placementId, ViewGroup iContainer, Adapter.ShowCallback showCallback) {
        showCallbacks.put(placementId, showCallback);
        if(loadedAds.containsKey(placementId)) {
            BigoAdView bigoAd = (BigoAdView) loadedAds.remove(placementId);
            showBannerAd(placementId, bigoAd, iContainer);
        }else {
            notifyShowError(placementId, AdError2.SHOW_ERROR.withMessage("ad is null"));
        }
    }

    @Override
    public void handlePlayRewardVideo(String placementId, Adapter.ShowCallback showCallback) {
        showCallbacks.put(placementId, showCallback);
        if(loadedAds.containsKey(placementId)) {
            RewardVideoAd rewardVideoAd = (RewardVideoAd) loadedAds.remove(placementId);
            playRewardVideo(placementId, rewardVideoAd);
        }else {
            notifyShowError(placementId, AdError2.SHOW_ERROR.withMessage("ad is null"));
        }
    }

    public void onAdClick(String placementId, String adId) {
        // Clicks are reported with an empty extras Bundle.
        super.notifyAdClick(placementId, adId, new Bundle());
    }

    public void onAdPrepared(Ad interstitialAd, String placementId, String adId, Bundle bundle) {
        // A result that arrives after the placement left loadingPlacements, for example after
        // destroy, is ignored and not stored.
        if(!loadingPlacements.contains(placementId)) {
            return;
        }
        // The ad waits in pendingAds and is reported as prepared, not loaded, until a
        // handleLoadPrepared* call takes it.
        pendingAds.put(placementId, interstitialAd);
        super.notifyPrepareSuccess(placementId, adId, bundle);
    }

    public void onAdLoaded(Ad rewardVideoAd, String placementId, String adId, Bundle bundle) {
        if(!loadingPlacements.contains(placementId)) {
            return;
        }
        // Storing the ad here is what makes canLoad false and isValid meaningful for this
        // placement.
        loadedAds.put(placementId, rewardVideoAd);
        super.notifyLoadSuccess(placementId, adId, bundle);
    }

    public abstract void loadBannerNative(AdRequest2 adRequest2);

    public abstract void loadInterstitial(String placementId);
    public abstract void loadRewardVideo(String placementId);
    public abstract void loadNativeAd(String placementId);

    public abstract void loadBannerAd(AdRequest2 adRequest2, BannerSize bannerSize, Map<String, Object> map);

    public abstract void showInterstitial(String placementId, InterstitialAd interstitialAd);
    public abstract void playInterstitial(String placementId, InterstitialAd interstitialAd);

    public abstract void showRewardVideo(String placementId, RewardVideoAd rewardVideoAd);
    public abstract void playRewardVideo(String placementId, RewardVideoAd rewardVideoAd);

    public abstract void showNativeAd(String placementId, NativeAd nativeAd, ViewGroup container, int position);

    public abstract void showBanner(AdRequest2 adRequest2, BannerSize bannerSize);

    public abstract void showBannerAd(String placementId, BigoAdView banner, ViewGroup group);

    public abstract void showNativeBanner(String placementId, BigoAdView banner, ViewGroup group);

    /**
     * Takes a plain Object, so it receives whatever Ad type was stored for the placement.
     */
    public abstract boolean isAdReady(Object o);

    public abstract void destroyAd(Object ad);

    /**
     * The handleLoadPrepared* methods call these hooks with the ad removed from pendingAds, which
     * can be null.
     */
    public abstract void notifyAdLoaded(AdRequest2 adRequest2, Ad ad);

    public abstract void notifyInterstitialLoadedFromPending(String placementId, Ad ad);

    public abstract void notifyNativeLoaded(String placementId, Ad ad);

    public abstract void notifyInterstitialShown(String placementId);
}
