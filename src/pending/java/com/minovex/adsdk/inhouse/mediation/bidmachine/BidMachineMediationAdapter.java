/*
 * Connects the mediation layer's bidding load and show calls to subclass hooks that do the
 * BidMachine work, keyed throughout by unit id. Load results come back through notifyLoadSuccess,
 * which stores the ad object in mCacheMaps, and bid results through notifyBiddingSuccess, which
 * stores the AdRequest in mAdRequestMap. Each show method removes the cached object and hands it
 * to its hook, so a cached ad is consumed once. Banners also get a random cache id in
 * mExtraCacheMaps, returned to the caller in the bundle, so destroyCacheAd can later find that
 * exact view. Bidding requests made before isInit is true wait on cacheLoad before the hook runs.
 */
package com.minovex.adsdk.inhouse.mediation.bidmachine;

import android.app.Activity;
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

import ads.interstitial.InterstitialAd2;

import io.bidmachine.AdRequest;
import io.bidmachine.banner.BannerView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import rewarded.RewardedAd2;

public abstract class BidMachineMediationAdapter extends MediationAdapter {
    /**
     * At most one loaded ad per unit id, holding a RewardedAd2, InterstitialAd2 or BannerView. Its
     * presence makes canLoad return false. Each show method removes it and casts it to the type
     * that method expects.
     */
    protected final Map<String, Object> mCacheMaps = new HashMap<>();
    /**
     * Banner views keyed by a random cache id. An entry outlives its mCacheMaps entry after a show
     * and is only removed by destroyCacheAd.
     */
    protected final Map<String, Object> mExtraCacheMaps = new HashMap<>();
    /**
     * AdRequest from the last successful bid per unit. It is dropped by clearData and after each
     * show.
     */
    protected final Map<String, AdRequest> mAdRequestMap = new HashMap<>();


    /**
     * Subclass hooks that make the network calls. Nothing in this class writes to mCacheMaps or
     * mAdRequestMap except the two notify methods below.
     */
    public abstract void doLoadRewardBiddingAd(String unitId);

    public abstract void doLoadRewardBiddingRequest(String unitId);

    public abstract void doLoadInterstitialBiddingAd(String unitId);

    public abstract void doLoadInterstitialBiddingRequest(String unitId);

    public abstract void doLoadBannerBiddingAd(String unitId, String adRequestId);

    public abstract void doLoadBannerBiddingRequest(RequestAd requestAd, BannerSize bannerSize);

    public abstract void doShowBannerBiddingAd(String unitId, BannerView bannerView, ViewGroup container);

    public abstract void doShowInterstitialBiddingAd(Activity activity, String unitId, InterstitialAd2 adObject);

    public abstract void doShowRewardBiddingAd(Activity activity, String unitId, RewardedAd2 adObject);

    public abstract void destroyAd(Object adObject);

    /**
     * hasCache tells the hook whether the unit still has a cached ad after the cache-id entry was
     * removed.
     */
    public abstract void destroyAd2(String unitId, Object adObject, boolean hasCache);

    public abstract boolean isValid(Object adObject);


    @Override
    public boolean canLoad(String unitId) {
        LogUtil.i("ADSDK_BidMachineAdapter", "canLoad: " + unitId + "  isRunning:" + mRunningSet.contains(unitId) + ",isCache: " + mCacheMaps.containsKey(unitId));
        // Allows a load only when the unit is neither running nor cached. For example, after a
        // show removes the cache entry and clearData removes the running flag, a new load is
        // allowed.
        return !mRunningSet.contains(unitId) && !mCacheMaps.containsKey(unitId);
    }


    @Override
    public void clearData(String unitId, String cacheId, boolean needReport) {
        LogUtil.i("clearData", "adUnitId:" + unitId + " cacheId:" + cacheId + " hasShown:" + needReport);
        // The running flag and the bid request are always cleared. The cached ad is removed from
        // the map, without being destroyed, only when needReport is false.
        mRunningSet.remove(unitId);
        mAdRequestMap.remove(unitId);
        if (!needReport) {
            mCacheMaps.remove(unitId);
        }


    }

