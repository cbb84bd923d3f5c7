/*
 * Holds the shared Maticoo load, cache and show flow and leaves the network calls to the abstract
 * doLoad, doShow and destroyAd methods. Each load registers its listener, then loads at once if
 * the adapter is initialised or waits in cacheLoad until it is. A successful load is kept in two
 * static maps: one keyed by unit id, and one keyed by a random cacheId that is sent upstream in
 * the load bundle. Showing takes the unit entry out, clearData ends a request, and destroyCacheAd
 * releases the objects.
 */
package com.minovex.adsdk.inhouse.mediation.vallania;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.maticoo.sdk.ad.banner.BannerAd;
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

public abstract class MaticooMediationAdapter extends MediationAdapter {

    /**
     * Static, so all instances share one unit-id map; it holds at most one loaded object per unit,
     * the last one stored by notifyLoadSuccess.
     */
    public static Map<String, Object> mCacheMaps = new HashMap<>();
    /**
     * Keyed by the cacheId generated for each successful load, so an object stays reachable here
     * after a show removes its unit entry.
     */
    public static Map<String, Object> mExtraCacheMaps = new HashMap<>();

    @Override
    public boolean canLoad(String adUnitId) {
        LogUtil.i("MaticooMediationAdapter", "canLoad: " + adUnitId + " mRunningSet:" + mRunningSet.contains(adUnitId) + " mCacheMaps:" + mCacheMaps.containsKey(adUnitId));
        // A unit can load only when no request for it is running and no unshown ad is cached for
        // it.
        return !mRunningSet.contains(adUnitId) && !mCacheMaps.containsKey(adUnitId);
    }

    @Override
    public boolean isValid(String adUnitId) {
        return mCacheMaps.containsKey(adUnitId);
    }

    @Override
    public void loadBannerAd(final RequestAd adRequestInfo, final BannerSize bannerSize, final IAdLoadListener loadListener) {
        final String adUnitId = adRequestInfo.getUnitId();
        final String adRequestId = adRequestInfo.getAdRequestId();
        // Setup runs before the branch, so it happens whether the load starts now or after
        // initialisation.
        setupLoadParameters(adRequestInfo, loadListener);
        if (isInit) {
            doLoadBannerAd(adUnitId, adRequestId, bannerSize, adRequestInfo.getExtras());
        } else {
            // Until initialisation finishes, the load waits in cacheLoad; on failure the error
            // from cacheLoad is reported as this request's load error.
            cacheLoad(adUnitId, (success, error) -> {
                if (success) {
                    doLoadBannerAd(adUnitId, adRequestId, bannerSize, adRequestInfo.getExtras());
                } else {
                    notifyLoadError(adUnitId, adRequestId, error);
                }
            });
        }
    }

    @Override
    public void loadInterstitialAd(final RequestAd adRequestInfo, final IAdLoadListener loadListener) {
        final String adUnitId = adRequestInfo.getUnitId();
        final String adRequestId = adRequestInfo.getAdRequestId();
        setupLoadParameters(adRequestInfo, loadListener);
        if (isInit) {
            doLoadInterstitialAd(adUnitId, adRequestId);
        } else {
            cacheLoad(adUnitId, (success, error) -> {
                if (success) {
                    doLoadInterstitialAd(adUnitId, adRequestId);
                } else {
                    // Here the request id is read from the unit's current state, whereas the
                    // banner path uses the id captured at call time.
                    notifyLoadError(adUnitId, getAdRequestId(adUnitId), error);
                }
            });
        }
    }

    @Override
    public void loadRewardedVideoAd(final RequestAd adRequestInfo, final IAdLoadListener loadListener) {
        final String adUnitId = adRequestInfo.getUnitId();
        final String adRequestId = adRequestInfo.getAdRequestId();
        setupLoadParameters(adRequestInfo, loadListener);
        if (isInit) {
            doLoadRewardAd(adUnitId, adRequestId);
        } else {
            cacheLoad(adUnitId, (success, error) -> {
                if (success) {
                    doLoadRewardAd(adUnitId, adRequestId);
                } else {
                    notifyLoadError(adUnitId, getAdRequestId(adUnitId), error);
                }
            });
        }
    }

