/*
 * Shared InMobi bidding flow for a mediation adapter, with the network calls left to subclasses.
 * load*BiddingRequest starts a bid at once when isInit is set, or defers it through cacheLoad.
 * notifyBiddingSuccess parks the bid object in mBiddingCacheMaps until load*BiddingAd hands it to
 * the subclass. notifyLoadSuccess stores the loaded ad both per unit and under a fresh cacheId.
 * Show methods take the ad out of mCacheMaps before displaying it, and clearData and
 * destroyCacheAd release per-unit and per-cacheId state afterwards.
 */
package com.minovex.adsdk.inhouse.mediation.inmobi;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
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

public abstract class InmobiMediationAdapter extends MediationAdapter {
    /**
     * Loaded ads ready to show, one per ad unit; canLoad refuses a unit while it has an entry
     * here, and each show method removes it.
     */
    protected final Map<String, Object> mCacheMaps = new HashMap<>();
    /**
     * The same loaded ads keyed by the random cacheId from notifyLoadSuccess, so destroyCacheAd
     * can still reach an ad after mCacheMaps has dropped or replaced it.
     */
    protected final Map<String, Object> mExtraCacheMaps = new HashMap<>();
    /**
     * Bid objects from notifyBiddingSuccess awaiting the matching load*BiddingAd call, which
     * removes them; bidding and load failures also clear them.
     */
    protected final Map<String, Object> mBiddingCacheMaps = new HashMap<>();
    /**
     * Per-unit loader objects; this class only removes entries, on load or bidding errors and in
     * clearData.
     */
    protected final Map<String, Object> mLoaderCache = new HashMap<>();


    public abstract void destroyAd(Object obj);

    @Override
    public boolean isValid(String adUnitId) {
        // A unit with no cached ad is invalid; otherwise the subclass judges the cached object.
        if (mCacheMaps.containsKey(adUnitId)) {
            Object cache = mCacheMaps.get(adUnitId);
            return isValid(cache);
        }
        return false;
    }

    public abstract boolean isValid(Object cache);


    @Override
    public void showBannerBiddingAd(final String adUnitId, final ViewGroup container, IAdShowListener listener) {
        // The listener is stored before the cache check so it is in place for both the error and
        // the show outcome.
        mAdShowListenerMap.put(adUnitId, listener);
        if (!mCacheMaps.containsKey(adUnitId)) {
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
            return;
        }
        LogUtil.i("ADSDK_InmobiAdapter", "showBannerBiddingAd: " + adUnitId);

        // Removing the ad here means a second show for the same unit fails with "ad is null"; the
        // view work is posted to the main thread.
        final InMobiBanner ad = (InMobiBanner) mCacheMaps.remove(adUnitId);
        TaskDispatcher.get().runTaskOnMainThread(() -> doShowBannerBiddingAd(adUnitId, ad, container));
    }


    public abstract void doShowBannerBiddingAd(String adUnitId, InMobiBanner ad, ViewGroup container);

