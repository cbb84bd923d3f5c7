/*
 * Holds the bookkeeping shared by the BidMachine adapter and routes the mediation layer's bid,
 * load and show calls to abstract per-format hooks. Two maps keyed by unit id carry the state.
 * adRequests holds requests whose auction succeeded until a load or show removes them, and
 * loadedAds holds loaded ad objects until a show or destroy2 takes them out. Both
 * onBidRequestSuccess and onAdReady ignore unit ids that are no longer active, so late SDK
 * callbacks for a destroyed unit store nothing. The expected order for a unit is bid, then load,
 * then show.
 */
package com.minovex.adsdk.mediation.bidmachine;

import android.os.Bundle;
import android.view.ViewGroup;

import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.MediationAdapter;

import io.bidmachine.AdRequest;
import io.bidmachine.banner.BannerView;
import io.bidmachine.interstitial.InterstitialAd;
import io.bidmachine.rewarded.RewardedAd;

import java.util.HashMap;
import java.util.Map;

import core.AdRequest2;

import base.AdError2;
import base.AdLogger;

public abstract class BidMachineMediationAdapter extends MediationAdapter {

    /**
     * Filled only by onAdReady and emptied by a show or destroy2, so a loaded ad is shown at most
     * once.
     */
    protected final Map<String, Object> loadedAds = new HashMap<>();
    /**
     * Filled only by onBidRequestSuccess; the subclass reads it in its load methods and when
     * reporting the bidding result.
     */
    protected final Map<String, AdRequest> adRequests = new HashMap<>();


    /**
     * Takes the loaded ad out of loadedAds, shows it, then drops the unit's stored request. With
     * nothing loaded it reports SHOW_FAILED with "ad is null". The cast requires that the unit
     * loaded an InterstitialAd.
     */
    @Override
    public void showInterstitial(String unitId, Adapter.ShowCallback showCallback) {
        showCallbacks.put(unitId, showCallback);
        if (loadedAds.containsKey(unitId)) {
            showInterstitialAd(unitId, (InterstitialAd) loadedAds.remove(unitId));
            adRequests.remove(unitId);

        } else {
            notifyShowError(unitId, AdError2.SHOW_FAILED.withMessage("ad is null"));
        }
    }

    /**
     * Same as showInterstitial, for a RewardedAd.
     */
    @Override
    public void showRewarded(String unitId, Adapter.ShowCallback showCallback) {
        showCallbacks.put(unitId, showCallback);
        if (loadedAds.containsKey(unitId)) {
            showRewardedAd(unitId, (RewardedAd) loadedAds.remove(unitId));
            adRequests.remove(unitId);
        } else {
            notifyShowError(unitId, AdError2.SHOW_FAILED.withMessage("ad is null"));
        }
    }

    /**
     * A unit may load only when it is not active and holds no loaded ad. For example, once
     * onAdReady has stored an ad, canLoad stays false until a show or destroy2 removes it.
     */
    @Override
    public boolean canLoad(String unitId) {
        AdLogger.log( "ADSDK_BidMachineAdapter" , "canLoad: " + unitId);
        return !activeIds.contains(unitId) && !loadedAds.containsKey(unitId);
    }

    /**
     * Clears all per-unit state kept here and destroys the cached loaded ad, if there is one. Once
     * the unit id has left activeIds, later bid or load callbacks for it are ignored.
     */
    @Override
    public void destroy2(String unitId) {
        activeIds.remove(unitId);
        adRequests.remove(unitId);
        Object ad = loadedAds.remove(unitId);
        destroyAd(ad);
    }

    /**
     * Only a cached ad can be ready; its readiness then comes from the SDK through isAdReady.
     */
    @Override
    public boolean isReady(String unitId) {
        if (loadedAds.containsKey(unitId)) {
            return isAdReady(loadedAds.get(unitId));
        } else {
            return false;
        }
    }

    @Override
    public void loadBanner(AdRequest2 adRequest, Adapter.LoadCallback loadCallback) {
        loadCallbacks.put(adRequest.getAdUnitId(), loadCallback);
        loadBannerAd(adRequest.getAdUnitId(),adRequest.getPlacementId());
    }

    /**
     * When biddingEnabled is set, the auction starts at once. Otherwise requestBidding is
     * consulted first: the auction starts only on a positive result, and a negative result is
     * reported as a bid failure carrying the error it supplied.
     */
    @Override
    public void loadBannerWithBidding(AdRequest2 adRequest, BannerSize mappedSize, Adapter.BiddingLoadCallback callback) {
        final String unitId = adRequest.getAdUnitId();
        registerBiddingCallback(adRequest, callback);

        if (biddingEnabled) {
            requestBannerBid(adRequest, mappedSize);
            return;
        }
        requestBidding(unitId, (result, _data) -> onBannerBidResult(adRequest, mappedSize, unitId, result, _data));
    }

