/*
 * Holds the format-independent half of the adapter: it keeps bid responses and loaded ad objects
 * per ad unit and turns the generic request, load, show and release calls into abstract
 * format-specific steps. A request bids at once when biddingEnabled is set, or otherwise waits on
 * awaitBidResult and bids only on success. A load then builds the ad from the stored bid. Results
 * are kept only while the unit id is in pendingIds, and each show takes the loaded object out of
 * the map, so one load serves one show.
 */
package com.minovex.adsdk.mediation.mintegral;

import android.os.Bundle;
import android.view.ViewGroup;

import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.MediationAdapter;

import java.util.HashMap;
import java.util.Map;

import adcore.AdRequest2;

import adbase.AdError2;
import adbase.AdLogger;

public abstract class MintegralMediationAdapter extends MediationAdapter {

    /**
     * Last bid per ad unit id for this instance, filled by onBidLoaded and read by the load paths
     * and setBiddingResult.
     */
    protected final Map<String, BidResponsed> bidResponses = new HashMap<>();

    /**
     * Static, so every instance of this class and its subclasses shares one map of loaded objects
     * by ad unit id; entries are an MBBannerView or one of the two bid handlers.
     */
    protected static Map<String, Object> loadedAds = new HashMap<>();

    /**
     * Completion for awaitBidResult on the banner path: success starts the banner bid with the
     * original request and size, failure reports a bid failure with the given error.
     */
    private void onBannerLoadResult(AdRequest2 request2, BannerSize bannerSize, String adUnitId, boolean success, AdError2 error) {
        if (success) {
            requestBannerBid(request2, bannerSize);
        } else {
            reportBidFail(adUnitId, getPlacementId(adUnitId), error);
        }
    }

    /**
     * On a negative result this path reports a bid failure.
     */
    private void onInterstitialLoadResult(String adUnitId, boolean success, AdError2 error) {
        if (success) {
            requestInterstitialBid(adUnitId);
        } else {
            reportBidFail(adUnitId, getPlacementId(adUnitId), error);
        }
    }

    private void onRewardVideoLoadResult(String adUnitId, boolean success, AdError2 error) {
        if (success) {
            requestRewardVideoBid(adUnitId);
        } else {
            reportBidFail(adUnitId, getPlacementId(adUnitId), error);
        }
    }

    @Override
    public void showInterstitial(String adUnitId, Adapter.ShowCallback callback) {
        // The callback is stored before either branch, so it is in place whether the show starts
        // or the failure is reported.
        showCallbacks.put(adUnitId, callback);
        if (loadedAds.containsKey(adUnitId)) {
            // remove() hands the object over, so a second show without a new load reports 'ad is
            // null'; the cast needs the unit to have been loaded as an interstitial.
            showInterstitialAd(adUnitId, (MBBidNewInterstitialHandler) loadedAds.remove(adUnitId));
        } else {
            reportShowFailed(adUnitId, AdError2.SHOW.create("ad is null"));
        }
    }

    @Override
    public void playInterstitial(String adUnitId, Adapter.ShowCallback callback) {
        showInterstitial(adUnitId, callback);
    }

    @Override
    public void showRewardVideo(String adUnitId, Adapter.ShowCallback callback) {
        showCallbacks.put(adUnitId, callback);
        if (loadedAds.containsKey(adUnitId)) {
            // Same one-show rule as interstitials; the unit must have been loaded as a rewarded ad
            // for the cast to hold.
            showRewardVideoAd(adUnitId, (MBBidRewardVideoHandler) loadedAds.remove(adUnitId));
        } else {
            reportShowFailed(adUnitId, AdError2.SHOW.create("ad is null"));
        }
    }

    @Override
    public void playRewardVideo(String adUnitId, Adapter.ShowCallback callback) {
        showCallbacks.put(adUnitId, callback);
        showRewardVideo(adUnitId, callback);
    }

    @Override
    public boolean canLoad(String adUnitId) {
        AdLogger.log("ADSDK_BidMachineAdapter", "canLoad: " + adUnitId);
        // A load is refused while the unit is pending or still holds a loaded object.
        return !pendingIds.contains(adUnitId) && !loadedAds.containsKey(adUnitId);
    }

    @Override
    public void release(String adUnitId) {
        // Removing the unit from pendingIds before releaseAd makes onBidLoaded and
        // onAdObjectLoaded drop any result that still arrives for it.
        pendingIds.remove(adUnitId);
        releaseAd(adUnitId);
    }

    @Override
    public boolean isReady(String adUnitId) {
        // Units with no loaded object are not ready; loaded ones defer to the subclass's
        // isAdReady.
        if (loadedAds.containsKey(adUnitId)) {
            return isAdReady(loadedAds.get(adUnitId));
        }
        return false;
    }

