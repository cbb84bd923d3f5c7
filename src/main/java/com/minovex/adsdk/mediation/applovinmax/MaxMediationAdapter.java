/*
 * Runs the shared load and show flow for MAX ad formats, leaving creation and display of each MAX
 * object to subclasses through abstract factory and show methods. Four maps keyed by placement id
 * hold the state: loadedAds keeps the reusable MAX object or loader, pendingAds and pendingInfos
 * keep a result ready to show, and shownAds keeps what a banner or native container currently
 * displays. A load call registers its listener, then reuses an object from loadedAds, creates one
 * if already initialized, or waits on ensureInit. Subclasses call cacheAdResult when an ad
 * arrives; each show call removes that cached ad from pendingAds, handing it to one show only.
 */
package com.minovex.adsdk.mediation.applovinmax;

import android.os.Bundle;
import android.util.Pair;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.CosmosMediationAdapter;

import core.AdRequest2;

import ads.util.AdError2;
import ads.util.CosmosLog;

import java.util.HashMap;
import java.util.Map;

import ads.max.init.MaxAdBundleHelper;

public abstract class MaxMediationAdapter extends CosmosMediationAdapter {
    /**
     * Holds the MAX object per placement across loads: an interstitial, rewarded or app-open ad, a
     * native ad loader, or, after a banner is replaced, the banner previously on screen. This
     * class only stores non-null values here.
     */
    protected final Map<String, Object> loadedAds = new HashMap<>();
    /**
     * Filled by cacheAdResult and emptied by the show methods or removeLoadedAd; while an entry
     * exists canLoad is false, so no new load starts over an unshown result.
     */
    protected final Map<String, Object> pendingAds = new HashMap<>();
    /**
     * Written and cleared together with pendingAds by cacheAdResult and removeLoadedAd; the show
     * methods in this class do not read it.
     */
    protected final Map<String, Pair<MaxAd, String>> pendingInfos = new HashMap<>();
    /**
     * Holds the banner MaxAdView or native MaxAd currently displayed per placement, so the next
     * show can recycle or destroy it.
     */
    protected final Map<String, Object> shownAds = new HashMap<>();

    /**
     * A placement may load only when no cached result waits in pendingAds and it is not in
     * loadingPlacements; e.g. after cacheAdResult("p1", ...) canLoad("p1") stays false until a
     * show or removeLoadedAd clears the entry.
     */
    @Override
    public boolean canLoad(String placementId) {
        return !pendingAds.containsKey(placementId) && !loadingPlacements.contains(placementId);
    }

    /**
     * Drops only the cached result; the MAX object in loadedAds is kept, so the next load reloads
     * it instead of creating a new one.
     */
    @Override
    public void removeLoadedAd(String placementId) {
        pendingAds.remove(placementId);
        pendingInfos.remove(placementId);
    }

    @Override
    public void loadInterstitial(AdRequest2 request, CosmosAdapter.LoadListener callback) {
        registerLoadListener(request, callback);
        String placementId = request.getPlacementId();
        // Reuse path: the interstitial created earlier is passed with the extra config to
        // MaxAdBundleHelper.applyUid2ToInterstitial and reloaded in place, and the load start is
        // reported with the media extra looked up by placement. The ad itself arrives later
        // through the subclass and cacheAdResult. Only when no object exists yet is one created,
        // at once if initialized, otherwise after ensureInit reports back.
        if (loadedAds.containsKey(placementId)) {
            CosmosLog.logInfo("ADSDK_MaxMediationAdapter", "MaxInterstitialAd is not null, only need to load");
            MaxInterstitialAd appLovinMaxInterstitialAd = (MaxInterstitialAd) loadedAds.get(placementId);
            if (appLovinMaxInterstitialAd != null) {
                MaxAdBundleHelper.applyUid2ToInterstitial(getExtraConfig(), appLovinMaxInterstitialAd);
                appLovinMaxInterstitialAd.loadAd();
            }
            notifyLoadStarted(placementId, findMediaExtra(placementId));
        } else if (initialized) {
            loadInterstitialAd(placementId, request.getRequestParams());
        } else {
            // The lambda receives the init outcome; a false status sends the init error to the
            // load listener instead of loading.
            ensureInit(placementId, (status, adError) -> {
                loadInterstitialIfAllowed(placementId, request, status, adError);
            });
        }
    }

