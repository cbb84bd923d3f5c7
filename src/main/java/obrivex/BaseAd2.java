/*
 * Wraps one placement's ad lifecycle around an AdLoader2 and an AdDisplayer built for the given ad
 * type; the listener setters attach this object to them so that SDK callbacks return here. Public
 * load, show and destroy calls are posted to the core thread, while callbacks are logged and
 * forwarded to the app's listeners on the main thread. On a successful load, the cached unit for
 * the placement is taken from AdCachePool, its placement data replaces the request config, and an
 * expiry callback is registered with ExpiredMonitor. Closing or destroying releases and nulls the
 * loader and displayer, after which load and show report "Ad has destroy" errors.
 */
package obrivex;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.minovex.adsdk.inhouse.LiteAdSDK;
import com.minovex.adsdk.inhouse.SDKError;
import com.minovex.adsdk.inhouse.ads.AdRevenue;
import com.minovex.adsdk.inhouse.ads.LiteAd;
import com.minovex.adsdk.inhouse.ads.listener.OnAdExpiredListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdLoadListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdShowListener;
import com.minovex.adsdk.inhouse.ads.listener.OnPaidRevenueListener;
import com.minovex.adsdk.inhouse.ads.listener.OnRewardedAdShowListener;
import com.minovex.adsdk.inhouse.core.AdDisplayer;
import com.minovex.adsdk.inhouse.core.AdLoader2;
import com.minovex.adsdk.inhouse.core.AdType;
import com.minovex.adsdk.inhouse.core.cache.AdCachePool;
import com.minovex.adsdk.inhouse.core.cache.ExpiredCallback;
import com.minovex.adsdk.inhouse.core.cache.ExpiredMonitor;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.core.tasks.TaskDispatcher;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.listener.IAdShowListener;

import ads.adapter.AdExecutorProvider;
import ads.adapter.AdOperations;
import ads.config.PlacementConfig;
import ads.inhouse.InhouseAd;
import ads.mediation.AdapterManager;
import app.analytics.AdLogger;

public abstract class BaseAd2 implements IAdShowListener, OnPaidRevenueListener, OnAdLoadListener {

    private final String placementId;

    /**
     * Package-visible so subclasses can reach them; both are nulled by innerDestroy, and the null
     * checks throughout treat that as the destroyed state.
     */
    AdLoader2 adLoader;
    AdDisplayer adShower;
    /**
     * Built fresh in the constructor, refilled by startLoad, replaced by the pool's placement data
     * after a load, and nulled on destroy.
     */
    private PlacementConfig adRequest;

    private OnAdShowListener showListener;
    private OnRewardedAdShowListener rewardedShowListener;

    private OnAdExpiredListener expiredListener;
    private OnAdLoadListener loadListener;

    /**
     * Last successfully loaded ad; passed to the expired listener and returned by getLiveAd, and
     * not cleared by destroy or close.
     */
    private LiteAd liveAd;
    /**
     * Pooled unit matched on load; clearListeners nulls it, so expiry handling, cache removal and
     * adapter cleanup only act while it is set.
     */
    private AdUnit adUnit;
    private OnPaidRevenueListener paidRevenueListener;
    /**
     * Called by ExpiredMonitor; a unit whose id differs from the one currently held, or any unit
     * when none is held, is ignored.
     */
    ExpiredCallback<AdUnit> expiryListener = new ExpiredCallback<AdUnit>() {
        @Override
        public void onExpired(AdUnit o) {
            if (adUnit == null || !adUnit.getAdUnitId().equals(o.getAdUnitId())) {
                return;
            }
            AdCachePool.getInstance().removeAd(
                    placementId, adUnit.getAdUnitId(), true);
            if (expiredListener != null) {
                expiredListener.onAdExpired(liveAd);
            }
        }
    };

    /**
     * Loader and displayer share the placement id; app listeners are attached later through the
     * setters.
     */
    public BaseAd2(String placementId, AdType adType) {
        this.placementId = placementId;
        this.adRequest = new PlacementConfig();
        adLoader = new AdLoader2(adType);
        adShower = new AdDisplayer(adType);
        adLoader.setPlacementId(placementId);
        adShower.setPlacementId(placementId);
    }


    /**
     * Each notify helper below is posted to the main thread by its caller and drops the event when
     * no matching listener is set.
     */
    private void notifyLoadFailed(int code, String message) {
        if (loadListener != null) {
            loadListener.onAdLoadFailed(code, message);
        }
    }

