/*
 * Adapts Pangle ads to the mediation layer through a two-phase bidding flow, with subclasses
 * making the actual Pangle calls. A bidding request asks a subclass for a bid, and the bid comes
 * back through notifyBiddingSuccess into mBiddingCacheMaps. The later load call hands that bid
 * object to the subclass, and the loaded ad returns through notifyLoadSuccess into mCacheMaps (by
 * unit) and mExtraCacheMaps (by a random cacheId). A show call removes the ad from mCacheMaps and
 * passes it to the typed doShow hook. Results for units no longer in the inherited running set are
 * dropped.
 */
package com.minovex.adsdk.inhouse.mediation.pangle;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.minovex.adsdk.inhouse.core.AdType;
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

public abstract class PangleMediationAdapter extends MediationAdapter {

    /**
     * Loaded ad per unit id, waiting to be shown; its presence blocks canLoad and makes isValid
     * true.
     */
    protected final Map<String, Object> mCacheMaps = new HashMap<>();
    /**
     * Same loaded ads keyed by the cacheId given out in notifyLoadSuccess, so destroyCacheAd can
     * find an ad after the unit entry was replaced or removed.
     */
    protected final Map<String, Object> mExtraCacheMaps = new HashMap<>();

    /**
     * Bid object per unit id from notifyBiddingSuccess, passed to the doLoad*BiddingAd hooks and
     * dropped on show or clearData.
     */
    protected final Map<String, Object> mBiddingCacheMaps = new HashMap<>();

    /**
     * Banner is not in the switch because it needs a size and goes through
     * loadBannerBiddingRequest, so BANNER or any other type silently does nothing here.
     */
    private void doAdLoad(String adUnitId, AdType adType) {
        switch (adType) {
            case APP_OPEN:
                doLoadAppOpenAdBiddingRequest(adUnitId);
                break;
            case REWARDED:
                doLoadRewardBiddingRequest(adUnitId);
                break;
            case INTERSTITIAL:
                doLoadInterstitialBiddingRequest(adUnitId);
                break;
            default:
                break;
        }
    }

    /**
     * When the inherited isInit flag is false, cacheLoad runs first and the request is sent only
     * if it succeeds; a failure is reported as a bidding failure with the unit's current request
     * id.
     */
    private void doCacheLoadAd(String adUnitId, AdType adType, boolean isInit) {
        if (isInit) {
            doAdLoad(adUnitId, adType);
            return;
        }
        cacheLoad(adUnitId, (isSuccess, error) -> {
            if (isSuccess) {
                doAdLoad(adUnitId, adType);
            } else {
                notifyBiddingFail(adUnitId, getAdRequestId(adUnitId), error);
            }
        });
    }

    @Override
    public boolean canLoad(String unitId) {
        LogUtil.i("ADSDK_PangleAdapter", "canLoad: " + unitId +"  isRunning:"+mRunningSet.contains(unitId) + ",isCache: "+mCacheMaps.containsKey(unitId));
        // A unit can load only when no request is in flight and no loaded ad is waiting, so at
        // most one cached ad exists per unit.
        return !mRunningSet.contains(unitId) && !mCacheMaps.containsKey(unitId);
    }

    @Override
    public void clearData(String unitId, String cacheId, boolean isShowSuccess) {
        LogUtil.i("clearData", "adUnitId:" + unitId + " cacheId:" + cacheId + " hasShown:"+isShowSuccess);

        mRunningSet.remove(unitId);
        mBiddingCacheMaps.remove(unitId);
        // After a successful show, the show method has already removed the unit's entry, so only
        // an unshown ad needs removing here.
        if(!isShowSuccess)
            mCacheMaps.remove(unitId);
    }

    @Override
    public void destroyCacheAd(String unitId, String cacheId, boolean hasShown) {
        Object ad = mExtraCacheMaps.remove(cacheId);
        if(!hasShown && ad != null && mCacheMaps.get(unitId) == ad) {
            // An ad that was never shown is still keyed by unit id, unless a newer ad took its place.
            mCacheMaps.remove(unitId);
        }
        // Runs even when cacheId matched nothing, so destroyAd may receive null.
        destroyAd(ad);
    }

