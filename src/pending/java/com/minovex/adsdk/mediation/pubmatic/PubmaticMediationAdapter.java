/*
 * Keeps the per-ad-unit banner state for the PubMatic adapter: readyBanners holds loaded views
 * waiting to be shown, and biddingBanners holds views whose bid has come back. requestBanner and
 * requestBiddingBanner register the callback, optionally wait on resolveAuction, then call the
 * subclass load methods. The subclass reports results through onBannerReceived and
 * onBidBannerReceived, which fill the maps. The show methods remove a ready view before rendering
 * it, and releaseAd clears all of this state for the unit.
 */
package com.minovex.adsdk.mediation.pubmatic;

import android.os.Bundle;
import android.view.ViewGroup;

import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.MediationAdapter;
import com.pubmatic.sdk.openwrap.banner.POBBannerView;

import java.util.HashMap;
import java.util.Map;

import adcore.AdRequest2;

import adcommon.AdError2;
import adcommon.AdLogger;

public abstract class PubmaticMediationAdapter extends MediationAdapter {
    /**
     * Keyed by ad unit; canLoad refuses a new load while a unit has an entry here.
     */
    protected final Map<String, Object> readyBanners = new HashMap<>();
    /**
     * Bid-backed views waiting for the auction result; activateBiddingBanner removes the entry
     * when it loads the view.
     */
    protected final Map<String, Object> biddingBanners = new HashMap<>();

    @Override
    public boolean canLoad(String adUnitId) {
        AdLogger.log("ADSDK_PubmaticAdapter", "canLoad: " + adUnitId + "  :" + (!loadingAdUnits.contains(adUnitId) + "  " + !readyBanners.containsKey(adUnitId)));
        // A unit can load only when it is neither loading nor holding an unshown banner.
        return !loadingAdUnits.contains(adUnitId) && !readyBanners.containsKey(adUnitId);

    }

    @Override
    public void releaseAd(String adUnitId) {
        super.releaseAd(adUnitId);
        // Clears the loading, bidding and tracker state before destroying the ready view;
        // destroyBanner ignores the null that remove returns when no view was ready.
        loadingAdUnits.remove(adUnitId);
        biddingBanners.remove(adUnitId);
        BannerTracker.clear(adUnitId);
        Object o = readyBanners.remove(adUnitId);
        destroyBanner(o);
    }

    public abstract void destroyBanner(Object o);

    @Override
    public boolean hasReadyAd(String adUnitId) {
        return readyBanners.containsKey(adUnitId);
    }

    @Override
    public void requestBanner(AdRequest2 adRequest, BannerSize bannerSize, Adapter.LoadCallback callback) {
        String adUnitId = adRequest.getAdUnitId();
        // The callback is registered before any loading starts, so results from the load or the
        // auction can find it.
        registerLoadCallback(adRequest, callback);
        // skipAuction skips resolveAuction and loads at once; otherwise the load waits for the
        // auction and fails with the auction's error.
        if (skipAuction) {
            loadBanner(adRequest, bannerSize);
        } else {
            resolveAuction(adUnitId, (success, error) -> {
                onLoadAuctionResolved(adRequest, bannerSize, adUnitId, success, error);
            });
        }
    }

    private void onLoadAuctionResolved(AdRequest2 adRequest, BannerSize bannerSize, String adUnitId, boolean success, AdError2 error) {
        if (success) {
            loadBanner(adRequest, bannerSize);
        } else {
            notifyLoadFailed(adUnitId, adRequest.getRequestId(), error);
        }
    }

    public abstract void loadBanner(AdRequest2 it, BannerSize bannerSize);


    @Override
    public void activateBiddingBanner(AdRequest2 it, Adapter.LoadCallback callback) {
        // The callback is stored under the ad unit, then prepareBiddingLoad runs before the stored
        // view is removed and handed to loadPrebidBanner, which fails the load if the view is
        // null.
        loadCallbacks.put(it.getAdUnitId(), callback);
        prepareBiddingLoad(it.getAdUnitId(), it.getRequestId());
        Object obj = biddingBanners.remove(it.getAdUnitId());
        loadPrebidBanner(it, obj);
    }

    public abstract void loadPrebidBanner(AdRequest2 it, Object prebidDataMap);

    @Override
    public void requestBiddingBanner(AdRequest2 it, BannerSize bannerSize, Adapter.BiddingCallback callback) {
        String adUnitId = it.getAdUnitId();
        registerBiddingCallback(it, callback);
        if (skipAuction) {
            loadBiddingBanner(it, bannerSize);
        } else {
            resolveAuction(adUnitId, (success, error) -> {
                onBidAuctionResolved(it, bannerSize, adUnitId, success, error);
            });
        }
    }

    private void onBidAuctionResolved(AdRequest2 it, BannerSize bannerSize, String adUnitId, boolean success, AdError2 error) {
        if (success) {
            loadBiddingBanner(it, bannerSize);
        } else {
            // The request id is looked up by ad unit here, while the load path uses the request's
            // own id.
            String requestId = findRequestId(adUnitId);
            notifyBidFailed(adUnitId, requestId, error);
        }
    }

    public abstract void loadBiddingBanner(AdRequest2 it, BannerSize bannerSize);

    public void onBannerClicked(String adUnitId, String requestId) {
        super.notifyClicked(adUnitId, requestId, new Bundle());
    }

    public void onBidBannerReceived(Object o, String adUnitId, String requestId, Bundle bundle) {
        // Results for a unit that is no longer loading, such as one released in the meantime, are
        // dropped without notifying.
        if (!loadingAdUnits.contains(adUnitId)) {
            return;
        }
        biddingBanners.put(adUnitId, o);
        super.notifyBidSuccess(adUnitId, requestId, bundle);
    }

    public void onBannerReceived(Object o, String adUnitId, String requestId, Bundle bundle) {
        if (!loadingAdUnits.contains(adUnitId)) {
            return;
        }
        readyBanners.put(adUnitId, o);
        super.notifyLoadSuccess(adUnitId, requestId, bundle);
    }

    public abstract void renderBanner(String adUnitId, POBBannerView o, ViewGroup container);

    @Override
    public void showReadyBanner(String adUnitId, ViewGroup container, Adapter.ShowCallback callback) {
        showCallbacks.put(adUnitId, callback);
        if (readyBanners.containsKey(adUnitId)) {
            // Removing the view before rendering takes it out of readyBanners, so canLoad allows a
            // new load and the same view is not shown twice.
            Object o = readyBanners.remove(adUnitId);
            renderBanner(adUnitId, (POBBannerView) o, container);
        } else {
            // A unit with no ready view reports a show failure to the callback just stored.
            AdError2 error = AdError2.SHOW_FAILED.withMessage("ad is null");
            notifyShowFailed(adUnitId, error);
        }

    }

    public abstract void renderBannerCached(String adUnitId, POBBannerView o, ViewGroup container);

    @Override
    public void showReadyBannerInGroup(String adUnitId, ViewGroup container, Adapter.ShowCallback callback) {
        // Same flow as showReadyBanner, but the view is rendered through renderBannerCached.
        showCallbacks.put(adUnitId, callback);
        if (readyBanners.containsKey(adUnitId)) {
            Object o = readyBanners.remove(adUnitId);
            renderBannerCached(adUnitId, (POBBannerView) o, container);
        } else {
            AdError2 error = AdError2.SHOW_FAILED.withMessage("ad is null");
            notifyShowFailed(adUnitId, error);
        }

    }


}
