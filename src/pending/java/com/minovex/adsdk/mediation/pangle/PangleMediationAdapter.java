/*
 * Holds the per-unit state and phase order that the Pangle adapter shares, leaving every Pangle
 * call to abstract methods. prepare registers the callback and, once the SDK is initialized,
 * starts a format's request, whose ad lands in biddingClients through onBiddingAdLoaded. load
 * moves that object out of biddingClients into the format's load step, which puts it into
 * loadedAds through onAdLoaded3. show takes it out of loadedAds and displays it, so each stored ad
 * object is shown at most once. Both stores ignore results for units that are no longer in
 * requestingAdUnits, and destroy clears that entry along with both maps.
 */
package com.minovex.adsdk.mediation.pangle;

import android.os.Bundle;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.MediationAdapter;

import java.util.HashMap;
import java.util.Map;

import admodel.AdRequest2;

import adcore.AdError2;
import adcore.AdLogger;

public abstract class PangleMediationAdapter extends MediationAdapter {
    // ads that finished loading and wait to be shown
    protected final Map<String, Object> loadedAds = new HashMap<>();

    // bid objects returned by a request, waiting to be loaded
    protected final Map<String, Object> biddingClients = new HashMap<>();

    public abstract void destroyAd(Object ad);

    //  bidding
    public abstract void startAppOpenBidding(String adUnitId, Object adm);

    public abstract void requestAppOpenAd(String adUnitId);

    public abstract void loadBannerBidding(AdRequest2 adReqParam, Object adm);

    public abstract void requestBannerAd(AdRequest2 adReqParam, BannerSize bannerSize);

    public abstract void loadInterstitialBidding(String adUnitId, Object adm);

    public abstract void requestInterstitialAd(String adUnitId);

    public abstract void loadRewardedBidding(String adUnitId, Object adm);

    public abstract void requestRewardedAd(String adUnitId);

    public abstract void showAppOpenAd(String adUnitId, PAGAppOpenAd appOpenAd);

    public abstract void showBannerAd(String adUnitId, PAGBannerAd ad, ViewGroup container);

    public abstract void showInterstitialAd(String adUnitId, PAGInterstitialAd ad);

    public abstract void showRewardedAd(String adUnitId, PAGRewardedAd ad);


    /**
     * Keeps a freshly requested ad as the unit's bid, replacing any earlier one, and reports
     * prepare success; a result for a unit not in requestingAdUnits, for example after destroy, is
     * dropped with no report.
     */
    public void onBiddingAdLoaded(Object adm, String adUnitId, String placement, Bundle bundle) {
        if (!requestingAdUnits.contains(adUnitId)) {
            return;
        }
        biddingClients.put(adUnitId, adm);
        super.onPrepareSuccess(adUnitId, placement, bundle);
    }

    /**
     * The callback is stored before the lookup, so it is in place for whichever show report
     * follows; the ad leaves loadedAds whether or not it turns out to be a PAGAppOpenAd.
     */
    @Override
    public void showAppOpen(String adUnitId, Adapter.ShowCallback showCallback) {
        super.onShowRequested(adUnitId, showCallback);
        showCallbacks.put(adUnitId, showCallback);
        Object ad = loadedAds.remove(adUnitId);
        if (ad instanceof PAGAppOpenAd) {
            showAppOpenAd(adUnitId, (PAGAppOpenAd) ad);
        } else {
            onShowFail(adUnitId,
                    AdError2.SHOW_ERROR.withMessage("ad is null"));
        }
    }

    /**
     * Same flow as showAppOpen without the onShowRequested report; the stored object is cast to
     * PAGInterstitialAd, which is what loadInterstitialBidding puts there.
     */
    @Override
    public void showInterstitial(String adUnitId, Adapter.ShowCallback showCallback) {
        showCallbacks.put(adUnitId, showCallback);
        if (loadedAds.containsKey(adUnitId)) {
            showInterstitialAd(adUnitId, (PAGInterstitialAd) loadedAds.remove(adUnitId));
        } else {
            onShowFail(adUnitId,
                    AdError2.SHOW_ERROR.withMessage("ad is null"));
        }
    }

    /**
     * The banner leaves loadedAds as it is shown, so showing it again needs a new load.
     */
    @Override
    public void showBanner(String adUnitId, ViewGroup parent, Adapter.ShowCallback showCallback) {
        showCallbacks.put(adUnitId, showCallback);
        if (!loadedAds.containsKey(adUnitId)) {
            onShowFail(adUnitId,
                    AdError2.SHOW_ERROR.withMessage("ad is null"));
            return;
        }
        showBannerAd(adUnitId, (PAGBannerAd) loadedAds.remove(adUnitId),
                parent);
    }

    @Override
    public void showRewarded(String adUnitId, Adapter.ShowCallback showCallback) {
        showCallbacks.put(adUnitId, showCallback);
        if (!loadedAds.containsKey(adUnitId)) {
            onShowFail(adUnitId,
                    AdError2.SHOW_ERROR.withMessage("ad is null"));
            return;
        }

        showRewardedAd(adUnitId, (PAGRewardedAd) loadedAds.remove(adUnitId));
    }

    /**
     * A unit accepts a new load only when no request is in flight and no ad is waiting to be
     * shown, so one unit holds at most one pending ad.
     */
    @Override
    public boolean canLoad(String adUnitId) {
        AdLogger.log("ADSDK_PangleAdapter", "canLoad: " + adUnitId);
        return !requestingAdUnits.contains(adUnitId) && !loadedAds.containsKey(adUnitId);
    }

