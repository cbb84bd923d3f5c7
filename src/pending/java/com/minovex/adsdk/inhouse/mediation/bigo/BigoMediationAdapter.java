/*
 * Routes load, bidding and show requests for Bigo ads through one base class and leaves the SDK
 * calls to subclass hooks. Each load entry point runs its doLoad hook at once if isInit is set,
 * and otherwise waits for cacheLoad and reports the error if initialisation fails. Results return
 * through notifyLoadSuccess and notifyBiddingSuccess, which accept an ad only while its unit id is
 * in mRunningSet. A bidding request leaves its ad in mBiddingCacheMaps for the matching
 * load*BiddingAd call. A normal load stores its ad in mCacheMaps and mExtraCacheMaps, and each
 * show call removes the ad from mCacheMaps before handing it to a show hook.
 */
package com.minovex.adsdk.inhouse.mediation.bigo;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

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

import sg.bigo.ads.ad.banner.BigoAdView;
import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.api.RewardVideoAd;

public abstract class BigoMediationAdapter extends MediationAdapter {

    /**
     * Static, so every adapter instance shares it. It holds at most one ready ad per unit id.
     * canLoad refuses a unit while it has an entry, and every show call removes the entry.
     */
    public static Map<String, Ad> mCacheMaps = new HashMap<>();
    /**
     * Holds the same ads keyed by the random cacheId that notifyLoadSuccess creates, so
     * destroyCacheAd can reach a specific ad after the unit's entry has gone or been replaced.
     */
    public static Map<String, Ad> mExtraCacheMaps = new HashMap<>();
    /**
     * Holds the ad from a successful bidding request until loadBannerBiddingAd, loadInterBiddingAd
     * or loadRewardBiddingAd removes it.
     */
    public static Map<String, Ad> mBiddingCacheMaps = new HashMap<>();

    /**
     * Per instance: the native ad last shown for each unit. It stays here until the next native
     * show for that unit replaces and destroys it.
     */
    public final Map<String, NativeAd> mShowedAdMap = new HashMap<>();

    @Override
    public boolean canLoad(String unitId) {
        LogUtil.i("ADSDK_BigoAdapter",
                "canLoad: " + unitId + "  isRunning:" + mRunningSet.contains(unitId) + ",isCache: " + mCacheMaps.containsKey(unitId));
        // A unit can load only when no request is running for it and no ad is cached. For example,
        // after notifyLoadSuccess caches unit "A", canLoad("A") stays false until a show or
        // clearData removes the entry.
        return !mRunningSet.contains(unitId) && !mCacheMaps.containsKey(unitId);
    }

    @Override
    public void clearData(String unitId, String cacheId, boolean isShowed) {
        LogUtil.i("clearData", "adUnitId:" + unitId + " cacheId:" + cacheId + " hasShown:" + isShowed);
        // Removing the unit from mRunningSet makes a later notifyLoadSuccess destroy its ad rather
        // than cache it. When isShowed is true, the mCacheMaps entry is kept.
        mRunningSet.remove(unitId);
        mBiddingCacheMaps.remove(unitId);
        if (!isShowed) {
            mCacheMaps.remove(unitId);
        }
    }

    @Override
    public void destroyCacheAd(String unitId, String cacheId, boolean isShowed) {
        // The reference comparison removes the unit's entry only if it is still the very ad
        // recorded under this cacheId, so a newer ad cached for the same unit is kept. The cacheId
        // entry is removed and passed to destroyAd in every case.
        if (!isShowed && mCacheMaps.get(unitId) == mExtraCacheMaps.get(cacheId)) {
            Object ad = mCacheMaps.remove(unitId);
            destroyAd(ad);
        }
        destroyAd(mExtraCacheMaps.remove(cacheId));
    }

    @Override
    public boolean isValid(String unitId) {
        // With nothing cached the answer is false. Otherwise the subclass's isValid(Object) judges
        // the cached ad.
        if (mCacheMaps.containsKey(unitId)) {
            return isValid(mCacheMaps.get(unitId));
        }
        return false;
    }

    @Override
    public void loadBannerAd(RequestAd requestAd, BannerSize size, IAdLoadListener adLoadListener) {
        String unitId = requestAd.getUnitId();
        setupLoadParameters(requestAd, adLoadListener);
        // Before init, cacheLoad holds the request. Its callback runs the same load on success, or
        // reports the error under the request's own ad request id.
        if (isInit) {
            doLoadBannerAd(requestAd, size, requestAd.getExtras());
        } else {
            cacheLoad(unitId, (success, e) -> {
                if (success) {
                    doLoadBannerAd(requestAd, size, requestAd.getExtras());
                } else {
                    notifyLoadError(unitId, requestAd.getAdRequestId(), e);
                }
            });
        }
    }