    private void loadInterstitialIfAllowed(String placementId, AdRequest2 request, boolean isAllowed, AdError2 adError) {
        if (isAllowed) {
            loadInterstitialAd(placementId, request.getRequestParams());
        } else {
            notifyLoadFailed(placementId, findMediaExtra(placementId), adError);
        }
    }

    @Override
    public void loadNative(AdRequest2 request, CosmosAdapter.LoadListener callback) {
        registerLoadListener(request, callback);
        String placementId = request.getPlacementId();
        String mediaExtra = request.getMediaExtra();
        Map<String, Object> param = request.getRequestParams();
        // Same reuse rule as interstitials, but the native loader is reloaded and mediaExtra comes
        // straight from the request.
        if (loadedAds.containsKey(placementId)) {
            CosmosLog.logInfo("ADSDK_MaxMediationAdapter", "MaxNativeAdLoader is not null, not need to load");
            MaxNativeAdLoader nativeAdLoader = (MaxNativeAdLoader) loadedAds.get(placementId);
            if (nativeAdLoader != null) {
                MaxAdBundleHelper.applyUid2ToNativeLoader(getExtraConfig(), nativeAdLoader);
                nativeAdLoader.loadAd();
            }
            notifyLoadStarted(placementId, mediaExtra);
        } else if (initialized) {
            loadNativeAd(placementId, mediaExtra, param);
        } else {
            ensureInit(placementId, (status, adError) -> {
                loadNativeIfAllowed(placementId, mediaExtra, param, status, adError);
            });
        }
    }

    private void loadNativeIfAllowed(String placementId, String mediaExtra, Map<String, Object> param, boolean isAllowed, AdError2 adError) {
        if (isAllowed) {
            loadNativeAd(placementId, mediaExtra, param);
        } else {
            notifyLoadFailed(placementId, mediaExtra, adError);
        }
    }

    @Override
    public void loadBanner(AdRequest2 request, BannerSize size, CosmosAdapter.LoadListener callback) {
        registerLoadListener(request, callback);
        String placementId = request.getPlacementId();
        String mediaExtra = request.getMediaExtra();
        Map<String, Object> requestParam = request.getRequestParams();
        // Banners have no reuse branch: every load asks the subclass for a new banner through
        // createBannerAd. In this class only cacheAdResult fills pendingAds, which showBanner
        // later reads.
        if (initialized) {
            createBannerAd(placementId, mediaExtra, size, requestParam);
        } else {
            ensureInit(placementId, (status, adError) -> {
                loadBannerIfAllowed(placementId, mediaExtra, size, requestParam, status, adError);
            });
        }
    }

    private void loadBannerIfAllowed(String placementId, String mediaExtra, BannerSize size, Map<String, Object> requestParam, boolean isAllowed, AdError2 adError) {
        if (isAllowed) {
            createBannerAd(placementId, mediaExtra, size, requestParam);
        } else {
            notifyLoadFailed(placementId, mediaExtra, adError);
        }
    }

    public abstract void createBannerAd(String placementId, String mediaExtra, BannerSize size, Map<String, Object> requestParam);

    @Override
    public void loadRewarded(AdRequest2 request, CosmosAdapter.LoadListener callback) {
        registerLoadListener(request, callback);
        String placementId = request.getPlacementId();
        if (loadedAds.containsKey(placementId)) {
            CosmosLog.logInfo("ADSDK_MaxMediationAdapter", "MaxRewardedAd is not null, only need to load");
            MaxRewardedAd rewardedAd = (MaxRewardedAd) loadedAds.get(placementId);
            if (rewardedAd != null) {
                MaxAdBundleHelper.applyUid2ToRewarded(getExtraConfig(), rewardedAd);
                rewardedAd.loadAd();
            }
            notifyLoadStarted(placementId, findMediaExtra(placementId));
        } else if (initialized) {
            loadRewardedAd(placementId, request.getRequestParams());
        } else {
            ensureInit(placementId, (status, adError) -> {
                loadRewardedIfAllowed(placementId, request, status, adError);
            });
        }
    }

    private void loadRewardedIfAllowed(String placementId, AdRequest2 request, boolean isAllowed, AdError2 adError) {
        if (isAllowed) {
            loadRewardedAd(placementId, request.getRequestParams());
        } else {
            notifyLoadFailed(placementId, findMediaExtra(placementId), adError);
        }
    }