    private void onBannerBidResult(AdRequest2 adRequest, BannerSize mappedSize, String unitId, boolean result, AdError2 _data) {
        if (result) {
            requestBannerBid(adRequest, mappedSize);
        } else {
            notifyBidFailed(unitId, adRequest.getPlacementId(),  _data);
        }
    }

    @Override
    public void loadInterstitial(String unitId, Adapter.LoadCallback loadCallback) {
        loadCallbacks.put(unitId, loadCallback);
        loadInterstitialAd(unitId);
    }

    /**
     * Same decision as loadBannerWithBidding, starting an interstitial auction.
     */
    @Override
    public void loadInterstitialWithBidding(AdRequest2 adRequest, Adapter.BiddingLoadCallback callback) {
        final String unitId = adRequest.getAdUnitId();
        registerBiddingCallback(adRequest, callback);

        if (biddingEnabled) {
            requestInterstitialBid(unitId);
            return;
        }
        requestBidding(adRequest.getAdUnitId(), (result, _data) -> onInterstitialBidResult(unitId, result, _data));
    }

    private void onInterstitialBidResult(String unitId, boolean result, AdError2 _data) {
        if (result) {
            requestInterstitialBid(unitId);
        } else {
            notifyBidFailed(unitId,getPlacement(unitId),_data);
        }
    }

    @Override
    public void loadRewarded(String unitId, Adapter.LoadCallback loadCallback) {
        loadCallbacks.put(unitId, loadCallback);
        loadRewardedAd(unitId);
    }

    /**
     * Same decision as loadBannerWithBidding, starting a rewarded auction.
     */
    @Override
    public void loadRewardedWithBidding(AdRequest2 adRequest, Adapter.BiddingLoadCallback callback) {

        final String unitId = adRequest.getAdUnitId();
        registerBiddingCallback(adRequest, callback);

        if (biddingEnabled) {
            requestRewardedBid(adRequest.getAdUnitId());
            return;
        }
        requestBidding(unitId, (result, _data) -> onRewardedBidResult(unitId, result, _data));
    }

    private void onRewardedBidResult(String unitId, boolean result, AdError2 _data) {
        if (result) {
            requestRewardedBid(unitId);
        } else {
            notifyBidFailed(unitId,getPlacement(unitId),_data);
        }
    }

    /**
     * Clicks are reported with an empty Bundle.
     */
    public void reportClick(String unitId, String placementId) {
        super.notifyClicked(unitId, placementId, new Bundle());
    }

    public abstract void loadBannerAd(String unitId,String placementId);
    public abstract void requestBannerBid(AdRequest2 request , BannerSize bannerSize);

    public abstract void loadInterstitialAd(String unitId);
    public abstract void requestInterstitialBid(String unitId);

    public abstract void loadRewardedAd(String unitId);
    public abstract void requestRewardedBid(String unitId);

    public abstract void destroyAd(Object ad);

    public abstract void showBannerAd(String unitId, BannerView bannerView, ViewGroup parent);
    public abstract void showInterstitialAd(String unitId, InterstitialAd interstitialAd);
    public abstract void showRewardedAd(String unitId, RewardedAd rewardedAd);
    public abstract boolean isAdReady(Object ad);


    /**
     * Keeps the request for the later load only while the unit is active, then reports the bid. A
     * stale callback for an inactive unit is dropped without any report.
     */
    public void onBidRequestSuccess(AdRequest adRequest, String unitId, String placementId, Bundle extraInfo) {
        if (!activeIds.contains(unitId)) {
            return;
        }
        adRequests.put(unitId, adRequest);
        super.notifyBidLoaded(unitId, placementId, extraInfo);
    }

    @Override
    public void showBanner(String unitId, ViewGroup parent, Adapter.ShowCallback callback) {
        showCallbacks.put(unitId, callback);
        if (loadedAds.containsKey(unitId)) {
            showBannerAd(unitId, (BannerView) loadedAds.remove(unitId), parent);
            adRequests.remove(unitId);
        } else {
            notifyShowError(unitId, AdError2.SHOW_FAILED.withMessage("ad is null"));
        }
    }

    /**
     * Caches the ad for a later show only while the unit is active; otherwise the ready event is
     * dropped and nothing is reported.
     */
    public void onAdReady(Object ad, String unitId, String placementId, Bundle extraInfo) {
        if (!activeIds.contains(unitId)) {
            return;
        }
        loadedAds.put(unitId, ad);
        super.notifyLoaded(unitId, placementId, extraInfo);
    }
}
