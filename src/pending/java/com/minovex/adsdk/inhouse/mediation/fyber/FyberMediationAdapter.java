/*
 * Bridges the Fyber (Inneractive) SDK into the mediation layer's load and show calls, with
 * subclasses supplying the actual SDK requests, display and destruction through the abstract do*
 * hooks. A load runs at once if the SDK is already initialised, or is queued through cacheLoad,
 * which either continues it or reports the error. A loaded ad is kept in two maps, once by unit id
 * for showing and once by a fresh cacheId for later destruction. Showing takes the ad out of the
 * unit map, so that unit can load again. Each unit id holds at most one cached ad at a time.
 */
package com.minovex.adsdk.inhouse.mediation.fyber;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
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

public abstract class FyberMediationAdapter extends MediationAdapter {

    /**
     * The ad cached per unit id. An entry here blocks canLoad and is removed when the ad is shown
     * or cleared.
     */
    protected final Map<String, Object> mCacheAdMap = new HashMap<>();
    /**
     * The same ad objects keyed by the random cacheId sent with each load success. Entries stay
     * after showing and leave only through destroyCacheAd.
     */
    protected final Map<String, Object> mExtraCacheMaps = new HashMap<>();

    @Override
    public boolean canLoad(String adUnitId) {
        LogUtil.i("FyberMediationAdapter", "canLoad: " + adUnitId + ",running:" + mRunningSet.contains(adUnitId)
                + ",cache:" + mCacheAdMap.containsKey(adUnitId));
        // A unit may load only when it is neither in flight nor holding a cached ad, so no more
        // than one request or ad exists per unit.
        return !mRunningSet.contains(adUnitId) && !mCacheAdMap.containsKey(adUnitId);
    }

    @Override
    public void clearData(String adUnitId, String cacheId, boolean retain) {
        LogUtil.i("FyberMediationAdapter", "clearData adUnitId:" + adUnitId + " cacheId:" + cacheId + " hasShown:" + retain);
        mRunningSet.remove(adUnitId);
        // When retained, the cached ad is kept so it can still be shown or destroyed later by
        // cacheId.
        if (!retain) {
            mCacheAdMap.remove(adUnitId);
        }
    }

    @Override
    public void destroyCacheAd(String adUnitId, String cacheId, boolean retain) {
        // The unit's entry is dropped only if it still points to the same object that cacheId
        // names. A newer ad cached for that unit under a different cacheId is left in place.
        if (!retain && mCacheAdMap.get(adUnitId) == mExtraCacheMaps.get(cacheId)) {
            doDestroyAd(mCacheAdMap.remove(adUnitId));
        }
        // The cacheId entry is always removed, whether or not the unit entry matched.
        doDestroyAd(mExtraCacheMaps.remove(cacheId));
    }

    @Override
    public boolean isValid(String adUnitId) {
        if (mCacheAdMap.containsKey(adUnitId)) {
            Object ad = mCacheAdMap.get(adUnitId);
            // Only a unit holding a cached ad defers to the subclass check; a unit with no entry
            // is invalid.
            return isValid(ad);
        }
        return false;
    }

    public abstract boolean isValid(Object ad);

    @Override
    public void loadBannerAd(RequestAd request, BannerSize size, IAdLoadListener listener) {
        final String unitId = request.getUnitId();
        final String adRequestId = request.getAdRequestId();
        setupLoadParameters(request, listener);
        // Before the SDK is initialised, the request waits in cacheLoad, and the callback either
        // loads or reports the failure under the captured request id.
        if (isInit) {
            doLoadBannerAd(unitId, adRequestId, size, request.getExtras());
        } else {
            cacheLoad(unitId, (success, error) -> {
                if (success) {
                    doLoadBannerAd(unitId, adRequestId, size, request.getExtras());
                } else {
                    notifyLoadError(unitId, adRequestId, error);
                }
            });
        }
    }