    @Override
    public void loadBannerBiddingAd(RequestAd requestAd, IAdLoadListener listener) {
        String unitId = requestAd.getUnitId();
        mAdLoadListenerMap.put(unitId, listener);
        // No init check here, because the bidding request already ran. remove hands each bid ad
        // over once, and passes null when no bid succeeded or the ad was already taken.
        Ad ad = mBiddingCacheMaps.remove(requestAd.getUnitId());
        doLoadBannerBiddingAd(requestAd, ad);
    }

    @Override
    public void loadBannerBiddingRequest(RequestAd requestAd, BannerSize size, IBiddingListener listener) {
        String unitId = requestAd.getUnitId();
        setupBiddingLoadParameters(requestAd, listener);
        if (isInit) {
            // Same deferral pattern, but failures go to the bidding listener with the id that
            // getAdRequestId(unitId) looks up.
            doLoadBannerBiddingRequest(requestAd, size);
        } else {
            cacheLoad(unitId, (success, e) -> {
                if (success) {
                    doLoadBannerBiddingRequest(requestAd, size);
                } else {
                    notifyBiddingFail(unitId, getAdRequestId(unitId), e);
                }
            });
        }
    }

    @Override
    public void loadInterBiddingAd(String unitId, IAdLoadListener listener) {
        mAdLoadListenerMap.put(unitId, listener);
        // The bid ad is consumed once, as in loadBannerBiddingAd.
        Ad ad = mBiddingCacheMaps.remove(unitId);
        doLoadInterstitialBiddingAd(unitId, ad);
    }

    @Override
    public void loadInterBiddingRequest(RequestAd requestAd, IBiddingListener listener) {
        String unitId = requestAd.getUnitId();
        setupBiddingLoadParameters(requestAd, listener);
        if (isInit) {
            doLoadInterstitialBiddingRequest(unitId);
        } else {
            cacheLoad(requestAd.getUnitId(), (success, e) -> {
                if (success) {
                    doLoadInterstitialBiddingRequest(unitId);
                } else {
                    notifyBiddingFail(unitId, getAdRequestId(unitId), e);
                }
            });
        }
    }

    @Override
    public void loadInterstitialAd(RequestAd adRequest, IAdLoadListener adLoadListener) {
        String unitId = adRequest.getUnitId();
        setupLoadParameters(adRequest, adLoadListener);
        if (isInit) {
            doLoadInterstitialAd(unitId);
        } else {
            cacheLoad(unitId, ((success, e) -> {
                if (success) {
                    doLoadInterstitialAd(unitId);
                } else {
                    notifyLoadError(unitId, getAdRequestId(unitId), e);
                }
            }));
        }
    }

    @Override
    public void loadNativeAd(RequestAd requestAd, IAdLoadListener listener) {

        // Only banner placements may load native ads. For example, an INTERSTITIAL type fails with
        // "native_" plus its value, and a missing extra fails at once. An extra of another class
        // throws ClassCastException at the cast.
        Object o = requestAd.getExtra("placementAdType");
        if (o != null) {
            AdType type = (AdType) o;
            if (type != AdType.BANNER) {
                notifyLoadError(requestAd.getUnitId(), getAdRequestId(requestAd),
                        AdError.AdLoadFail.createExtraMsgError("native_" + type.getValue()));
                return;
            }
        } else {
            notifyLoadError(requestAd.getUnitId(), getAdRequestId(requestAd),
                    AdError.AdLoadFail.createExtraMsgError("placementAdType is null"));
            return;
        }

        String unitId = requestAd.getUnitId();
        // Listeners are set only after the placement check passes, so a rejected request never
        // registers them.
        setupLoadParameters(requestAd, listener);
        if (isInit) {
            doLoadNativeAd(requestAd);
        } else {
            cacheLoad(unitId, ((success, e) -> {
                if (success) {
                    doLoadNativeAd(requestAd);
                } else {
                    notifyLoadError(requestAd.getUnitId(), requestAd.getAdRequestId(), e);
                }
            }));
        }
    }