    @Override
    public void loadAppOpen(AdRequest2 request, CosmosAdapter.LoadListener callback) {
        registerLoadListener(request, callback);
        String placementId = request.getPlacementId();
        if (loadedAds.containsKey(placementId)) {
            CosmosLog.logInfo("ADSDK_MaxMediationAdapter", "MaxAppOpenAd is not null, only need to load");
            MaxAppOpenAd appOpenAd = (MaxAppOpenAd) loadedAds.get(placementId);
            if (appOpenAd != null) {
                MaxAdBundleHelper.applyUid2ToAppOpen(getExtraConfig(), appOpenAd);
                appOpenAd.loadAd();
            }
            notifyLoadStarted(placementId, findMediaExtra(placementId));
        } else if (initialized) {
            loadAppOpenAd(placementId, request.getRequestParams());
        } else {
            ensureInit(placementId, (status, adError) -> {
                loadAppOpenIfAllowed(placementId, request, status, adError);
            });
        }
    }

    private void loadAppOpenIfAllowed(String placementId, AdRequest2 request, boolean isAllowed, AdError2 adError) {
        if (isAllowed) {
            loadAppOpenAd(placementId, request.getRequestParams());
        } else {
            notifyLoadFailed(placementId, findMediaExtra(placementId), adError);
        }
    }

    /**
     * Called by subclasses when MAX delivers an ad: the object to show goes to pendingAds and its
     * MaxAd/String pair to pendingInfos, each replacing any earlier entry for the placement,
     * before success is reported with the network extras.
     */
    public void cacheAdResult(String placementId, String mediaExtra, Object loadedAd, Bundle networkExtra, Pair<MaxAd, String> adInfo) {
        pendingAds.put(placementId, loadedAd);
        pendingInfos.put(placementId, adInfo);
        notifyLoadSuccess(placementId, mediaExtra, networkExtra, false);
    }

    /**
     * The factory may return null; then nothing is stored, so the next load tries creation again,
     * and the failure is reported at once. On success only the MAX object is stored; the loaded ad
     * arrives later through cacheAdResult. The other three create-and-store methods follow the
     * same rule.
     */
    private void loadInterstitialAd(String placementId, Map<String, Object> requestParam) {
        MaxInterstitialAd maxInterstitialAd = createInterstitialAd(placementId, requestParam);
        if (maxInterstitialAd != null) {
            loadedAds.put(placementId, maxInterstitialAd);
        } else {
            AdError2 error = AdError2.LOAD_FAILED.withMessage("maxInterstitialAd is null");
            notifyLoadFailed(placementId, findMediaExtra(placementId), error);
        }
    }

    public abstract MaxInterstitialAd createInterstitialAd(String placementId, Map<String, Object> requestParam);

    private void loadNativeAd(String placementId, String mediaExtra, Map<String, Object> requestParam) {
        MaxNativeAdLoader maxNativeAdLoader = createNativeAdLoader(placementId, mediaExtra, requestParam);
        if (maxNativeAdLoader != null) {
            loadedAds.put(placementId, maxNativeAdLoader);
        } else {
            AdError2 error = AdError2.LOAD_FAILED.withMessage("MaxNativeAd is null");
            notifyLoadFailed(placementId, mediaExtra, error);
        }
    }

    public abstract MaxNativeAdLoader createNativeAdLoader(String apiKey, String mediaExtra, Map<String, Object> requestParam);

    private void loadAppOpenAd(String placementId, Map<String, Object> requestParam) {
        MaxAppOpenAd maxAppOpenAd = createAppOpenAd(placementId, requestParam);
        if (maxAppOpenAd != null) {
            loadedAds.put(placementId, maxAppOpenAd);
        } else {
            AdError2 error = AdError2.LOAD_FAILED.withMessage("maxAppOpenAd is null");
            notifyLoadFailed(placementId, findMediaExtra(placementId), error);
        }
    }

    public abstract MaxAppOpenAd createAppOpenAd(String placementId, Map<String, Object> requestParam);

    private void loadRewardedAd(String placementId, Map<String, Object> requestParam) {
        MaxRewardedAd maxRewardedAd = createRewardedAd(placementId, requestParam);
        if (maxRewardedAd != null) {
            loadedAds.put(placementId, maxRewardedAd);
        } else {
            AdError2 error = AdError2.LOAD_FAILED.withMessage("MaxRewardedAd is null");
            notifyLoadFailed(placementId, findMediaExtra(placementId), error);
        }
    }

    public abstract MaxRewardedAd createRewardedAd(String placementId, Map<String, Object> requestParam);