    @Override
    public void destroyCacheAd(String unitId, String cacheId, boolean needReport) {
        // Uses reference equality, so the unit's cached ad is destroyed only if it is the same
        // object stored under this cacheId. A newer banner loaded for the unit under another cache
        // id survives. If neither map has an entry, both sides are null and destroyAd receives
        // null.
        if (!needReport && mCacheMaps.get(unitId) == mExtraCacheMaps.get(cacheId)) {
            Object ad = mCacheMaps.remove(unitId);
            destroyAd(ad);
        }
        // The cache-id entry is always removed. hasCache is read after the possible removal above.
        Object ad = mExtraCacheMaps.remove(cacheId);
        destroyAd2(unitId, ad, mCacheMaps.containsKey(unitId));
    }


    @Override
    public boolean isValid(String unitId) {
        // Returns false when nothing is cached. Otherwise the subclass decides whether the stored
        // object is still usable.
        if (mCacheMaps.containsKey(unitId)) {
            Object ad = mCacheMaps.get(unitId);
            return isValid(ad);
        }
        return false;
    }

    @Override
    public void loadRewardBiddingAd(String unitId, IAdLoadListener listener) {
        // The listener is stored before the hook runs, so callbacks fired by the hook can look it
        // up by unit id.
        mAdLoadListenerMap.put(unitId, listener);
        doLoadRewardBiddingAd(unitId);
    }

    @Override
    public void loadRewardBiddingRequest(final RequestAd requestAd, final IBiddingListener biddingListener) {
        final String unitId = requestAd.getUnitId();
        setupBiddingLoadParameters(requestAd, biddingListener);
        // Before initialisation the request is deferred. On failure, bidding fails with the
        // request id looked up for the unit.
        if (!isInit) {
            cacheLoad(unitId, (success, error) -> {
                if (success) {
                    doLoadRewardBiddingRequest(unitId);
                } else {
                    notifyBiddingFail(unitId, getAdRequestId(unitId), error);
                }
            });
        } else {
            doLoadRewardBiddingRequest(requestAd.getUnitId());
        }
    }