    @Override
    public boolean isValid(String unitId) {
        return mCacheMaps.containsKey(unitId);
    }

    @Override
    public void loadAppOpenBiddingAd(String unitId, IAdLoadListener adListener) {
        mAdLoadListenerMap.put(unitId, adListener);
        // Passes null to the hook if no bid was stored for this unit.
        doLoadAppOpenAdBiddingAd(unitId, mBiddingCacheMaps.get(unitId));
    }

    @Override
    public void loadAppOpenBiddingRequest(RequestAd ad, IBiddingListener biddingListener) {
        String unitId = ad.getUnitId();
        this.setupBiddingLoadParameters(ad, biddingListener);
        doCacheLoadAd(unitId, AdType.APP_OPEN, isInit);
    }

    @Override
    public void loadBannerBiddingAd(RequestAd ad, IAdLoadListener adListener) {
        mAdLoadListenerMap.put(ad.getUnitId(), adListener);
        // Only the banner path refreshes the request id from the RequestAd, because its load
        // receives a RequestAd rather than a bare unit id.
        updateAdRequestId(ad.getUnitId(), ad.getAdRequestId());
        doLoadBannerBiddingAd(ad, mBiddingCacheMaps.get(ad.getUnitId()));
    }

    @Override
    public void loadBannerBiddingRequest(RequestAd ad, BannerSize size, IBiddingListener biddingListener) {
        String unitId = ad.getUnitId();
        this.setupBiddingLoadParameters(ad, biddingListener);
        // Repeats doCacheLoadAd's init check inline because the banner request also needs the
        // size.
        if (isInit) {
            doLoadBannerBiddingRequest(ad, size);
        } else {
            cacheLoad(unitId, (isSuccess, error) -> {
                if (isSuccess) {
                    doLoadBannerBiddingRequest(ad, size);
                } else {
                    notifyBiddingFail(unitId, ad.getAdRequestId(), error);
                }
            });
        }
    }

    @Override
    public void loadInterBiddingAd(String unitId, IAdLoadListener adListener) {
        mAdLoadListenerMap.put(unitId, adListener);
        doLoadInterstitialBiddingAd(unitId, mBiddingCacheMaps.get(unitId));
    }

    @Override
    public void loadInterBiddingRequest(RequestAd ad, IBiddingListener biddingListener) {
        String unitId = ad.getUnitId();
        this.setupBiddingLoadParameters(ad, biddingListener);
        doCacheLoadAd(unitId, AdType.INTERSTITIAL, isInit);
    }

    @Override
    public void loadRewardBiddingAd(String unitId, IAdLoadListener adListener) {
        mAdLoadListenerMap.put(unitId, adListener);
        doLoadRewardBiddingAd(unitId, mBiddingCacheMaps.get(unitId));
    }

    @Override
    public void loadRewardBiddingRequest(RequestAd ad, IBiddingListener biddingListener) {
        String unitId = ad.getUnitId();
        this.setupBiddingLoadParameters(ad, biddingListener);
        doCacheLoadAd(unitId, AdType.REWARDED, isInit);
    }

    public void notifyAdClick(String adUnitId, String adRequestId) {
        super.notifyAdClick(adUnitId, adRequestId, new Bundle());
    }

    public void notifyBiddingSuccess(Object object, String adUnitId, String adRequestId, Bundle bundle) {
        // A bid arriving after the unit left the running set, for example after clearData, is
        // ignored and no success is reported.
        if (!mRunningSet.contains(adUnitId)) {
            return;
        }
        mBiddingCacheMaps.put(adUnitId, object);
        super.notifyBiddingSuccess(adUnitId, adRequestId, bundle);
    }

