/*
 * Keeps loaded ad objects between load and show. notifyLoadSuccess stores each ad under its unit
 * id in mCacheMaps and under a fresh UUID cacheId in mExtraCacheMaps, then adds that cacheId to
 * the success bundle. The show methods take the ad out of mCacheMaps by unit id, check its type
 * and hand it to the abstract doShow hooks. clearData and destroyCacheAd drop entries by unit id
 * or by cacheId. When the SDK is not initialized, loads wait on cacheLoad, and the doLoad hooks
 * must report through notifyLoadSuccess for the caches to fill.
 */
package com.minovex.adsdk.inhouse.mediation.line;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdVideoReward;
import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.core.tasks.TaskDispatcher;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.adapter.MediationAdapter;
import com.minovex.adsdk.inhouse.mediation.listener.IAdLoadListener;
import com.minovex.adsdk.inhouse.mediation.listener.IAdShowListener;
import com.minovex.adsdk.inhouse.mediation.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class LineMediationAdapter extends MediationAdapter {


    /**
     * Holds at most one ready ad per unit id; a second success for the same unit replaces the
     * earlier object.
     */
    public final Map<String/*adUnitId*/, Object> mCacheMaps = new HashMap<>();
    /**
     * Holds the same objects keyed by cacheId. Entries stay after a show removes the unit entry,
     * until destroyCacheAd removes them.
     */
    public final Map<String/*cacheId*/, Object> mExtraCacheMaps = new HashMap<>();

    /**
     * 未在加载且无缓存时才可加载
     */
    @Override
    public boolean canLoad(String unitId) {
        LogUtil.i("LineMediationAdapter", "canLoad: " + unitId + " isRunning:"
                + mRunningSet.contains(unitId) + ",isCache: " + mCacheMaps.containsKey(unitId));
        return !mRunningSet.contains(unitId) && !mCacheMaps.containsKey(unitId);
    }

    /**
     * 释放load后的对象
     */
    @Override
    public void clearData(String unitId, String cacheId, boolean isShowSuc) {
        LogUtil.i("LineMediationAdapter", "clearData: " + unitId + " cacheId: " + cacheId + " hasShown: " + isShowSuc);
        mRunningSet.remove(unitId);
        // A shown ad was already removed by its show method. An unshown one is dropped here, so
        // canLoad allows a new load.
        if (!isShowSuc) {
            mCacheMaps.remove(unitId);
        }
    }

    /**
     * 主动销毁取出的对象
     */
    @Override
    public void destroyCacheAd(String unitId, String cacheId, boolean hasShown) {
        Object cacheObject = null;
        // Compares by reference: the unit entry is destroyed only while it is the very object
        // recorded under cacheId, so a newer ad loaded for the same unit survives. If neither key
        // is present, both gets return null, the test passes and doDestroyAd receives null.
        if (!hasShown && mCacheMaps.get(unitId) == mExtraCacheMaps.get(cacheId)) {
            cacheObject = mCacheMaps.remove(unitId);
            doDestroyAd(cacheObject);
        }
        // The cacheId entry is removed and destroyed in either case, so doDestroyAd can receive
        // the same object twice.
        cacheObject = mExtraCacheMaps.remove(cacheId);
        doDestroyAd(cacheObject);
    }

    @Override
    public boolean isValid(String adUnitId) {
        return mCacheMaps.containsKey(adUnitId);
    }

    @Override
    public void loadBannerAd(RequestAd requestAd, BannerSize bannerSize, IAdLoadListener listener) {
        String unitId = requestAd.getUnitId();
        String adRequestId = requestAd.getAdRequestId();
        Map<String, Object> extras = requestAd.getExtras();
        setupLoadParameters(requestAd, listener);
        // Before initialization the request is held by cacheLoad and replayed only if init
        // succeeds; otherwise the init error becomes the load error.
        if (isInit) {
            doLoadBannerAd(unitId, adRequestId, bannerSize, extras);
        } else {
            cacheLoad(unitId, (success, adError) -> {
                if (success) {
                    doLoadBannerAd(unitId, adRequestId, bannerSize, extras);
                } else {
                    notifyLoadError(unitId, adRequestId, adError);
                }
            });
        }
    }

    @Override
    public void loadInterstitialAd(RequestAd requestAd, IAdLoadListener listener) {
        String unitId = requestAd.getUnitId();
        setupLoadParameters(requestAd, listener);
        if (isInit) {
            doLoadInterstitialAd(unitId);
        } else {
            cacheLoad(unitId, (success, adError) -> {
                if (success) {
                    doLoadInterstitialAd(unitId);
                } else {
                    notifyLoadError(unitId, getAdRequestId(unitId), adError);
                }
            });
        }
    }

    @Override
    public void loadRewardedVideoAd(RequestAd requestAd, IAdLoadListener listener) {
        String unitId = requestAd.getUnitId();
        setupLoadParameters(requestAd, listener);
        if (isInit) {
            doLoadRewardAd(unitId);
        } else {
            cacheLoad(unitId, (success, adError) -> {
                if (success) {
                    doLoadRewardAd(unitId);
                } else {
                    notifyLoadError(unitId, getAdRequestId(unitId), adError);
                }
            });
        }
    }

    public void notifyLoadSuccess(Object cacheAd, String unitId, String adRequestId, Bundle bundle) {
        // Results for units no longer in mRunningSet, for example after clearData, are discarded
        // without caching or notifying.
        if (!mRunningSet.contains(unitId)) { // 不在加载中则忽略
            return;
        }
        mCacheMaps.put(unitId, cacheAd);
        // A new random UUID per success, so two loads of the same unit get different cacheIds.
        String cacheId = UUID.randomUUID().toString();
        mExtraCacheMaps.put(cacheId, cacheAd);
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("cacheId", cacheId);
        super.notifyLoadSuccess(unitId, adRequestId, bundle);
    }

    @Override
    public void showBannerAd(String unitId, ViewGroup viewGroup, IAdShowListener listener) {
        mAdShowListenerMap.put(unitId, listener);
        // instanceof is false for a missing entry, so an absent ad, or one of another format,
        // fails the show and stays in the map.
        if (mCacheMaps.get(unitId) instanceof FiveAdCustomLayout) {
            LogUtil.i("LineMediation", "showBannerAd adUnitId: " + unitId);
            // Removed before showing, so each loaded ad is shown at most once and canLoad allows
            // the next load.
            FiveAdCustomLayout ad = (FiveAdCustomLayout) mCacheMaps.remove(unitId);
            // View work is posted to the main thread; interstitial and rewarded shows run on the
            // caller's thread.
            TaskDispatcher.get().runTaskOnMainThread(() -> doShowBannerAd(unitId, ad, viewGroup));
        } else {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    @Override
    public void showInterstitialAd(Activity activity, String unitId, IAdShowListener listener) {
        mAdShowListenerMap.put(unitId, listener);
        if (mCacheMaps.get(unitId) instanceof FiveAdInterstitial) {
            FiveAdInterstitial ad = (FiveAdInterstitial) mCacheMaps.remove(unitId);
            doShowInterstitialAd(activity, unitId, ad);
        } else {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    @Override
    public void showRewardedVideoAd(Activity activity, String unitId, IAdShowListener listener) {
        mAdShowListenerMap.put(unitId, listener);
        if (mCacheMaps.get(unitId) instanceof FiveAdVideoReward) {
            FiveAdVideoReward ad = (FiveAdVideoReward) mCacheMaps.remove(unitId);
            doShowRewardAd(activity, unitId, ad);
        } else {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }


    public abstract void doDestroyAd(Object ad);

    public abstract void doLoadBannerAd(String unitId, String adRequestId, BannerSize bannerSize, Map<String, Object> extra);

    public abstract void doLoadInterstitialAd(String unitId);

    public abstract void doLoadRewardAd(String unitId);

    public abstract void doShowBannerAd(String unitId, FiveAdCustomLayout ad, ViewGroup viewGroup);

    public abstract void doShowInterstitialAd(Activity activity, String unitId, FiveAdInterstitial ad);

    public abstract void doShowRewardAd(Activity activity, String unitId, FiveAdVideoReward ad);
}
