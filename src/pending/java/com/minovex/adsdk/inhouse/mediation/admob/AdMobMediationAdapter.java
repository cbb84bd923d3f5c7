/*
 * Keeps loaded AdMob ad objects per ad unit and hands them to subclass hooks for loading, showing
 * and destroying. Each load entry point registers the request through setupLoadParameters. It then
 * calls the matching doLoad hook at once, or defers it through cacheLoad until initialization
 * reports success. Subclasses report a loaded object through notifyLoadSuccess, which files it
 * under the unit in mCacheMaps and under a fresh random cacheId in mExtraCacheMaps. Each show
 * method takes the object out of mCacheMaps before passing it on, and mRunningSet, shared with the
 * base class, decides whether a finished load is still wanted.
 */
package com.minovex.adsdk.inhouse.mediation.admob;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.minovex.adsdk.inhouse.core.AdType;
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

public abstract class AdMobMediationAdapter extends MediationAdapter {
    /**
     * Holds the ready ad for each unit id, replaced by each successful load for that unit; a
     * present entry blocks new loads in canLoad and makes isValid true.
     */
    public final Map<String, Object> mCacheMaps = new HashMap<>();
    /**
     * Maps each cacheId issued by notifyLoadSuccess to its ad object, so destroyCacheAd can still
     * reach that exact object after the unit entry was taken by a show or replaced by a newer
     * load.
     */
    public final Map<String, Object> mExtraCacheMaps = new HashMap<>();
    /**
     * Remembers the native ad last shown for each unit so it can be destroyed when the next native
     * ad for the same unit is shown.
     */
    public final Map<String, NativeAd> mShowedAdMap = new HashMap<>();

    /**
     * Accepts null so the first native show for a unit, which has no previous ad, needs no
     * separate check.
     */
    private void destroyNativeAd(NativeAd oldAd) {
        if (oldAd == null) {
            return;
        }
        oldAd.destroy();
    }

    @Override
    public boolean canLoad(String adUnitId) {
        LogUtil.i("ADSDK_AdMobAdapter", "canLoad: " + adUnitId + "  isRunning:" + mRunningSet.contains(adUnitId) + ",isCache: " + mCacheMaps.containsKey(adUnitId));
        // A unit may load only when no request is in flight and no ad waits in the cache.
        return !mRunningSet.contains(adUnitId) && !mCacheMaps.containsKey(adUnitId);
    }

    @Override
    public void clearData(String adUnitId, String cacheId, boolean isRendered) {
        LogUtil.i("clearData", "adUnitId:" + adUnitId + " cacheId:" + cacheId + " hasShown:" + isRendered);
        // Dropping the unit from mRunningSet means a load that completes afterwards is destroyed
        // in notifyLoadSuccess instead of cached.
        mRunningSet.remove(adUnitId);
        // A rendered ad was already removed from mCacheMaps by its show method, so only an unshown
        // one is dropped here; the object itself is not destroyed by this method.
        if (!isRendered) {
            mCacheMaps.remove(adUnitId);
        }
    }

    @Override
    public void destroyCacheAd(String adUnitId, String cacheId, boolean isRendered) {
        // An ad that was never rendered is removed from mCacheMaps and destroyed here only if the
        // unit still holds it; a rendered one was already removed by its show call.
        if (!isRendered && mCacheMaps.get(adUnitId) == mExtraCacheMaps.get(cacheId)) {
            Object cacheObj = mCacheMaps.remove(adUnitId);
            doDestroyAd(cacheObj);
        }
        // The cacheId entry is removed and handed to doDestroyAd whether or not the ad was
        // rendered.
        Object remove = mExtraCacheMaps.remove(cacheId);
        LogUtil.i("destroyCacheAd", "adUnitId: " + adUnitId + "cacheId:" + cacheId + " object:" + remove);
        doDestroyAd(remove);
    }

    /**
     * Receives whatever the maps returned, so it is called with null when a cacheId was unknown or
     * already removed.
     */
    public abstract void doDestroyAd(Object cacheObj);