    public void notifyLoadSuccess(Object object, String adUnitId, String adRequestId, Bundle bundle) {
        // A late load result is destroyed at once so the ad is not left unreferenced in either
        // cache.
        if (!mRunningSet.contains(adUnitId)) {
            destroyAd(object);
            return;
        }

        mCacheMaps.put(adUnitId, object);
        // A fresh random id per load lets each loaded instance be destroyed on its own, even if a
        // later load for the same unit replaced the mCacheMaps entry.
        String cacheId = UUID.randomUUID().toString();
        mExtraCacheMaps.put(cacheId, object);
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The caller gets the cacheId in the bundle and needs it for a later destroyCacheAd.
        bundle.putString("cacheId", cacheId);
        super.notifyLoadSuccess(adUnitId, adRequestId, bundle);
    }

    @Override
    public void showAppOpenBiddingAd(Activity activity, String unitId, IAdShowListener adShowListener) {
        super.showAppOpenAd(activity, unitId, adShowListener);

        mAdShowListenerMap.put(unitId, adShowListener);
        // Removed before the type check, so a missing or wrong-typed ad is still cleared and
        // cannot be shown twice; instanceof also rejects null.
        Object ad = mCacheMaps.remove(unitId);
        if (ad instanceof PAGAppOpenAd) {
            doShowAppOpenBiddingAd(activity, unitId, (PAGAppOpenAd) ad);
            mBiddingCacheMaps.remove(unitId);
        } else {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    @Override
    public void showBannerBiddingAd(String unitId, ViewGroup container, IAdShowListener adShowListener) {
        mAdShowListenerMap.put(unitId, adShowListener);
        if (!mCacheMaps.containsKey(unitId)) {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
            return;
        }
        LogUtil.i("PangleMediationAdapter", "showBannerBiddingAd: "+unitId);
        PAGBannerAd ad = (PAGBannerAd) mCacheMaps.remove(unitId);
        // The ad is taken out on the calling thread, and only the subclass show step is posted to
        // the main thread.
        TaskDispatcher.get().runTaskOnMainThread(() -> doShowBannerBiddingAd(unitId, ad, container));
        mBiddingCacheMaps.remove(unitId);
    }

    @Override
    public void showInterstitialBiddingAd(Activity activity, String unitId, IAdShowListener adShowListener) {
        mAdShowListenerMap.put(unitId, adShowListener);
        if (mCacheMaps.containsKey(unitId)) {
           // The ad is removed from the cache as it is passed, so a second show for the unit gets
           // "ad is null".
           doShowInterstitialBiddingAd(activity, unitId,(PAGInterstitialAd) mCacheMaps.remove(unitId));
            mBiddingCacheMaps.remove(unitId);
        } else {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }

    }

    @Override
    public void showRewardedVideoBiddingAd(Activity activity, String unitId, IAdShowListener adShowListener) {
        mAdShowListenerMap.put(unitId, adShowListener);
        if (!mCacheMaps.containsKey(unitId)) {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
            return;
        }
        // Rewarded show checks containsKey first, then removes and casts; a stored null value
        // would reach the hook as null.
        doShowRewardBiddingAd(activity, unitId, (PAGRewardedAd) mCacheMaps.remove(unitId));
        mBiddingCacheMaps.remove(unitId);
    }

    public abstract void doLoadAppOpenAdBiddingRequest(String unitId);

    public abstract void doLoadAppOpenAdBiddingAd(String unitId, Object object);

    public abstract void doLoadBannerBiddingRequest(RequestAd ad, BannerSize size);

    public abstract void doLoadBannerBiddingAd(RequestAd ad, Object object);

    public abstract void doLoadInterstitialBiddingRequest(String unitId);

    public abstract void doLoadInterstitialBiddingAd(String unitId, Object object);

    public abstract void doLoadRewardBiddingRequest(String unitId);

    public abstract void doLoadRewardBiddingAd(String unitId, Object object);

    public abstract void doShowAppOpenBiddingAd(Activity activity, String unitId, PAGAppOpenAd ad);

    public abstract void doShowBannerBiddingAd(String unitId, PAGBannerAd ad, ViewGroup container);

    public abstract void doShowInterstitialBiddingAd(Activity activity, String unitId, PAGInterstitialAd ad);

    public abstract void doShowRewardBiddingAd(Activity activity, String unitId, PAGRewardedAd ad);

    /**
     * Called with stale, destroyed-cache or possibly null ads.
     */
    public abstract void destroyAd(Object ad);
}
