/*
 * Base class for Chartboost adapters: it keeps one loaded ad object per unit and leaves the actual
 * SDK calls to subclasses through the abstract do* methods. A load call registers its parameters
 * first. It then runs the subclass load at once if initialization is done, or defers it through
 * cacheLoad until initialization reports success or failure. A loaded ad passed to
 * notifyLoadSuccess is stored under both its unit id and a fresh random cache id. A show call
 * takes the ad out of the unit map, while the cache-id entry stays until destroyCacheAd removes
 * it.
 */
package com.minovex.adsdk.inhouse.mediation.chartboost;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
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

@Keep
public abstract class ChartboostMediationAdapter extends MediationAdapter {

    /**
     * Ads ready to show, keyed by unit id, with at most one per unit; an entry leaves when it is
     * shown, cleared while unshown, or destroyed as invalid.
     */
    public final Map<String, Object> mCacheMaps = new HashMap<>();
    /**
     * The same ad objects keyed by the random cache id made in notifyLoadSuccess, so one specific
     * load can still be destroyed after its unit entry is gone.
     */
    public final Map<String, Object> mExtraCacheMaps = new HashMap<>();


    @Override
    public boolean canLoad(String unitId) {
        // A unit may load only when it is neither in the inherited running set nor already holding
        // a cached ad.
        final boolean isRunning = mRunningSet.contains(unitId);
        final boolean isCache = mCacheMaps.containsKey(unitId);
        LogUtil.i("ChartboostMediationAdapter",
                "canLoad: " + unitId + "  isRunning:" + isRunning + ",isCache: " + isCache);
        return !isRunning && !isCache;
    }

    @Override
    public void clearData(@NonNull String unitId, @NonNull String cacheId, boolean isShowed) {
        LogUtil.i("clearData", "adUnitId:" + unitId + " cacheId:" + cacheId
                + " hasShown:" + isShowed);
        // A shown ad was already taken out of mCacheMaps by the show methods, so only an unshown
        // ad's unit entry needs dropping here; the cache-id entry is left for destroyCacheAd.
        mRunningSet.remove(unitId);
        if (!isShowed) {
            mCacheMaps.remove(unitId);
        }
    }

    @Override
    public void destroyCacheAd(@NonNull String unitId, @NonNull String cacheId, boolean isValid) {
        // The unit entry is destroyed only when it still points to this very load's object
        // (reference equality), so an old cache id cannot tear down a newer ad cached for the same
        // unit. The cache-id entry is then removed and passed to doDestroyAd in every case.
        if (!isValid && mCacheMaps.get(unitId) == mExtraCacheMaps.get(cacheId)) {
            doDestroyAd(mCacheMaps.remove(unitId));
        }
        doDestroyAd(mExtraCacheMaps.remove(cacheId));
    }

    @Override
    public boolean isValid(String unitId) {
        return mCacheMaps.containsKey(unitId);
    }

    public void notifyLoadSuccess(Object object, @NonNull String unitId,
            @NonNull String requestId, Bundle extraBundle) {
        // A result that arrives after the unit has left the running set, for example after
        // clearData, is destroyed rather than cached.
        if (!mRunningSet.contains(unitId)) {
            doDestroyAd(object);
            return;
        }
        mCacheMaps.put(unitId, object);
        // Example: a load for unit "u1" stores the ad under "u1" and under a new UUID, and that
        // UUID reaches listeners in the bundle as "cacheId" for later destroyCacheAd calls.
        String cacheId = UUID.randomUUID().toString();
        mExtraCacheMaps.put(cacheId, object);
        // A null bundle is replaced so the cache id can always be attached.
        if (extraBundle == null) {
            extraBundle = new Bundle();
        }
        extraBundle.putString("cacheId", cacheId);
        super.notifyLoadSuccess(unitId, requestId, extraBundle);
    }

    @Override
    public void loadInterstitialAd(@NonNull RequestAd ad, @NonNull IAdLoadListener listener) {
        final String unitId = ad.getUnitId();
        setupLoadParameters(ad, listener);
        // Before initialization the load waits on cacheLoad; on failure the error is reported with
        // the request id looked up at callback time.
        if (isInit) {
            doLoadInterstitialAd(unitId);
            return;
        }
        cacheLoad(unitId, (isInited,error) -> {
            if (isInited) {
                doLoadInterstitialAd(unitId);
            } else {
                notifyLoadError(unitId, getAdRequestId(unitId), error);
            }
        });
    }