    /**
     * Used when the loader reports success but the pool holds no unit, or a unit with another id,
     * for this placement.
     */
    private void notifyLoadFailedNoCache() {
        if (loadListener != null) {
            loadListener.onAdLoadFailed(AdError.AdLoadFail.getCode(), "load success,but no cached " +
                    "adUnit is found");
        }
    }

    private void notifyLoaded(LiteAd liteAd) {
        if (loadListener != null) {
            loadListener.onAdLoaded(liteAd);
        }
    }

    private void notifyPaidRevenue(AdRevenue adRevenue) {
        if (paidRevenueListener != null) {
            paidRevenueListener.onPaidAd(adRevenue);
        }
    }

    private void notifyRewarded() {
        if (rewardedShowListener != null) {
            // Every reward delivers a fresh RewardItemImpl, so the amount is always 1 and the
            // label empty.
            rewardedShowListener.onUserRewarded(new RewardItemImpl());
        }
    }

    /**
     * The rewarded listener takes priority over the plain show listener, and only one of them
     * receives the event; click, close and impression follow the same rule.
     */
    private void notifyShowError(SDKError adError) {
        if (rewardedShowListener != null) {
            rewardedShowListener.onAdShowError(adError);
        } else if (showListener != null) {
            showListener.onAdShowError(adError);
        }
    }

    private void doShow(Activity activity) {
        AdLogger.debug("BaseAd", "placementId: " + placementId + ", showAd call");
        adShower.show(activity);
    }

    private void doShowInView(ViewGroup container, int layoutResId) {
        AdLogger.debug("BaseAd", "placementId: " + placementId + ", showAd call");
        adShower.showInContainer(container, layoutResId);
    }

    /**
     * Also drops adUnit; the load and paid-revenue listeners are kept.
     */
    private void clearListeners() {
        adUnit = null;
        showListener = null;
        rewardedShowListener = null;
        expiredListener = null;
    }

    /**
     * Precondition: adUnit is non-null, as onAdLoaded sets it just before this call.
     */
    private void registerExpiryCallback() {
        ExpiredMonitor.getInstance().addCallback(adUnit.getAdUnitId(), expiryListener);
    }

    /**
     * remove expired listener,release loader and shower and mediation data and
     * clear adapter cached data.
     */
    private void innerDestroy() {
        AdLogger.debug("BaseAd", "innerDestroyAd call");
        // A second call returns here because adShower is nulled below; onADClose followed by
        // destroy reaches this case.
        if (adShower == null) {
            return;
        }
        // Read before the displayer is destroyed, because the value is passed to the adapter
        // cleanup below.
        boolean isShowing = adShower.isShowing();
        adLoader.release();
        adShower.destroy();
        adLoader = null;
        adShower = null;
        adRequest = null;
        // Skipped when no unit was loaded; in that case no expiry callback was ever registered.
        if (adUnit != null) {
            ExpiredMonitor.getInstance().removeCallback(adUnit.getAdUnitId(), expiryListener);
            AdOperations adImpl = AdExecutorProvider.resolveApi(adUnit);
            if (adImpl != null) {
                adImpl.clearData(AdapterManager.getInstance().getAdapter(adUnit.getPlatform()), adUnit, isShowing);
            }
        }
    }

    /**
     * remove cache, and inner destroy.
     */
    private void destroyAdCore() {
        AdLogger.debug("BaseAd", "destroyAd call");
        // The cached unit is kept only while the displayer exists, is showing, and the pool still
        // has an ad for the placement; in every other case, including after innerDestroy has
        // nulled adShower, it is removed.
        if (adUnit != null &&
                (adShower == null || !adShower.isShowing() || !AdCachePool.getInstance().hasAd(placementId))
        ) {
            AdCachePool.getInstance().removeAd(placementId, adUnit.getAdUnitId(), false);
        }
        // Must run before clearListeners, because innerDestroy needs adUnit for callback removal
        // and adapter cleanup.
        innerDestroy();
        clearListeners();
    }


    private void startLoad(String adRequestId) {
        AdLogger.debug("BaseAd", "placementId: " + placementId + ", loadAd call adRequestId:" + adRequestId);
        // After destroy the failure is routed through onAdLoadFailed, so it still reaches the app
        // on the main thread.
        if (adLoader == null || adRequest == null) {
            onAdLoadFailed(20005, "Ad has destroy");
            return;
        }
        // Refills the config for the placement and gives the same object to both loader and
        // displayer before the request starts.
        adRequest.load(placementId);
        adLoader.setConfig(adRequest);
        adShower.setMediationConfig(adRequest);
        adLoader.loadAd(adRequestId);
    }