    @Override
    public void showInterstitialBiddingAd(Activity context, String adUnitId, IAdShowListener listener) {
        mAdShowListenerMap.put(adUnitId, listener);
        if (mCacheMaps.containsKey(adUnitId)) {
            // Unlike the banner path, this runs on the caller's thread without posting to the main
            // thread.
            InMobiInterstitial ad = (InMobiInterstitial) mCacheMaps.remove(adUnitId);
            doShowInterstitialBiddingAd(context, adUnitId, ad);
        } else {
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    public abstract void doShowInterstitialBiddingAd(Activity context, String adUnitId, InMobiInterstitial ad);

    @Override
    public void showRewardedVideoBiddingAd(Activity context, String adUnitId, IAdShowListener listener) {
        mAdShowListenerMap.put(adUnitId, listener);
        if (mCacheMaps.containsKey(adUnitId)) {
            // Rewarded ads are also InMobiInterstitial instances, so the same cast applies.
            InMobiInterstitial ad = (InMobiInterstitial) mCacheMaps.remove(adUnitId);
            doShowRewardBiddingAd(context, adUnitId, ad);
        } else {
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    public abstract void doShowRewardBiddingAd(Activity context, String adUnitId, InMobiInterstitial ad);


    public abstract void doLoadInterstitialBiddingRequest(String adUnitId);

    @Override
    public void loadInterBiddingRequest(final RequestAd requestAd, IBiddingListener iBiddingListener) {
        final String adUnitId = requestAd.getUnitId();
        setupBiddingLoadParameters(requestAd, iBiddingListener);

        // Before init, the request is parked with cacheLoad and either resumed from its callback
        // or reported as a bidding failure.
        if (isInit) {
            doLoadInterstitialBiddingRequest(adUnitId);
        } else {
            cacheLoad(requestAd.getUnitId(), (success, error) -> {
                if (success) {
                    doLoadInterstitialBiddingRequest(adUnitId);
                } else {
                    notifyBiddingFail(adUnitId, getAdRequestId(adUnitId), error);
                }
            });
        }
    }

    @Override
    public void loadRewardBiddingRequest(final RequestAd requestAd, IBiddingListener iBiddingListener) {
        final String adUnitId = requestAd.getUnitId();
        setupBiddingLoadParameters(requestAd, iBiddingListener);
        if (isInit) {
            doLoadRewardBiddingRequest(requestAd.getUnitId());
        } else {
            cacheLoad(adUnitId, (success, error) -> {
                if (success) {
                    doLoadRewardBiddingRequest(adUnitId);
                } else {
                    notifyBiddingFail(adUnitId, getAdRequestId(adUnitId), error);
                }
            });
        }
    }

    public abstract void doLoadRewardBiddingRequest(String adUnitId);

    public abstract void doLoadRewardBiddingAd(String adUnitId, Object ad);


    public abstract void doLoadInterstitialBiddingAd(String adUnitId, Object ad);

    public abstract void doLoadBannerBiddingAd(RequestAd requestAd, Object ad);

    public abstract void doLoadBannerBiddingRequest(RequestAd requestAd, BannerSize bannerSize);

    @Override
    public void loadBannerBiddingRequest(RequestAd requestAd, BannerSize bannerSize, IBiddingListener iBiddingListener) {
        setupBiddingLoadParameters(requestAd, iBiddingListener);
        if (isInit) {
            doLoadBannerBiddingRequest(requestAd, bannerSize);
        } else {
            cacheLoad(requestAd.getUnitId(), (success, error) -> {
                if (success) {
                    doLoadBannerBiddingRequest(requestAd, bannerSize);
                } else {
                    // The banner path reads the request id from requestAd itself, whereas the
                    // interstitial and reward paths look it up by unit id.
                    notifyBiddingFail(requestAd.getUnitId(), requestAd.getAdRequestId(), error);
                }
            });
        }
    }

    @Override
    public void loadRewardBiddingAd(String adUnit, IAdLoadListener listener) {
        mAdLoadListenerMap.put(adUnit, listener);
        // The parked bid is removed as it is handed over, so it is passed on once; if none was
        // stored, the subclass receives null.
        doLoadRewardBiddingAd(adUnit, mBiddingCacheMaps.remove(adUnit));
    }

    @Override
    public void loadInterBiddingAd(String adUnit, IAdLoadListener listener) {
        mAdLoadListenerMap.put(adUnit, listener);
        doLoadInterstitialBiddingAd(adUnit, mBiddingCacheMaps.remove(adUnit));
    }


    @Override
    public void loadBannerBiddingAd(RequestAd requestAd, IAdLoadListener listener) {
        mAdLoadListenerMap.put(requestAd.getUnitId(), listener);
        // Banner loads refresh the stored request id from requestAd before handing over the bid.
        updateAdRequestId(requestAd.getUnitId(), requestAd.getAdRequestId());
        doLoadBannerBiddingAd(requestAd, mBiddingCacheMaps.remove(requestAd.getUnitId()));
    }


    @Override
    public void clearData(String unitId, String cacheId, boolean isShown) {
        LogUtil.i("[InMobiMediationAdapter]", "clearData adUnitId:" + unitId
                + " cacheId:" + cacheId + " hasShown:" + isShown);
        mRunningSet.remove(unitId);
        // Non-banner loaders are always dropped. A banner loader stays only while its unit still
        // has a cached ad, and this check runs before the unshown-ad removal below.
        if (!(mLoaderCache.get(unitId) instanceof InMobiBanner)) {
            mLoaderCache.remove(unitId);
        } else if (!mCacheMaps.containsKey(unitId)) {
            mLoaderCache.remove(unitId);
        }
        // Clears any earlier notify or registered task for this unit so it does not carry over to
        // the next load.
        PendingTaskManager.removeTask(unitId);
        // A shown ad was already removed by its show method; an unshown one is only unmapped here,
        // and destruction is left to destroyCacheAd.
        if (!isShown) {
            mCacheMaps.remove(unitId);
        }
    }

    @Override
    public void destroyCacheAd(String adUntId, String cacheId, boolean isShown) {
        // The unit's cached ad is destroyed only when it is the very instance recorded under this
        // cacheId, so a newer ad cached for the same unit is left alone; the cacheId entry is
        // always removed and passed to destroyAd.
        if (!isShown && mCacheMaps.get(adUntId) == mExtraCacheMaps.get(cacheId)) {
            destroyAd(mCacheMaps.remove(adUntId));
        }
        destroyAd(mExtraCacheMaps.remove(cacheId));
    }


    public void notifyLoadSuccess(Object ad, String adUnitId, String pid, Bundle extra) {
        // Results arriving after clearData removed the unit from mRunningSet are dropped, so a
        // stale ad is never cached.
        if (!mRunningSet.contains(adUnitId)) {
            destroyAd(ad);
            return;
        }

        mCacheMaps.put(adUnitId, ad);
        // A fresh UUID per load lets the host name this exact ad instance later in destroyCacheAd.
        String uuid = UUID.randomUUID().toString();
        mExtraCacheMaps.put(uuid, ad);
        // A null extra is replaced so the cacheId always goes out with the success callback.
        if (extra == null) {
            extra = new Bundle();
        }
        extra.putString("cacheId", uuid);
        super.notifyLoadSuccess(adUnitId, pid, extra);

    }

    public void notifyAdClick(String unitId, String pid) {
        super.notifyAdClick(unitId, pid, new Bundle());
    }

    @Override
    public void notifyLoadError(String adUnitId, String pid, AdError adError) {
        // Failure drops any parked bid and loader for the unit before the base class reports it.
        mBiddingCacheMaps.remove(adUnitId);
        mLoaderCache.remove(adUnitId);
        super.notifyLoadError(adUnitId, pid, adError);
    }

    @Override
    public boolean canLoad(String adUnitId) {
        LogUtil.i("ADSDK_InmobiAdapter", "canLoad: " + adUnitId
                + "  isRunning:" + mRunningSet.contains(adUnitId)
                + ",isCache: " + mCacheMaps.containsKey(adUnitId));
        // A new load is allowed only when the unit is neither in flight nor holding an unshown
        // cached ad.
        return !mRunningSet.contains(adUnitId) && !mCacheMaps.containsKey(adUnitId);
    }

    public void notifyBiddingSuccess(Object object, String adUnitId, String pid, Bundle extra) {
        // Bids arriving after the unit left mRunningSet are ignored; unlike late loaded ads, they
        // are not destroyed.
        if (!mRunningSet.contains(adUnitId)) {
            return;
        }

        mBiddingCacheMaps.put(adUnitId, object);
        super.notifyBiddingSuccess(adUnitId, pid, extra);

    }

    @Override
    public void notifyBiddingFail(String adIdKey, String pid, AdError adError) {
        mBiddingCacheMaps.remove(adIdKey);
        mLoaderCache.remove(adIdKey);
        super.notifyBiddingFail(adIdKey, pid, adError);
    }
}