    @Override
    public void loadRewardBiddingAd(String unitId, IAdLoadListener listener) {
        mAdLoadListenerMap.put(unitId, listener);
        // Same one-time take from mBiddingCacheMaps as the other bidding loads.
        Ad ad = mBiddingCacheMaps.remove(unitId);
        doLoadRewardBiddingAd(unitId, ad);
    }

    @Override
    public void loadRewardBiddingRequest(RequestAd requestAd, IBiddingListener listener) {
        String unitId = requestAd.getUnitId();
        setupBiddingLoadParameters(requestAd, listener);
        // Same init deferral as the other bidding requests. Failures go through notifyBiddingFail.
        if (isInit) {
            doLoadRewardBiddingRequest(requestAd.getUnitId());
        } else {
            cacheLoad(unitId, (success, e) -> {
                if (success) {
                    doLoadRewardBiddingRequest(unitId);
                } else {
                    notifyBiddingFail(unitId, getAdRequestId(unitId), e);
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
            // Reward loads defer to cacheLoad before init, like interstitials.
            cacheLoad(unitId, (success, e) -> {
                if (success) {
                    doLoadRewardAd(unitId);
                } else {
                    notifyLoadError(unitId, getAdRequestId(unitId), e);
                }
            });
        }
    }

    /**
     * Receives whatever the maps removed: ads dropped by notifyLoadSuccess, stale cache entries
     * and replaced native ads.
     */
    public abstract void destroyAd(Object ad);

    public abstract boolean isValid(Object ad);

    /**
     * The bidding load hooks receive the ad that notifyBiddingSuccess stored, or null when none is
     * there.
     */
    public abstract void doLoadInterstitialBiddingAd(String unitId, Ad obj);

    public abstract void doLoadRewardBiddingAd(String unitId, Ad obj);

    public abstract void doLoadBannerBiddingAd(RequestAd requestAd, Ad obj);

    /**
     * The third argument is the request's extras map, from requestAd.getExtras().
     */
    public abstract void doLoadBannerAd(RequestAd requestAd, BannerSize size, Map<String, Object> obj);

    public abstract void doLoadBannerBiddingRequest(RequestAd requestAd, BannerSize size);

    public abstract void doLoadInterstitialAd(String unitId);

    public abstract void doLoadInterstitialBiddingRequest(String unitId);

    public abstract void doLoadNativeAd(RequestAd requestAd);

    public abstract void doLoadRewardAd(String unitId);

    public abstract void doLoadRewardBiddingRequest(String unitId);

    /**
     * Show hooks get an ad already removed from mCacheMaps. The banner and native hooks run on the
     * main thread through TaskDispatcher, while the interstitial and reward hooks run on the
     * caller's thread.
     */
    public abstract void doShowBannerAd(String unitId, BigoAdView adView, ViewGroup container);

    public abstract void doShowBannerBiddingAd(String unitId, BigoAdView adView, ViewGroup container);

    public abstract void doShowInterstitialAd(Activity activity, String unitId, InterstitialAd ad);

    public abstract void doShowInterstitialBiddingAd(Activity activity, String unitId, InterstitialAd ad);

    public abstract void doShowNativeAd(String unitId, NativeAd ad, ViewGroup container, int layout);

    public abstract void doShowRewardAd(Activity activity, String unitId, RewardVideoAd ad);

    public abstract void doShowRewardBiddingAd(Activity activity, String unitId, RewardVideoAd ad);

    /**
     * Forwards the click with an empty Bundle, since this network adds no extra click data.
     */
    public void notifyAdClick(String adUnitId, String adRequestId) {
        super.notifyAdClick(adUnitId, adRequestId, new Bundle());
    }

    public void notifyBiddingSuccess(Ad ad, String unitId, String adRequestId, Bundle bundle) {
        // A bid that arrives after its unit left mRunningSet is dropped without destroyAd, unlike
        // a late load result.
        if (!mRunningSet.contains(unitId)) {
            return;
        }
        mBiddingCacheMaps.put(unitId, ad);
        super.notifyBiddingSuccess(unitId, adRequestId, bundle);
    }

    public void notifyLoadSuccess(Ad ad, String unitId, String adRequestId, Bundle bundle) {
        // A late result for a unit no longer running is destroyed at once, so it is never cached.
        if (!mRunningSet.contains(unitId)) {
            destroyAd(ad);
            return;
        }
        mCacheMaps.put(unitId, ad);

        // A fresh cacheId keys a second reference in mExtraCacheMaps. It travels in the bundle
        // under "cacheId" so a later destroyCacheAd(unitId, cacheId, ...) can find this exact ad.
        // A null bundle is replaced so the id can always be added.
        String cacheId = UUID.randomUUID().toString();
        mExtraCacheMaps.put(cacheId, ad);
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("cacheId", cacheId);

        super.notifyLoadSuccess(unitId, adRequestId, bundle);
    }

    @Override
    public void showBannerAd(String unitId, ViewGroup container, IAdShowListener adShowListener) {
        // The listener is registered before the cache check, so it is in place for both the error
        // and the show path.
        mAdShowListenerMap.put(unitId, adShowListener);
        if (!mCacheMaps.containsKey(unitId)) {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
            return;
        }
        LogUtil.i("ADSDK_BigoAdapter", "showBannerAd: " + unitId);
        // Removing the ad means it can be shown only once. The cast throws ClassCastException if
        // the unit's cached ad is not a BigoAdView.
        BigoAdView adView = (BigoAdView) mCacheMaps.remove(unitId);
        // Attaching the view happens on the main thread, so this method can be called from any
        // thread.
        TaskDispatcher.get().runTaskOnMainThread(() -> doShowBannerAd(unitId, adView, container));
    }

    @Override
    public void showBannerBiddingAd(String unitId, ViewGroup container, IAdShowListener adShowListener) {
        mAdShowListenerMap.put(unitId, adShowListener);
        if (!mCacheMaps.containsKey(unitId)) {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
            return;
        }
        LogUtil.i("ADSDK_BigoAdapter", "showBannerBiddingAd: " + unitId);
        BigoAdView adView = (BigoAdView) mCacheMaps.remove(unitId);
        TaskDispatcher.get().runTaskOnMainThread(() -> doShowBannerBiddingAd(unitId, adView, container));
    }

    @Override
    public void showInterstitialAd(Activity activity, String unitId, IAdShowListener adShowListener) {
        mAdShowListenerMap.put(unitId, adShowListener);
        if (mCacheMaps.containsKey(unitId)) {
            // Removal and cast happen on the calling thread, and so does the hook.
            doShowInterstitialAd(activity, unitId, (InterstitialAd) mCacheMaps.remove(unitId));
        } else {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    @Override
    public void showInterstitialBiddingAd(Activity activity, String unitId, IAdShowListener adShowListener) {
        mAdShowListenerMap.put(unitId, adShowListener);
        if (mCacheMaps.containsKey(unitId)) {
            InterstitialAd ad = (InterstitialAd) mCacheMaps.remove(unitId);
            doShowInterstitialBiddingAd(activity, unitId, ad);
        } else {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    @Override
    public void showNativeAd(String unitId, ViewGroup container, int layout, IAdShowListener listener) {
        mAdShowListenerMap.put(unitId, listener);
        // remove returns null for a missing unit, so one null check covers the no-ad case.
        NativeAd ad = (NativeAd) mCacheMaps.remove(unitId);
        if (ad == null) {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
            return;
        }
        LogUtil.i("ADSDK_BigoAdapter", "showNativeAd: " + unitId);
        // The show is posted first. The previously shown native ad for the unit is then swapped
        // out and destroyed, while the new ad stays referenced in mShowedAdMap until it is
        // replaced in turn.
        TaskDispatcher.get().runTaskOnMainThread(() -> doShowNativeAd(unitId, ad, container, layout));
        NativeAd oldAd = mShowedAdMap.remove(unitId);
        mShowedAdMap.put(unitId, ad);
        destroyAd(oldAd);
    }

    @Override
    public void showRewardedVideoAd(Activity activity, String unitId, IAdShowListener adShowListener) {
        mAdShowListenerMap.put(unitId, adShowListener);
        if (mCacheMaps.containsKey(unitId)) {
            // Same one-time removal as the interstitial path. The cast requires the cached ad to
            // be a RewardVideoAd.
            doShowRewardAd(activity, unitId, (RewardVideoAd) mCacheMaps.remove(unitId));
        } else {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    @Override
    public void showRewardedVideoBiddingAd(Activity activity, String unitId, IAdShowListener adShowListener) {
        mAdShowListenerMap.put(unitId, adShowListener);
        if (mCacheMaps.containsKey(unitId)) {
            doShowRewardBiddingAd(activity, unitId, (RewardVideoAd) mCacheMaps.remove(unitId));
        } else {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }
}