    @Override
    public void showRewardedVideoBiddingAd(Activity activity, String unitId, IAdShowListener iAdShowListener) {
        mAdShowListenerMap.put(unitId, iAdShowListener);
        if (mCacheMaps.containsKey(unitId)) {
            // Removes the entry before showing, so the same ad cannot be shown twice. The cast
            // requires that the unit was loaded as a rewarded ad.
            RewardedAd2 adObject = (RewardedAd2) mCacheMaps.remove(unitId);
            doShowRewardBiddingAd(activity, unitId, adObject);
            mAdRequestMap.remove(unitId);
        } else {
            // No cached ad produces a show error with the message "ad is null".
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    @Override
    public void loadInterBiddingAd(String unitId, IAdLoadListener iAdLoadListener) {
        mAdLoadListenerMap.put(unitId, iAdLoadListener);
        doLoadInterstitialBiddingAd(unitId);
    }

    @Override
    public void loadInterBiddingRequest(final RequestAd requestAd, final IBiddingListener biddingListener) {
        final String unitId = requestAd.getUnitId();
        setupBiddingLoadParameters(requestAd, biddingListener);
        if (!isInit) {
            cacheLoad(requestAd.getUnitId(), (success, error) -> {
                if (success) {
                    doLoadInterstitialBiddingRequest(unitId);
                } else {
                    notifyBiddingFail(unitId, getAdRequestId(unitId), error);
                }
            });
        } else {
            doLoadInterstitialBiddingRequest(unitId);
        }
    }

    @Override
    public void showInterstitialBiddingAd(Activity activity, String unitId, IAdShowListener iAdShowListener) {
        mAdShowListenerMap.put(unitId, iAdShowListener);
        if (mCacheMaps.containsKey(unitId)) {
            // The cast requires that the unit was loaded as an interstitial. The request entry is
            // dropped only after the hook returns.
            InterstitialAd2 adObject = (InterstitialAd2) mCacheMaps.remove(unitId);
            doShowInterstitialBiddingAd(activity, unitId, adObject);
            mAdRequestMap.remove(unitId);
        } else {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    @Override
    public void loadBannerBiddingAd(RequestAd requestAd, IAdLoadListener iAdLoadListener) {
        mAdLoadListenerMap.put(requestAd.getUnitId(), iAdLoadListener);
        // Unlike the other formats, banners pass the request id from the RequestAd into the hook.
        doLoadBannerBiddingAd(requestAd.getUnitId(), requestAd.getAdRequestId());
    }

    @Override
    public void showBannerBiddingAd(String unitId, ViewGroup container, IAdShowListener iAdShowListener) {
        mAdShowListenerMap.put(unitId, iAdShowListener);
        if (!mCacheMaps.containsKey(unitId)) {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
            return;
        }
        LogUtil.i("ADSDK_BidMachineAdapter", "showBannerBiddingAd: " + unitId);
        // The cache entry is removed on the calling thread, while the view is attached on the main
        // thread. mAdRequestMap is cleared right away, without waiting for that task.
        BannerView bannerView = (BannerView) mCacheMaps.remove(unitId);
        TaskDispatcher.get().runTaskOnMainThread(() -> doShowBannerBiddingAd(unitId, bannerView, container));
        mAdRequestMap.remove(unitId);
    }

    @Override
    public void loadBannerBiddingRequest(final RequestAd requestAd, final com.minovex.adsdk.inhouse.mediation.BannerSize bannerSize, final IBiddingListener biddingListener) {
        final String unitId = requestAd.getUnitId();
        setupBiddingLoadParameters(requestAd, biddingListener);
        if (!isInit) {
            cacheLoad(unitId, (success, error) -> {
                if (success) {
                    doLoadBannerBiddingRequest(requestAd, bannerSize);
                } else {
                    // Here the failure uses the request id from requestAd itself rather than a
                    // lookup by unit id.
                    notifyBiddingFail(unitId, requestAd.getAdRequestId(), error);
                }
            });
        } else {
            doLoadBannerBiddingRequest(requestAd, bannerSize);
        }
    }


    public void notifyLoadSuccess(Object adObject, String unitId, String adRequestId, Bundle bundle) {
        // A result for a unit no longer running, for example after clearData, is destroyed and
        // never cached or reported.
        if (!mRunningSet.contains(unitId)) {
            destroyAd(adObject);
            return;
        }
        this.mCacheMaps.put(unitId, adObject);
        if (adObject instanceof BannerView) {
            // Each banner gets a fresh UUID cache id, added to the bundle under "cacheId". A null
            // bundle is replaced with a new one so the id can be attached.
            String cacheId = UUID.randomUUID().toString();
            this.mExtraCacheMaps.put(cacheId, adObject);
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("cacheId", cacheId);
        }

        super.notifyLoadSuccess(unitId, adRequestId, bundle);
    }

    public void notifyBiddingSuccess(AdRequest adRequest, String unitId, String adRequestId, Bundle bundle) {
        // A late bid is dropped silently. Unlike a late load, there is no ad object to destroy.
        if (!mRunningSet.contains(unitId)) {
            return;
        }
        mAdRequestMap.put(unitId, adRequest);
        super.notifyBiddingSuccess(unitId, adRequestId, bundle);
    }


    public void notifyAdClick(String unitId, String adRequestId) {
        // Click reports always carry an empty bundle.
        super.notifyAdClick(unitId, adRequestId, new Bundle());
    }
}