    private void notifyClicked() {
        if (rewardedShowListener != null) {
            rewardedShowListener.onAdClicked();
        } else if (showListener != null) {
            showListener.onAdClicked();
        }
    }

    private void notifyClosed() {

        if (rewardedShowListener != null) {
            rewardedShowListener.onAdClosed();
        } else if (showListener != null) {
            showListener.onAdClosed();
        }

        // Runs after innerDestroy has already released the loader and displayer in onADClose, so
        // the show listeners are no longer needed.
        clearListeners();
    }

    private void notifyImpression() {
        if (rewardedShowListener != null) {
            rewardedShowListener.onAdImpression();
        } else if (showListener != null) {
            showListener.onAdImpression();
        }
    }

    /**
     * In the destroyed case the failure is reported synchronously on the caller's thread, unlike
     * the core-thread path.
     */
    public void loadAd(String adRequestId) {
        if (adLoader == null) {
            if (loadListener != null) {
                loadListener.onAdLoadFailed(20005, "Ad has destroy");
            }
            LiteAdSDK.getSDKName();
            return;
        }
        // Results come back through onAdLoaded or onAdLoadFailed.
        TaskDispatcher.get().runTaskOnCoreThread(() -> startLoad(adRequestId));
    }

    public void setExpiredListener(OnAdExpiredListener listener) {
        expiredListener = listener;
    }

    /**
     * Attaches this object to the loader, so load results pass through onAdLoaded, which records
     * the unit and registers the expiry callback.
     */
    public void setLoadListener(OnAdLoadListener listener) {
        this.loadListener = listener;
        if (adLoader != null) {
            adLoader.setAdLoadListener(this);
        }
    }

    public void setPaidRevenueListener(OnPaidRevenueListener listener) {
        this.paidRevenueListener = listener;
        if (adShower != null) {
            adShower.setPaidRevenueListener(this);
        }
    }

    public void setShowListener(OnAdShowListener showListener) {
        this.showListener = showListener;
        if (adShower != null) {
            adShower.setShowListener(this);
        }
    }

    /**
     * Needs adLoader, so call it before destroy.
     */
    public void setBannerSize(BannerSize size) {
        adLoader.setBannerSize(size);
    }

    /**
     * Both show setters attach this same object to the displayer; the notify helpers decide which
     * app listener hears each event.
     */
    public void setRewardedShowListener(OnRewardedAdShowListener rewardedShowListener) {
        this.rewardedShowListener = rewardedShowListener;
        if (adShower != null) {
            adShower.setShowListener(this);
        }
    }

    public void show(Activity activity) {
        if (adShower == null) {
            if (showListener != null) {
                showListener.onAdShowError(
                        new SDKError(30001, "Ad has destroy"));
            }
            LiteAdSDK.getSDKName();
            return;
        }
        // Display runs on the core thread; displayer failures come back through onShowError.
        TaskDispatcher.get().runTaskOnCoreThread(() -> doShow(activity));
    }

    public void showInView(ViewGroup container, int layoutResId) {
        if (adShower == null) {
            if (showListener != null) {
                showListener.onAdShowError(
                        new SDKError(30001, "Ad has destroy"));
            }
            LiteAdSDK.getSDKName();
            return;
        }
        TaskDispatcher.get().runTaskOnCoreThread(() -> doShowInView(container, layoutResId));

    }

    @Override
    public void onADAction(int i, String s, String s1, Bundle bundle) {

    }

    @Override
    public void onADClick(String s, String s1, Bundle bundle) {
        AdLogger.debug("BaseAd", "placementId: " + placementId + ", onADClick adUnitId: " + s);
        // The first string parameter is the ad unit id, as the log line shows.
        TaskDispatcher.get().runTaskOnMainThread(this::notifyClicked);
    }

    @Override
    public void onADClose(String s, String s1, Bundle bundle) {
        AdLogger.debug("BaseAd", "placementId: " + placementId + ", onADClose adUnitId: " + s);
        // Releases loader and displayer before the main-thread notification is posted, so a closed
        // ad cannot be loaded or shown again.
        innerDestroy();
        TaskDispatcher.get().runTaskOnMainThread(this::notifyClosed);
    }