    @Override
    public boolean isValid(String adUnitId) {
        return mCacheMaps.containsKey(adUnitId);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 加载
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void loadBannerAd(RequestAd requestAd, BannerSize requestSize, IAdLoadListener adLoadListener) {
        final String adUnitId = requestAd.getUnitId();
        final String requestId = requestAd.getAdRequestId();
        final Map<String, Object> extras = requestAd.getExtras();
        setupLoadParameters(requestAd, adLoadListener);
        // Before initialization the doLoad call waits in cacheLoad; if initialization fails the
        // request ends through notifyLoadError with the request id captured above.
        if (isInit) {
            doLoadBannerAd(adUnitId, requestId, requestSize, extras);
        } else {
            cacheLoad(adUnitId, (isSuccess, error1) -> {
                if (isSuccess) {
                    doLoadBannerAd(adUnitId, requestId, requestSize, extras);
                } else {
                    notifyLoadError(adUnitId, requestId, error1);
                }
            });
        }
    }

    public abstract void doLoadBannerAd(String adUnitId, String requestId, BannerSize requestSize, Map<String, Object> extras);

    @Override
    public void loadInterstitialAd(RequestAd requestAd, IAdLoadListener adLoadListener) {
        final String adUnitId = requestAd.getUnitId();
        setupLoadParameters(requestAd, adLoadListener);
        if (isInit) {
            doLoadInterstitialAd(adUnitId);
        } else {
            cacheLoad(adUnitId, (isSuccess, error1) -> {
                if (isSuccess) {
                    doLoadInterstitialAd(adUnitId);
                } else {
                    // Only the unit id is captured before the callback, so the request id is
                    // looked up by unit when initialization fails.
                    notifyLoadError(adUnitId, getAdRequestId(adUnitId), error1);
                }
            });
        }
    }

    public abstract void doLoadInterstitialAd(String adUnitId);

    @Override
    public void loadNativeAd(RequestAd requestAd, IAdLoadListener adLoadListener) {
        Object extra = requestAd.getExtra("placementAdType");
        final String adUnitId = requestAd.getUnitId();
        final String requestId = requestAd.getAdRequestId();
        final Map<String, Object> extras = requestAd.getExtras();
        setupLoadParameters(requestAd, adLoadListener);
        // Native loads need the placementAdType extra; a missing value fails with one message, and
        // any type other than BANNER fails with "native_" plus that type's value, so only native
        // banners reach doLoadNativeAd.
        if (extra == null) {
            notifyLoadError(adUnitId, requestId, AdError.AdLoadFail.createExtraMsgError("placementAdType is null"));
        } else {
            AdType adType = (AdType) extra;
            if (adType != AdType.BANNER) {
                notifyLoadError(adUnitId, requestId, AdError.AdLoadFail.createExtraMsgError("native_" + adType.getValue()));
                return;
            }
            if (isInit) {
                doLoadNativeAd(adUnitId, requestId, extras);
            } else {
                cacheLoad(adUnitId, (isSuccess, error) -> {
                    if (isSuccess) {
                        doLoadNativeAd(adUnitId, requestId, extras);
                    } else {
                        notifyLoadError(adUnitId, requestId, error);
                    }
                });
            }
        }
    }

    public abstract void doLoadNativeAd(String adUnitId, String requestId, Map<String, Object> extras);

    @Override
    public void loadRewardedVideoAd(RequestAd requestAd, IAdLoadListener adLoadListener) {
        final String adUnitId = requestAd.getUnitId();
        setupLoadParameters(requestAd, adLoadListener);
        if (isInit) {
            doLoadRewardAd(adUnitId);
        } else {
            cacheLoad(adUnitId, (isSuccess, error1) -> {
                if (isSuccess) {
                    doLoadRewardAd(adUnitId);
                } else {
                    notifyLoadError(adUnitId, getAdRequestId(adUnitId), error1);
                }
            });
        }
    }

    public abstract void doLoadRewardAd(String adUnitId);

    /**
     * 加载成功通知，判断该adUnitId下的请求是否被clean
     */
    public void notifyLoadSuccess(Object cacheObj, String adUnitId, String requestId, Bundle bundle) {
        // A unit missing from mRunningSet had its request cleared while loading, so the late
        // result is destroyed rather than cached or reported.
        if (!mRunningSet.contains(adUnitId)) {
            doDestroyAd(cacheObj);
            return;
        }
        mCacheMaps.put(adUnitId, cacheObj);
        // Every successful load gets a new random cacheId, sent to the listener under "cacheId" so
        // a later destroyCacheAd call can find this exact object.
        String cacheId = UUID.randomUUID().toString();
        mExtraCacheMaps.put(cacheId, cacheObj);
        // A null bundle is replaced so the cacheId can always be attached.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("cacheId", cacheId);
        LogUtil.i("notifyLoadSuccess", "adUnitId:" + adUnitId + " ad:" + cacheObj + " bundle:" + bundle);
        super.notifyLoadSuccess(adUnitId, requestId, bundle);
    }

    /////////////////////////////////////////////////////////////////////////////
    // 展示
    /////////////////////////////////////////////////////////////////////////////
    @Override
    public void showBannerAd(String adUnitId, ViewGroup container, IAdShowListener adShowListener) {
        mAdShowListenerMap.put(adUnitId, adShowListener);
        Object adObj = mCacheMaps.get(adUnitId);
        // instanceof is also false for null, so both a missing ad and an ad of another format
        // report "ad is null".
        if (!(adObj instanceof AdManagerAdView)) {
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
            return;
        }
        LogUtil.i("AdMobMediationAdapter", "showBannerAd adUnitId:" + adUnitId);
        // The ad leaves mCacheMaps before rendering is scheduled on the main thread, so a second
        // show for the unit finds nothing and canLoad allows a new load at once.
        AdManagerAdView nativeAdView = (AdManagerAdView) mCacheMaps.remove(adUnitId);
        // 需要在主线程中操作
        TaskDispatcher.get().runTaskOnMainThread(() -> doShowBannerAd(adUnitId, nativeAdView, container));
    }

    public abstract void doShowBannerAd(String adUnitId, AdManagerAdView nativeAdView, ViewGroup container);

    @Override
    public void showInterstitialAd(Activity activity, String adUnitId, IAdShowListener adShowListener) {
        mAdShowListenerMap.put(adUnitId, adShowListener);
        Object adObj = mCacheMaps.get(adUnitId);
        if (adObj instanceof InterstitialAd) {
            // The ad is removed in the same call that passes it on, so one cached interstitial
            // reaches at most one show.
            doShowInterstitialAd(activity, adUnitId, (InterstitialAd) mCacheMaps.remove(adUnitId));
        } else {
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    public abstract void doShowInterstitialAd(Activity activity, String adUnitId, InterstitialAd interstitialAd);

    @Override
    public void showNativeAd(String adUnitId, ViewGroup container, int layoutId, IAdShowListener adShowListener) {
        mAdShowListenerMap.put(adUnitId, adShowListener);
        // Here the entry is removed first and only null is checked before rendering.
        NativeAd nativeAd = (NativeAd) mCacheMaps.remove(adUnitId);
        if (nativeAd == null) {
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
            return;
        }
        LogUtil.i("AdMobMediationAdapter", "showNativeAd adUnitId:" + adUnitId);
        // 需要在主线程中操作
        TaskDispatcher.get().runTaskOnMainThread(() -> doShowNativeAd(adUnitId, nativeAd, container, layoutId));
        // Rendering runs later on the main thread, while the previous native ad for this unit is
        // swapped out and destroyed right away in this call.
        NativeAd oldAd = mShowedAdMap.remove(adUnitId);
        mShowedAdMap.put(adUnitId, nativeAd);
        // 原生广告清理下
        this.destroyNativeAd(oldAd);
    }

    public abstract void doShowNativeAd(String adUnitId, NativeAd nativeAd, ViewGroup container, int layoutId);

    @Override
    public void showRewardedVideoAd(Activity activity, String adUnitId, IAdShowListener adShowListener) {
        mAdShowListenerMap.put(adUnitId, adShowListener);
        Object adObj = mCacheMaps.get(adUnitId);
        // Same pattern as interstitials: a cached RewardedAd is removed as it is passed on, and
        // anything else reports "ad is null".
        if (adObj instanceof RewardedAd) {
            doShowRewardAd(activity, adUnitId, (RewardedAd) mCacheMaps.remove(adUnitId));
        } else {
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    public abstract void doShowRewardAd(Activity activity, String adUnitId, RewardedAd rewardedAd);
}