    @Override
    public void showAppOpen(String placementId, CosmosAdapter.ShowListener showListener) {
        // The super call runs first, then the listener is stored and the cached ad taken out;
        // pendingAds.remove yields null when nothing was cached, and that null is passed on to
        // showAppOpenAd unchecked.
        super.showAppOpen(placementId, showListener);
        showListeners.put(placementId, showListener);
        showAppOpenAd(placementId, (MaxAppOpenAd) pendingAds.remove(placementId));
    }

    public abstract void showAppOpenAd(String placementId, MaxAppOpenAd appOpenAd);

    @Override
    public void showRewarded(String placementId, CosmosAdapter.ShowListener showListener) {
        super.showRewarded(placementId, showListener);
        showListeners.put(placementId, showListener);
        // As with app-open ads, the cached rewarded ad is removed and passed on, possibly null.
        showRewardedAd(placementId, (MaxRewardedAd) pendingAds.remove(placementId));
    }

    public abstract void showRewardedAd(String placementId, MaxRewardedAd rewardedAd);


    @Override
    public void showInterstitial(String placementId, CosmosAdapter.ShowListener showListener) {
        super.showInterstitial(placementId, showListener);
        showListeners.put(placementId, showListener);
        // The interstitial is removed from pendingAds before display, so a second show finds
        // nothing cached.
        showInterstitialAd(placementId, (MaxInterstitialAd) pendingAds.remove(placementId));
    }

    public abstract void showInterstitialAd(String placementId, MaxInterstitialAd interstitialAd);


    @Override
    public void showBanner(String placementId, ViewGroup adContainer, CosmosAdapter.ShowListener showListener) {
        super.showBanner(placementId, adContainer, showListener);
        showListeners.put(placementId, showListener);
        // Unlike the full-screen formats, a missing banner fails here before the subclass is
        // called.
        Object preloadAd = pendingAds.remove(placementId);
        if (preloadAd == null) {
            AdError2 error = AdError2.SHOW_FAILED.withMessage("banner ad is null");
            notifyShowFailed(placementId, error);
            return;
        }
        MaxAdView maxAdView = (MaxAdView) preloadAd;
        // Whatever loadedAds held for the placement is discarded, so afterwards it holds just the
        // banner being replaced, or nothing on the first show.
        loadedAds.remove(placementId);
        // the banner shown before goes back to loadedAds so it can be loaded again
        Object oldBanner = shownAds.remove(placementId);
        if (oldBanner != null) {
            loadedAds.put(placementId, oldBanner);
        }
        // E.g. showing banner B after A: A moves from shownAds to loadedAds, and B becomes the
        // shown banner.
        shownAds.put(placementId, maxAdView);
        showBannerAd(placementId, maxAdView, adContainer);
    }

    public abstract void showBannerAd(String placementId, MaxAdView maxBanner, ViewGroup adContainer);

    @Override
    public void showNative(String placementId, ViewGroup adContainer, int showStyle, CosmosAdapter.ShowListener showListener) {
        super.showNative(placementId, adContainer, showStyle, showListener);
        showListeners.put(placementId, showListener);
        // Native show needs both the loader created at load time and a cached MaxAd; a missing
        // loader fails before pendingAds is touched, so a cached ad stays for a later attempt.
        if (!loadedAds.containsKey(placementId)) {
            AdError2 error = AdError2.SHOW_FAILED.withMessage("ad loader is null");
            notifyShowFailed(placementId, error);
            return;
        }
        MaxNativeAdLoader nativeAd = (MaxNativeAdLoader) loadedAds.get(placementId);
        Object preloadAd = pendingAds.remove(placementId);
        if (preloadAd == null) {
            AdError2 error = AdError2.SHOW_FAILED.withMessage("native ad is null");
            notifyShowFailed(placementId, error);
            return;
        }
        MaxAd ad = (MaxAd) preloadAd;
        // The previously displayed native ad is destroyed through the same loader before the new
        // one is recorded, so at most one shown native ad per placement is tracked here.
        Object oldAd = shownAds.remove(placementId);
        if (oldAd != null) {
            nativeAd.destroy((MaxAd) oldAd);
        }
        shownAds.put(placementId, ad);
        showNativeAd(placementId, nativeAd, ad, adContainer, showStyle);
    }

    public abstract void showNativeAd(String placementId, MaxNativeAdLoader nativeAd, MaxAd ad, ViewGroup adContainer, int showStyle);
}