    @Override
    public void onADShow(String s, String s1, boolean b) {

    }

    @Override
    public void onADShowReceived(String s, String s1, boolean b, Bundle bundle) {
        AdLogger.debug("BaseAd", "placementId: " + placementId + ", onADShowReceived adUnitId: " + s);
        // The bundle must be non-null here, unlike in onShowError; a creative id is recorded only
        // for in-house ads.
        String creativeId = bundle.getString("creative_id");
        if (!TextUtils.isEmpty(creativeId) && liveAd instanceof InhouseAd) {
            ((InhouseAd) liveAd).setCreativeId(creativeId);
        }

        TaskDispatcher.get().runTaskOnMainThread(this::notifyImpression);
    }

    @Override
    public void onAdLoadFailed(final int code, final String message) {
        AdLogger.debug("BaseAd", "placementId: " + placementId + ", onAdLoadFailed code:" + code + ",message:" + message);
        TaskDispatcher.get().runTaskOnMainThread(() -> notifyLoadFailed(code, message));
    }

    @Override
    public void onAdLoaded(LiteAd liteAd) {
        AdLogger.debug("BaseAd", "placementId: " + placementId + ", onAdLoaded adUnitId:" + liteAd.getAdUnitId());
        // Success counts only if the pool's unit for this placement has the same id as the loaded
        // ad; for example, loaded id A with pooled id B becomes a load failure.
        AdUnit adUnit = AdCachePool.getInstance().getAd(placementId);
        if (adUnit == null || !adUnit.getAdUnitId().equals(liteAd.getAdUnitId())) {
            TaskDispatcher.get().runTaskOnMainThread(this::notifyLoadFailedNoCache);
        } else {
            // Replaces the config with the pool's placement data and gives it to the displayer
            // before the app is told the ad is loaded.
            this.adRequest = AdCachePool.getInstance().getPlacementData(placementId);
            this.adUnit = adUnit;
            adShower.setMediationConfig(adRequest);
            liveAd = liteAd;
            // Registered before notifyLoaded is posted, so expiry is watched from the moment the
            // app learns of the ad.
            registerExpiryCallback();
            TaskDispatcher.get()
                    .runTaskOnMainThread(() -> notifyLoaded(liteAd));
        }
    }

    @Override
    public void onPaidAd(AdRevenue adRevenue) {
        AdLogger.debug("BaseAd", "placementId: " + placementId + ", onPaidAd revenue:" + adRevenue.getValue());
        TaskDispatcher.get().runTaskOnMainThread(() -> notifyPaidRevenue(adRevenue));
    }


    @Override
    public void onRewardedVideoCompleted(String s, String s1, Bundle bundle) {
        AdLogger.debug("BaseAd", "placementId: " + placementId + ", onRewardedVideoCompleted adUnitId: " + s);
        TaskDispatcher.get().runTaskOnMainThread(this::notifyRewarded);
    }

    @Override
    public void onShowError(String adUnitId, String s1, AdError adError, final Bundle bundle) {
        AdLogger.debug("BaseAd", "placementId: " + placementId + ", onShowError adUnitId: " + adUnitId
                + ",adError code: " + adError.getCode() + ",message: " + adError.getErrorMessage());
        final SDKError sdkError = new SDKError(adError.getCode(), adError.getErrorMessage());
        if (bundle != null) {
            String errorCodeStr = bundle.getString("error_code");
            // Stays 0 when error_code is missing or not numeric, because parseInt throws on null
            // or on text such as "abc" and the exception is only printed.
            int errorCode = 0;
            try {
                errorCode = Integer.parseInt(errorCodeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String errorMessage = bundle.getString("error_message");
            sdkError.setNetworkErrorCode(errorCode);
            sdkError.setNetworkErrorMessage(errorMessage);
        }
        TaskDispatcher.get().runTaskOnMainThread(() -> notifyShowError(sdkError));
    }

    public void destroy() {
        // The teardown runs later on the core thread, not before this call returns.
        TaskDispatcher.get().runTaskOnCoreThread(this::destroyAdCore);
    }

    public LiteAd getLiveAd() {
        return liveAd;
    }

    public boolean isAdReady() {
        // False once destroyed; otherwise the displayer is asked directly on the caller's thread.
        if (adShower == null) {
            return false;
        }
        boolean isReady = adShower.isAdReady();
        AdLogger.debug("BaseAd", "placementId: " + placementId + ", isReady: " + isReady);
        return isReady;
    }
}