    public abstract void doLoadInterstitialAd(String unitId);

    @Override
    public void showInterstitialAd(@NonNull Activity activity, @NonNull String unitId,
            @NonNull IAdShowListener showListener) {
        // The listener is stored before the type check, so it is in place on both the show path
        // and the error path.
        mAdShowListenerMap.put(unitId, showListener);
        // instanceof also rejects a missing (null) entry or an ad of another format cached for
        // this unit; removing the entry means a cached ad is shown at most once.
        if (mCacheMaps.get(unitId) instanceof Interstitial) {
            doShowInterstitialAd(activity, unitId,
                    (Interstitial) mCacheMaps.remove(unitId));
        } else {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    public abstract void doShowInterstitialAd(@NonNull Activity activity, @NonNull String unitId,
            Interstitial ad);

    @Override
    public void loadBannerAd(@NonNull RequestAd ad, BannerSize bannerSize,
            @NonNull IAdLoadListener listener) {
        final String unitId = ad.getUnitId();
        // Request id and extras are read up front and captured, unlike the interstitial and
        // rewarded paths, which look the request id up again in the failure callback.
        final String requestId = ad.getAdRequestId();
        final Map<String, Object> extras = ad.getExtras();
        setupLoadParameters(ad, listener);
        if (isInit) {
            doLoadBannerAd(unitId, requestId, bannerSize, extras);
            return;
        }
        cacheLoad(unitId, (isInitialized,error) -> {
            if (isInitialized) {
                doLoadBannerAd(unitId, requestId, bannerSize, extras);
            } else {
                notifyLoadError(unitId, requestId, error);
            }
        });
    }

    public abstract void doLoadBannerAd(@NonNull String unitId,
            @NonNull String requestId, BannerSize bannerSize, Map<String, Object> extras);

    @Override
    public void showBannerAd(@NonNull String unitId, @NonNull ViewGroup parentView,
            @NonNull IAdShowListener showListener) {
        mAdShowListenerMap.put(unitId, showListener);
        if (mCacheMaps.get(unitId) instanceof Banner) {
            LogUtil.i("ChartboostMediation", "showBannerAd adUnit: " + unitId);
            // The banner is taken out of the cache on the calling thread, and only the
            // doShowBannerAd call is posted to the main thread.
            final Banner banner = (Banner) mCacheMaps.remove(unitId);
            TaskDispatcher.get()
                    .runTaskOnMainThread(() -> doShowBannerAd(unitId, banner, parentView));
        } else {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    public abstract void doShowBannerAd(@NonNull String unitId, Banner banner,
            @NonNull ViewGroup parentView);

    @Override
    public void loadRewardedVideoAd(@NonNull RequestAd ad, @NonNull IAdLoadListener listener) {
        final String unitId = ad.getUnitId();
        setupLoadParameters(ad, listener);
        if (isInit) {
            doLoadRewardAd(unitId);
            return;
        }
        cacheLoad(unitId, (isInitialized,error) -> {
            if (isInitialized) {
                doLoadRewardAd(unitId);
            } else {
                notifyLoadError(unitId, getAdRequestId(unitId), error);
            }
        });
    }

    public abstract void doLoadRewardAd(String unitId);

    @Override
    public void showRewardedVideoAd(@NonNull Activity activity, @NonNull String unitId,
            @NonNull IAdShowListener showListener) {
        mAdShowListenerMap.put(unitId, showListener);
        if (mCacheMaps.get(unitId) instanceof Rewarded) {
            doShowRewardAd(activity, unitId,
                    (Rewarded) mCacheMaps.remove(unitId));
        } else {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    public abstract void doShowRewardAd(@NonNull Activity activity, @NonNull String unitId,
            Rewarded ad);

    /**
     * Receives whatever object was removed from a map, which is null when that map had no entry.
     */
    public abstract void doDestroyAd(Object cacheObject);
}