    @Override
    public void loadBanner(AdRequest2 request2, Adapter.LoadCallback callback) {
        String adUnitId = request2.getAdId();
        loadCallbacks.put(adUnitId, callback);
        onLoadStart(adUnitId, request2.getPlacement());
        loadBannerFromBid(request2);
    }

    @Override
    public void requestBanner(AdRequest2 request2, BannerSize bannerSize, Adapter.RequestCallback callback) {
        String adUnitId = request2.getAdId();
        onRequest(request2, callback);

        // With biddingEnabled the banner bid goes out at once; otherwise it waits on
        // awaitBidResult and proceeds only if that reports success.
        if (biddingEnabled) {
            requestBannerBid(request2, bannerSize);
        } else {
            awaitBidResult(adUnitId, (success, error) -> MintegralMediationAdapter.this.onBannerLoadResult(request2, bannerSize, adUnitId, success, error));
        }
    }

    @Override
    public void loadInterstitial(String adUnitId, Adapter.LoadCallback callback) {
        loadCallbacks.put(adUnitId, callback);
        loadInterstitialFromBid(adUnitId);
    }

    @Override
    public void requestInterstitial(AdRequest2 request2, Adapter.RequestCallback callback) {
        String adUnitId = request2.getAdId();
        onRequest(request2, callback);
        if (biddingEnabled) {
            requestInterstitialBid(adUnitId);
        } else {
            awaitBidResult(adUnitId, (success, error) -> MintegralMediationAdapter.this.onInterstitialLoadResult(adUnitId, success, error));
        }
    }

    @Override
    public void loadRewardVideo(String adUnitId, Adapter.LoadCallback callback) {
        loadCallbacks.put(adUnitId, callback);
        loadRewardVideoFromBid(adUnitId);

    }

    @Override
    public void requestRewardVideo(AdRequest2 request2, Adapter.RequestCallback callback) {
        String adUnitId = request2.getAdId();
        onRequest(request2, callback);
        if (biddingEnabled) {
            requestRewardVideoBid(request2.getAdId());
        } else {
            awaitBidResult(adUnitId, (success, error) -> MintegralMediationAdapter.this.onRewardVideoLoadResult(adUnitId, success, error));
        }
    }

    public void notifyAdClicked(String adUnitId, String placementId) {
        super.reportClick(adUnitId, placementId, new Bundle());
    }

    @Override
    public void showBanner(String adUnitId, ViewGroup viewGroup, Adapter.ShowCallback callback) {
        showCallbacks.put(adUnitId, callback);
        if (loadedAds.containsKey(adUnitId)) {
            // Taking the view out of the map means one banner load serves one show; the cast needs
            // a banner view stored for this unit.
            showBannerAd(adUnitId, (MBBannerView) loadedAds.remove(adUnitId), viewGroup);
        } else {
            reportShowFailed(adUnitId, AdError2.SHOW.create("ad is null"));
        }
    }

    public void onBidLoaded(BidResponsed bidResponsed, String adUnitId, String placementId, Bundle bidded) {
        // Bids for units no longer in pendingIds are ignored, so nothing is stored or reported
        // after release.
        if (!pendingIds.contains(adUnitId)) {
            return;
        }
        bidResponses.put(adUnitId, bidResponsed);
        super.reportBidLoaded(adUnitId, placementId, bidded);
    }

    @Override
    public void playBanner(String adUnitId, ViewGroup viewGroup, Adapter.ShowCallback callback) {
        showBanner(adUnitId, viewGroup, callback);
    }

    public void onAdObjectLoaded(Object adObject, String adUnitId, String placementId, Bundle bidded) {
        if (!pendingIds.contains(adUnitId)) {
            return;
        }
        // Stored before reportAdLoaded, so isReady and the show methods already find the object
        // when the load is reported.
        loadedAds.put(adUnitId, adObject);
        super.reportAdLoaded(adUnitId, placementId, bidded);
    }

    public abstract void releaseAd(String adUnitId);

    /**
     * Each request*Bid must store a bid through onBidLoaded before the matching load*FromBid can
     * build the ad from it.
     */
    public abstract void loadBannerFromBid(AdRequest2 request2);

    public abstract void requestBannerBid(AdRequest2 request2, BannerSize size);

    public abstract void loadInterstitialFromBid(String adUnitId);

    public abstract void requestInterstitialBid(String adUnitId);

    public abstract void loadRewardVideoFromBid(String adUnitId);

    public abstract void requestRewardVideoBid(String adUnitId);

    public abstract void showBannerAd(String adUnitId, MBBannerView bannerView, ViewGroup viewGroup);

    public abstract void showInterstitialAd(String adUnitId, MBBidNewInterstitialHandler object);

    public abstract void showRewardVideoAd(String adUnitId, MBBidRewardVideoHandler object);

    /**
     * Decides readiness for an object held in loadedAds; isReady calls it only for units that have
     * one.
     */
    public abstract boolean isAdReady(Object object);

}
