/*
 * Holds the per-unit state for PubMatic banners and routes the mediation entry points to the
 * abstract do* methods. The three maps move a view from bid, to loaded, to shown. Load entry
 * points wait for SDK init through cacheLoad when needed. Show entry points take the view out of
 * the cache and hand it to the main thread. The cleanup methods destroy views and drop the unit's
 * PendingTaskManager entry.
 */
package com.minovex.adsdk.inhouse.mediation.pubmatic;

import android.os.Bundle;
import android.view.ViewGroup;

import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.core.tasks.TaskDispatcher;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.adapter.MediationAdapter;
import com.minovex.adsdk.inhouse.mediation.listener.IAdLoadListener;
import com.minovex.adsdk.inhouse.mediation.listener.IAdShowListener;
import com.minovex.adsdk.inhouse.mediation.listener.IBiddingListener;
import com.minovex.adsdk.inhouse.mediation.utils.LogUtil;
import com.pubmatic.sdk.openwrap.banner.POBBannerView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class PubmaticMediationAdapter extends MediationAdapter {
    /**
     * Unit id to its loaded banner view, waiting to be shown; at most one per unit.
     */
    protected final Map<String, Object> mCacheMaps = new HashMap<>();
    /**
     * Random cacheId to the same loaded view, so that cleanup can target one specific load result.
     */
    protected final Map<String, Object> mExtraCacheMaps = new HashMap<>();
    /**
     * Unit id to a view that has won a bid but has not yet loaded its creative.
     */
    protected final Map<String, Object> mBiddingMaps = new HashMap<>();

    public abstract void destroyAd(Object ad);

    public abstract void doLoadBannerAd(RequestAd requestAd, BannerSize adSize);

    public abstract void doLoadBannerBiddingAd(RequestAd requestAd, Object o);

    public abstract void doLoadBannerBiddingRequest(RequestAd requestAd, BannerSize adSize);

    public abstract void doShowBannerAd(String adUnitId, POBBannerView bannerView, ViewGroup parent);

    public abstract void doShowBannerBiddingAd(String adUnitId, POBBannerView bannerView, ViewGroup parent);

    /**
     * A unit can load only when no request is running and no loaded ad is cached for it.
     */
    @Override
    public boolean canLoad(String adUnitId) {
        LogUtil.i("ADSDK_PubmaticAdapter", "canLoad: " + adUnitId + "  :" + mRunningSet.contains(adUnitId) + "  " + mCacheMaps.containsKey(adUnitId));
        return !mRunningSet.contains(adUnitId) && !mCacheMaps.containsKey(adUnitId);
    }

    /**
     * Destroys any unused bid view and drops the deferred impression. The cached ad is removed
     * only when it was not shown; a shown ad was already taken out of the cache by the show
     * methods.
     */
    @Override
    public void clearData(String adUnitId, String cacheId, boolean showSuccess) {
        LogUtil.i("clearData", "adUnitId:" + adUnitId + " cacheId:" + cacheId + " hasShown:" + showSuccess);
        mRunningSet.remove(adUnitId);
        destroyAd(mBiddingMaps.remove(adUnitId));
        PendingTaskManager.removeTask(adUnitId);
        if (!showSuccess) {
            mCacheMaps.remove(adUnitId);
        }
    }

    @Override
    public void destroyCacheAd(String adUnitId, String cacheId, boolean showSuccess) {
        LogUtil.i("PubmaticMediationAdapter", " destroyCacheAd adUnitId:" + adUnitId + " cacheId:" + cacheId);
        if (!showSuccess && mCacheMaps.get(adUnitId) == mExtraCacheMaps.get(cacheId)) {
            Object ad = mCacheMaps.remove(adUnitId);
            destroyAd(ad);
        }
        Object extraAd = mExtraCacheMaps.remove(cacheId);
        destroyAd(extraAd);
    }

    @Override
    public boolean isValid(String adUnitId) {
        return mCacheMaps.containsKey(adUnitId);
    }

    @Override
    public void loadBannerAd(RequestAd requestAd, BannerSize adSize, IAdLoadListener adLoadListener) {
        final String adUnitId = requestAd.getUnitId();
        setupLoadParameters(requestAd, adLoadListener);
        // Before init completes, the load is queued through cacheLoad; a failed init is reported
        // as a load error.
        if (isInit) {
            doLoadBannerAd(requestAd, adSize);
        } else {
            cacheLoad(adUnitId, (isSuccess, adError) -> {
                if (isSuccess) {
                    doLoadBannerAd(requestAd, adSize);
                } else {
                    notifyLoadError(adUnitId, requestAd.getAdRequestId(), adError);
                }
            });
        }
    }

    @Override
    public void loadBannerBiddingAd(RequestAd requestAd, IAdLoadListener adLoadListener) {
        mAdLoadListenerMap.put(requestAd.getUnitId(), adLoadListener);
        updateAdRequestId(requestAd.getUnitId(), requestAd.getAdRequestId());
        // Removed here so a later clearData cannot destroy the view that is about to load. Null is
        // passed on when no bid was stored.
        Object bidAd = mBiddingMaps.remove(requestAd.getUnitId());
        doLoadBannerBiddingAd(requestAd, bidAd);
    }

    @Override
    public void loadBannerBiddingRequest(RequestAd requestAd, BannerSize adSize, IBiddingListener biddingListener) {
        final String adUnitId = requestAd.getUnitId();
        setupBiddingLoadParameters(requestAd, biddingListener);
        if (isInit) {
            doLoadBannerBiddingRequest(requestAd, adSize);
        } else {
            // Before init completes, the bid request waits on cacheLoad; failure is reported as a
            // bidding failure.
            cacheLoad(adUnitId, (isSuccess, adError) -> {
                if (isSuccess) {
                    doLoadBannerBiddingRequest(requestAd, adSize);
                } else {
                    notifyBiddingFail(adUnitId,
                            getAdRequestId(adUnitId),
                            adError);
                }
            });
        }
    }

    @SuppressWarnings({"unused"})
    public void notifyAdClick(String adUnitId, String adRequestId) {
        Bundle extra = new Bundle();
        super.notifyAdClick(adUnitId, adRequestId, extra);
    }

    public void notifyBiddingSuccess(Object pobBannerView, String adUnitId, String adRequestId, Bundle extra) {
        // A bid arriving after the unit left the running set is dropped without being stored.
        if (!mRunningSet.contains(adUnitId)) {
            return;
        }
        mBiddingMaps.put(adUnitId, pobBannerView);
        super.notifyBiddingSuccess(adUnitId, adRequestId, extra);
    }

    /**
     * A late load result for a unit no longer running is destroyed. Otherwise the view goes into
     * both caches, and a new random cacheId is added to the bundle so destroyCacheAd can find this
     * exact view later.
     */
    public void notifyLoadSuccess(Object pobBannerView, String adUnitId, String adRequestId, Bundle extra) {
        if (!mRunningSet.contains(adUnitId)) {
            destroyAd(pobBannerView);
            return;
        }
        mCacheMaps.put(adUnitId, pobBannerView);
        String cacheId = UUID.randomUUID().toString();
        mExtraCacheMaps.put(cacheId, pobBannerView);
        if (extra == null) {
            extra = new Bundle();
        }
        extra.putString("cacheId", cacheId);
        super.notifyLoadSuccess(adUnitId, adRequestId, extra);
    }

    @Override
    public void showBannerAd(String adUnitId, ViewGroup parent, IAdShowListener showListener) {
        mAdShowListenerMap.put(adUnitId, showListener);
        if (!mCacheMaps.containsKey(adUnitId)) {
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
            return;
        }
        LogUtil.i("PubmaticMediationAdapter", "showBannerAd: " + adUnitId);
        // Removed before dispatching, so isValid turns false at once and a second show call fails
        // with "ad is null".
        POBBannerView bannerView = (POBBannerView) mCacheMaps.remove(adUnitId);
        TaskDispatcher.get().runTaskOnMainThread(() -> doShowBannerAd(adUnitId, bannerView, parent));
    }

    @Override
    public void showBannerBiddingAd(String adUnitId, ViewGroup parent, IAdShowListener showListener) {
        mAdShowListenerMap.put(adUnitId, showListener);
        if (!mCacheMaps.containsKey(adUnitId)) {
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
            return;
        }
        LogUtil.i("PubmaticMediationAdapter", "showBannerBiddingAd: " + adUnitId);

        // Same removal as in showBannerAd, taken before the main-thread task is queued.
        POBBannerView bannerView = (POBBannerView) mCacheMaps.remove(adUnitId);

        TaskDispatcher.get().runTaskOnMainThread(() -> doShowBannerBiddingAd(adUnitId, bannerView, parent));
    }
}
