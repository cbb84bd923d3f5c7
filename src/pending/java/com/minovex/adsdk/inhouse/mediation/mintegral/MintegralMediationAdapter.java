/*
 * Base for a Mintegral mediation adapter that turns the host SDK's bidding, load and show calls
 * into calls on abstract do* hooks that subclasses implement. Bidding requests run at once when
 * isInit is set; otherwise they wait in cacheLoad and then either run or report a bidding failure
 * with the init error. Each loaded ad object is stored twice: under its unit id in a static map
 * that the show methods read, and under a fresh UUID cache id that goes back in the load bundle so
 * destroyCacheAd can find it later. Show methods remove the unit entry before showing, so a second
 * show for the same unit reports "ad is null" until another load succeeds.
 */
package com.minovex.adsdk.inhouse.mediation.mintegral;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.core.tasks.TaskDispatcher;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.adapter.MediationAdapter;
import com.minovex.adsdk.inhouse.mediation.listener.IAdLoadListener;
import com.minovex.adsdk.inhouse.mediation.listener.IAdShowListener;
import com.minovex.adsdk.inhouse.mediation.listener.IBiddingListener;
import com.minovex.adsdk.inhouse.mediation.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class MintegralMediationAdapter extends MediationAdapter {

    /**
     * Static, so every instance of every subclass shares it. It maps unit id to the latest loaded
     * ad object until that object is shown, cleared or destroyed, and a later load for the same
     * unit replaces the entry.
     */
    protected static Map<String, Object> mCacheMaps = new HashMap<>();
    /**
     * Per instance, unlike the two static maps. It holds the bid response for each unit from
     * notifyBiddingSuccess until a bidding show variant or clearData removes it.
     */
    protected final Map<String, BidResponsed> mBidResponseMap = new HashMap<>();
    /**
     * Static map from a random cache id to a loaded object, which keeps the object reachable after
     * a show has removed the unit entry and until destroyCacheAd runs for that cache id.
     */
    protected static Map<String, Object> mExtraCacheMaps = new HashMap<>();

    public void notifyAdClick(String unitId, String adRequestId) {
        super.notifyAdClick(unitId, adRequestId, new Bundle());
    }

    /**
     * If clearData has already taken the unit out of mRunningSet, the object is destroyed at once
     * and no success is reported. Otherwise a null bundle is replaced so the "cacheId" key can
     * always be added.
     */
    public void notifyLoadSuccess(Object object, String unitId, String adId, Bundle bundle) {
        if (!mRunningSet.contains(unitId)) {
            destroyAd(object);
            return;
        }
        mCacheMaps.put(unitId, object);

        // Each load gets a new id, so two loads of one unit keep separate entries here even though
        // the unit-level entry is overwritten.
        String cacheId = UUID.randomUUID().toString();
        mExtraCacheMaps.put(cacheId, object);

        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("cacheId", cacheId);
        super.notifyLoadSuccess(unitId, adId, bundle);
    }

    /**
     * A late bid for a unit that is no longer running is dropped with no callback, and the
     * response is not stored.
     */
    public void notifyBiddingSuccess(BidResponsed response, String unitId, String adId, Bundle bundle) {
        if (!mRunningSet.contains(unitId)) {
            return;
        }
        mBidResponseMap.put(unitId, response);
        super.notifyBiddingSuccess(unitId, adId, bundle);
    }


    @Override
    public boolean canLoad(String unitId) {
        LogUtil.i("ADSDK_MintegralAdapter", "canLoad: " + unitId + "  isRunning:" + mRunningSet.contains(unitId)
                + ",isCache: " + mCacheMaps.containsKey(unitId));

        // False while a request is in flight or an unshown ad is cached. For example, after a show
        // removes the entry and clearData removes the running mark, this returns true.
        return (!mRunningSet.contains(unitId) && !mCacheMaps.containsKey(unitId));
    }

    @Override
    public boolean isValid(String unitId) {
        // The validity test is left to the subclass on the cached object, and with nothing cached
        // the answer is false.
        if (mCacheMaps.containsKey(unitId)) {
            Object object = mCacheMaps.get(unitId);
            return isValid(object);
        }
        return false;
    }

    public abstract boolean isValid(Object object);

    @Override
    public void destroyCacheAd(String unitId, String cacheId, boolean isCache) {
        // With isCache false the unit-level entry is also removed and destroyed if it still holds
        // this cacheId's object. The cacheId entry is always removed and destroyed, and destroyAd
        // receives null for any key that is absent.
        if (!isCache && mCacheMaps.get(unitId) == mExtraCacheMaps.get(cacheId)) {
            Object object = mCacheMaps.remove(unitId);
            destroyAd(object);
        }

        Object objectExtra = mExtraCacheMaps.remove(cacheId);
        destroyAd(objectExtra);
    }

    public abstract void destroyAd(Object object);

    @Override
    public void loadRewardBiddingRequest(RequestAd request, IBiddingListener listener) {
        String unitId = request.getUnitId();
        // This runs before either branch, so what it records for the unit is in place for the
        // subclass request and for the failure path, which reads getAdRequestId(unitId).
        setupBiddingLoadParameters(request, listener);
        if (isInit) {
            doLoadRewardBiddingRequest(request.getUnitId());
        } else {
            // The request is deferred until initialization finishes. A failed init is reported to
            // the bidding listener with the error it produced, and the subclass request is never
            // made.
            cacheLoad(unitId, (isInitSuc, error) -> {
                if (isInitSuc) {
                    doLoadRewardBiddingRequest(unitId);
                } else {
                    notifyBiddingFail(unitId, getAdRequestId(unitId), error);
                }
            });
        }
    }

    public abstract void doLoadRewardBiddingRequest(String unitId);

    @Override
    public void loadRewardBiddingAd(String unitId, IAdLoadListener listener) {
        // The listener is stored before the subclass load starts, so callbacks raised during
        // doLoadRewardBiddingAd can reach it.
        mAdLoadListenerMap.put(unitId, listener);
        doLoadRewardBiddingAd(unitId);

    }

    public abstract void doLoadRewardBiddingAd(String unitId);

    public abstract void doShowRewardAd(Activity activity, String unitId, MBBidRewardVideoHandler handler);

    @Override
    public void showRewardedVideoAd(Activity activity, String unitId, IAdShowListener listener) {
        mAdShowListenerMap.put(unitId, listener);

        // The entry is removed as it is handed over. The cast requires the unit's object to be an
        // MBBidRewardVideoHandler, and another type stored under this unit throws
        // ClassCastException here.
        if (mCacheMaps.containsKey(unitId)) {
            doShowRewardAd(activity, unitId, (MBBidRewardVideoHandler) mCacheMaps.remove(unitId));
        } else {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }


    @Override
    public void showRewardedVideoBiddingAd(Activity activity, String unitId, IAdShowListener listener) {
        mAdShowListenerMap.put(unitId, listener);

        // The bid response is removed after this call returns, whether the show succeeded or
        // reported "ad is null".
        showRewardedVideoAd(activity, unitId, listener);

        mBidResponseMap.remove(unitId);
    }

    @Override
    public void loadInterBiddingRequest(RequestAd request, IBiddingListener listener) {
        String unitId = request.getUnitId();
        setupBiddingLoadParameters(request, listener);
        if (isInit) {
            // Same deferral as the rewarded path; the captured unitId is used in both branches.
            doLoadInterstitialBiddingRequest(unitId);
        } else {
            cacheLoad(request.getUnitId(), (isInitSuc, error) -> {
                if (isInitSuc) {
                    doLoadInterstitialBiddingRequest(unitId);
                } else {
                    notifyBiddingFail(unitId, getAdRequestId(unitId), error);
                }


            });
        }

    }

    public abstract void doLoadInterstitialBiddingRequest(String unitId);

    @Override
    public void loadInterBiddingAd(String unitId, IAdLoadListener listener) {
        mAdLoadListenerMap.put(unitId, listener);
        doLoadInterstitialBiddingAd(unitId);
    }

    public abstract void doLoadInterstitialBiddingAd(String unitId);

    public abstract void doShowInterstitialAd(Activity activity, String unitId, MBBidNewInterstitialHandler handler);

    @Override
    public void showInterstitialAd(Activity activity, String unitId, IAdShowListener listener) {
        mAdShowListenerMap.put(unitId, listener);
        // The entry is removed on handover, and the cast requires an MBBidNewInterstitialHandler
        // under this unit.
        if (mCacheMaps.containsKey(unitId)) {
            doShowInterstitialAd(activity, unitId, (MBBidNewInterstitialHandler) mCacheMaps.remove(unitId));
        } else {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }


    @Override
    public void showInterstitialBiddingAd(Activity activity, String unitId, IAdShowListener listener) {
        showInterstitialAd(activity, unitId, listener);
        mBidResponseMap.remove(unitId);
    }

    @Override
    public void loadBannerBiddingRequest(RequestAd request, BannerSize bannerSize, IBiddingListener listener) {

        String unitId = request.getUnitId();
        setupBiddingLoadParameters(request, listener);
        if (isInit) {
            // Banner requests pass the whole request and the requested size to the subclass, not
            // only the unit id.
            doLoadBannerBiddingRequest(request, bannerSize);
        } else {
            cacheLoad(unitId, (isInitSuc, error) -> {
                if (isInitSuc) {
                    doLoadBannerBiddingRequest(request, bannerSize);
                } else {
                    notifyBiddingFail(unitId, getAdRequestId(unitId), error);
                }
            });
        }
    }

    public abstract void doLoadBannerBiddingRequest(RequestAd request, BannerSize bannerSize);

    @Override
    public void loadBannerBiddingAd(RequestAd request, IAdLoadListener listener) {
        mAdLoadListenerMap.put(request.getUnitId(), listener);
        // Unlike the rewarded and interstitial loads, the banner load also records the request's
        // ad request id before loading.
        updateAdRequestId(request.getUnitId(), request.getAdRequestId());
        doLoadBannerBiddingAd(request);
    }

    public abstract void doLoadBannerBiddingAd(RequestAd request);

    public abstract void doShowBannerAd(String unitId, MBBannerView bannerView, ViewGroup viewGroup);

    @Override
    public void showBannerAd(String unitId, ViewGroup viewGroup, IAdShowListener listener) {
        mAdShowListenerMap.put(unitId, listener);

        if (!mCacheMaps.containsKey(unitId)) {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
            return;
        }

        LogUtil.i("MintegralMediationAdapter", "showBannerAd adUnitId: " + unitId);
        // The entry is removed on the calling thread and only the view work is posted to the main
        // thread, so the unit reads as empty even before doShowBannerAd runs.
        MBBannerView ad = (MBBannerView) mCacheMaps.remove(unitId);
        TaskDispatcher.get().runTaskOnMainThread(() -> doShowBannerAd(unitId, ad, viewGroup));
    }

    @Override
    public void showBannerBiddingAd(String unitId, ViewGroup viewGroup, IAdShowListener listener) {
        showBannerAd(unitId, viewGroup, listener);
        mBidResponseMap.remove(unitId);
    }

    @Override
    public void clearData(String unitId, String cacheId, boolean isCache) {
        LogUtil.i("MintegralMediationAdapter", "clearData adUnitId:" + unitId + " cacheId:" + cacheId + " hasShown:" + isCache);
        // Removing the running mark makes any later notifyLoadSuccess for this unit destroy its
        // object instead of caching it.
        mRunningSet.remove(unitId);

        mBidResponseMap.remove(unitId);
        // The unit entry is only removed here, not destroyed, and the object stays reachable
        // through its cache id in mExtraCacheMaps.
        if (!isCache) {
            mCacheMaps.remove(unitId);
        }
    }

}