    @Override
    public void loadInterstitialAd(RequestAd request, IAdLoadListener listener) {
        final String unitId = request.getUnitId();
        final String adRequestId = request.getAdRequestId();
        setupLoadParameters(request, listener);
        if (isInit) {
            doLoadInterstitialAd(unitId, adRequestId);
        } else {
            cacheLoad(unitId, (success, error) -> {
                if (success) {
                    doLoadInterstitialAd(unitId, adRequestId);
                } else {
                    // The failure is reported with the unit's stored request id from
                    // getAdRequestId, not the adRequestId captured above.
                    notifyLoadError(unitId, getAdRequestId(unitId), error);
                }
            });
        }
    }

    @Override
    public void loadRewardedVideoAd(RequestAd request, IAdLoadListener listener) {
        final String unitId = request.getUnitId();
        final String adRequestId = request.getAdRequestId();
        setupLoadParameters(request, listener);

        if (isInit) {
            doLoadRewardAd(unitId, adRequestId);
        } else {
            cacheLoad(unitId, (success, error) -> {
                if (success) {
                    doLoadRewardAd(unitId, adRequestId);
                } else {
                    notifyLoadError(unitId, getAdRequestId(unitId), error);
                }
            });
        }
    }

    public abstract void doLoadBannerAd(String unitId, String adRequestId, BannerSize size, Map<String, Object> extras);
    public abstract void doLoadInterstitialAd(String unitId, String adRequestId);
    public abstract void doLoadRewardAd(String unitId, String adRequestId);
    public abstract void doDestroyAd(Object ad);

    public void notifyLoadSuccess(Object ad, String unitId, String adRequestId, Bundle bundle) {
        // A result that arrives after the unit left mRunningSet, for example after clearData, is
        // destroyed and never cached or reported.
        if (!mRunningSet.contains(unitId)) {
            // has been cleared
            doDestroyAd(ad);
            return;
        }
        mCacheAdMap.put(unitId, ad);
        // Each success gets a new UUID, so two loads for the same unit never share a cacheId
        // entry.
        String cacheId = UUID.randomUUID().toString();
        mExtraCacheMaps.put(cacheId, ad);
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The caller later gives this cacheId back to destroyCacheAd.
        bundle.putString("cacheId", cacheId);
        super.notifyLoadSuccess(unitId, adRequestId, bundle);
    }

    @Override
    public void showBannerAd(String unitId, ViewGroup viewGroup, IAdShowListener listener) {
        mAdShowListenerMap.put(unitId, listener);
        // Only an InneractiveAdSpot is shown. A missing entry (null) or any other type reports an
        // "ad is null" show error.
        if (mCacheAdMap.get(unitId) instanceof InneractiveAdSpot) {
            LogUtil.i("FyberMediationAdapter", "showBannerAd: " + unitId);
            // Removing the spot before showing means it cannot be shown twice, and canLoad can
            // pass again. Its cacheId entry remains until destroyCacheAd.
            InneractiveAdSpot spot = (InneractiveAdSpot) mCacheAdMap.remove(unitId);
            // Banner display is posted to the main thread, while interstitial and rewarded shows
            // run on the caller's thread.
            TaskDispatcher.get().runTaskOnMainThread(() -> doShowBannerAd(unitId, spot, viewGroup));
        } else {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    @Override
    public void showInterstitialAd(Activity activity, String unitId,
                                   IAdShowListener listener) {
        mAdShowListenerMap.put(unitId, listener);
        if (mCacheAdMap.get(unitId) instanceof InneractiveAdSpot) {
            InneractiveAdSpot spot = (InneractiveAdSpot) mCacheAdMap.remove(unitId);
            doShowInterstitialAd(activity, unitId, spot);
        } else {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    @Override
    public void showRewardedVideoAd(Activity activity, String unitId,
                                    IAdShowListener listener) {
        mAdShowListenerMap.put(unitId, listener);
        if (mCacheAdMap.get(unitId) instanceof InneractiveAdSpot) {
            InneractiveAdSpot spot = (InneractiveAdSpot) mCacheAdMap.remove(unitId);
            doShowRewardAd(activity, unitId, spot);
        } else {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    public abstract void doShowBannerAd(String unitId, InneractiveAdSpot ad, ViewGroup viewGroup);
    public abstract void doShowInterstitialAd(Activity activity, String unitId, InneractiveAdSpot ad);
    public abstract void doShowRewardAd(Activity activity, String unitId, InneractiveAdSpot ad);
}