    @Override
    public void showBannerAd(String adUnitId, ViewGroup adContainer, IAdShowListener showListener) {
        mAdShowListenerMap.put(adUnitId, showListener);
        if (mCacheMaps.containsKey(adUnitId)) {
            LogUtil.i("MaticooMediationAdapter", "showBannerAd adUnitId: " + adUnitId);
            // The banner is removed before the show is posted, so a second show call for the unit
            // gets the "ad is null" error instead of the same view.
            BannerAd ad = (BannerAd) mCacheMaps.remove(adUnitId);
            // The view work is posted to the main thread, as Android requires for attaching the
            // banner to a container.
            TaskDispatcher.get().runTaskOnMainThread(()->doShowBannerAd(adUnitId, ad, adContainer));
        } else {
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    @Override
    public void showInterstitialAd(Activity activity, String adUnitId, IAdShowListener showListener) {
        mAdShowListenerMap.put(adUnitId, showListener);
        // The entry leaves the unit cache when shown, as a banner does, so canLoad allows the next
        // load once clearData ends the request.
        if (mCacheMaps.containsKey(adUnitId)) {
            mCacheMaps.remove(adUnitId);
            doShowInterstitialAd(activity, adUnitId);
        } else {
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    @Override
    public void showRewardedVideoAd(Activity activity, String adUnitId, IAdShowListener showListener) {
        mAdShowListenerMap.put(adUnitId, showListener);
        if (mCacheMaps.containsKey(adUnitId)) {
            mCacheMaps.remove(adUnitId);
            doShowRewardAd(activity, adUnitId);
        } else {
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    public abstract BannerAd doLoadBannerAd(final String adUnitId, final String adRequestId, BannerSize bannerSize, Map<String, Object> extras);

    public abstract void doLoadInterstitialAd(final String adUnitId, final String adRequestId);

    public abstract void doLoadRewardAd(final String adUnitId, final String adRequestId);

    public abstract void doShowBannerAd(String adUnitId, BannerAd bannerAd, ViewGroup adContainer);

    public abstract void doShowInterstitialAd(Activity activity, String adUnitId);

    public abstract void doShowRewardAd(Activity activity, String adUnitId);

    public abstract void destroyAd(String adUnitId, Object o);


    public void notifyLoadSuccess(Object obj, String adUnitId, String adRequestId, Bundle bundle) {
        // Results for a unit that is no longer running, for example after clearData, are dropped
        // and never cached.
        if (!mRunningSet.contains(adUnitId)) {
            return;
        }
        mCacheMaps.put(adUnitId, obj);
        // For example, a load of unit U yields object A: mCacheMaps gets U→A, mExtraCacheMaps gets
        // c→A for a fresh UUID c, and c travels in the bundle under cacheId so the caller can name
        // this exact object later in destroyCacheAd.
        String cacheId = UUID.randomUUID().toString();
        mExtraCacheMaps.put(cacheId, obj);
        // A null bundle is replaced so that the cacheId can always be attached.
        if(bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("cacheId", cacheId);
        super.notifyLoadSuccess(adUnitId, adRequestId, bundle);
    }

    @Override
    public void destroyCacheAd(String adUnitId, String cacheId, boolean hasShown) {
        LogUtil.i("MaticooMediationAdapter", " destroyCacheAd adUnitId:" + adUnitId +" cacheId:" + cacheId);
        // An unshown ad is also removed by unit id while the unit still holds it, so the same object
        // can reach destroyAd twice; the cacheId entry is always removed.
        if(!hasShown && mCacheMaps.get(adUnitId) == mExtraCacheMaps.get(cacheId)) {
            destroyAd(adUnitId, mCacheMaps.remove(adUnitId));
        }
        destroyAd(adUnitId, mExtraCacheMaps.remove(cacheId));
    }

    @Override
    public void clearData(String adUnitId, String cacheId, boolean hasShown) {
        LogUtil.i("MaticooMediationAdapter", "clearData adUnitId:" + adUnitId + " cacheId:" + cacheId + " hasShown:" + hasShown);
        // 清除运行中记录标记
        mRunningSet.remove(adUnitId);
        // A shown ad already left the unit map in its show method, so only an unshown one is
        // removed here; mExtraCacheMaps is left for destroyCacheAd.
        if(!hasShown) {
            mCacheMaps.remove(adUnitId);
        }
    }
}