    /**
     * Removing the unit from requestingAdUnits first turns late Pangle callbacks for it into
     * no-ops; the loaded ad, or null if there is none, goes to destroyAd.
     */
    @Override
    public void destroy(String adUnitId) {
        requestingAdUnits.remove(adUnitId);
        biddingClients.remove(adUnitId);
        destroyAd(loadedAds.remove(adUnitId));
    }

    @Override
    public boolean isReady(String adUnitId) {
        return loadedAds.containsKey(adUnitId);
    }

    /**
     * Hands the stored bid, or null when there is none, to the format's load step. Because the bid
     * is removed here, a second load without a new prepare reports a load failure.
     */
    @Override
    public void loadAppOpen(String adUnitId, Adapter.LoadCallback loadCallback) {
        loadCallbacks.put(adUnitId, loadCallback);
        startAppOpenBidding(adUnitId, biddingClients.remove(adUnitId));
    }

    /**
     * initialized is passed as requestAd's isBidding flag, so the request starts at once when the
     * SDK is up and waits for ensureInitialized otherwise.
     */
    @Override
    public void prepareAppOpen(AdRequest2 adRequest, Adapter.PrepareCallback prepareCallback) {
        String adUnitId = adRequest.getAdUnitId();
        registerPrepareCallback(adRequest, prepareCallback);
        requestAd(adUnitId, AdType.APPOPEN,
                initialized);
    }

    /**
     * Banners also record the request's placement through savePlacement before loading, unlike the
     * other formats.
     */
    @Override
    public void loadBanner(AdRequest2 adReqParam, Adapter.LoadCallback loadCallback) {
        loadCallbacks.put(adReqParam.getAdUnitId(), loadCallback);
        savePlacement(adReqParam.getAdUnitId(), adReqParam.getPlacement());
        loadBannerBidding(adReqParam, biddingClients.remove(adReqParam.getAdUnitId()));
    }

    /**
     * Banners bypass requestAd because their request also needs a size; the wait for
     * initialization and the failure report work the same way as in requestAd.
     */
    @Override
    public void prepareBanner(AdRequest2 adReqParam, BannerSize bannerSize,
            Adapter.PrepareCallback prepareCallback) {
        String adUnitId = adReqParam.getAdUnitId();
        registerPrepareCallback(adReqParam, prepareCallback);
        if (initialized) {
            requestBannerAd(adReqParam, bannerSize);
        } else {
            ensureInitialized(adUnitId, (bidSuccess, adError2) -> {
                if (bidSuccess) {
                    requestBannerAd(adReqParam, bannerSize);
                } else {
                    onPrepareFail(adUnitId,
                            adReqParam.getPlacement(),
                            adError2);
                }
            });
        }
    }

    @Override
    public void loadInterstitial(String adUnitId, Adapter.LoadCallback loadCallback) {
        loadCallbacks.put(adUnitId, loadCallback);
        loadInterstitialBidding(adUnitId, biddingClients.remove(adUnitId));
    }

    @Override
    public void prepareInterstitial(AdRequest2 adRequest, Adapter.PrepareCallback prepareCallback) {
        String adUnitId = adRequest.getAdUnitId();
        registerPrepareCallback(adRequest, prepareCallback);
        requestAd(adUnitId, AdType.INTERSTITIAL,
                initialized);
    }

    @Override
    public void loadRewarded(String adUnitId, Adapter.LoadCallback loadCallback) {
        loadCallbacks.put(adUnitId, loadCallback);
        loadRewardedBidding(adUnitId, biddingClients.remove(adUnitId));
    }

    @Override
    public void prepareRewarded(AdRequest2 adRequest, Adapter.PrepareCallback prepareCallback) {
        String adUnitId = adRequest.getAdUnitId();
        registerPrepareCallback(adRequest, prepareCallback);
        requestAd(adUnitId, AdType.REWARDED,
                initialized);
    }

    /**
     * Keeps a loaded ad for the show step and reports load success, with the same
     * requestingAdUnits guard as onBiddingAdLoaded.
     */
    public void onAdLoaded3(Object adm, String adUnitId, String placement, Bundle bundle) {
        if (!requestingAdUnits.contains(adUnitId)) {
            return;
        }
        loadedAds.put(adUnitId, adm);
        super.onLoadSuccess(adUnitId, placement, bundle);
    }

    private void loadAdByType(String adUnitId, AdType adType) {
        switch (adType) {
            case INTERSTITIAL:
                requestInterstitialAd(adUnitId);
                break;
            case APPOPEN:
                requestAppOpenAd(adUnitId);
                break;
            case REWARDED:
                requestRewardedAd(adUnitId);
                break;
            // Banners and any other type start nothing here, since banner requests go through
            // requestBannerAd.
            default:
                break;
        }
    }

    /**
     * When isBidding is false the request waits for ensureInitialized, and an initialization
     * failure is reported as a prepare failure for the unit.
     */
    private void requestAd(String adUnitId, AdType adType, boolean isBidding) {
        if (isBidding) {
            loadAdByType(adUnitId, adType);
        } else {
            ensureInitialized(adUnitId, (bidSuccess, adError2) -> {
                if (bidSuccess) {
                    loadAdByType(adUnitId, adType);
                } else {
                    onPrepareFail(adUnitId,
                            getPlacement(adUnitId), adError2);
                }
            });
        }
    }

    public void reportClick(String adUnitId, String placement) {
         // Every click is reported with an empty bundle.
         super.onAdClick(adUnitId, placement, new Bundle());
    }
}
