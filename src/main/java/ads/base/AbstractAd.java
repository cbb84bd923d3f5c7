/*
 * Base class that ties one ad placement to a loader and turns adapter load, show and click
 * callbacks into event reports, cache updates and listener calls. The constructor resolves the
 * slot from AdConfigRepository, builds an AdGroupLoaderManager that calls back into this instance,
 * and registers for app lifecycle events. A successful load notifies the listener once until
 * resetLoadState, caches the unit, reports the fill and tells the loader. A failed load
 * invalidates the cache entry and tells the loader. Readiness checks scan the slot's mediation
 * units and return the first one that holds an ad and is allowed, and consumeAds trims the cached
 * ads that remain after a show.
 */
package ads.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.minovex.adsdk.ad.loader.ReloadOpportunity;
import com.minovex.adsdk.cache.AdCacheManager;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.AppContextHolder;
import com.minovex.adsdk.common.CosmosAdapter;

import adapi.AdController;

import adapter.AdapterRepository;

import ads.core.AdConfigRepository;
import ads.core.AdEventReporter;
import ads.core.AdSessionState;
import ads.core.AdSlot;
import ads.core.MediationUnit;
import ads.core.PerformanceMonitor;

import ads.util.AdError2;
import ads.util.CosmosLog;

import adloader.AdGroupLoaderManager;

import app.adconfig.AdRequestManager;

import adlistener.AdListener2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.stats.AdStatsManager;

/**
 * 广告流程状态管理的基类
 */
public abstract class AbstractAd implements AdController, CosmosAdapter.LoadListener, CosmosAdapter.ShowListener, AppContextHolder.LifecycleListener {
    /**
     * Resolved once in the constructor; its mediation unit list is what findAvailableAd and
     * consumeAds walk.
     */
    public final AdSlot adUnit;
    /**
     * Receives load, load-success, load-failure, display and reload events forwarded from this
     * class.
     */
    private final AdGroupLoaderManager loader;
    protected AdListener2 listener;
    /**
     * Guard for notifyOnce: set on the first delivered load callback and cleared only by
     * resetLoadState.
     */
    protected boolean callbackSent = false;

    /**
     * @param adUnitId 广告位ID
     */
    public AbstractAd(String adUnitId) {
        // Must be resolved before the loader is built, because the loader is constructed with this
        // slot.
        adUnit = AdConfigRepository.getInstance().getPlacement(adUnitId);
        loader = new AdGroupLoaderManager(adUnit, this);
        AppContextHolder.getInstance().addLifecycleListener(this);
    }

    /**
     * 只通知一次广告加载成功，直到 resetLoadState 被调用
     */
    private void notifyOnce(MediationUnit response) {
        // If the response or listener is null, the flag stays false, so a later load in the same
        // round can still notify.
        if (!callbackSent && response != null && listener != null) {
            callbackSent = true;
            listener.onAdLoaded(response.getMediation().name);
        }
    }

    /**
     * 广告过期清理
     */
    @Override
    public void onAdExpired(String unitId, String placementId, long placementType) {
        // Destroys the ad in its adapter, drops it from the cache, reports the clear with the
        // placement type, then schedules an EXPIRED reload.
        MediationUnit response = AdConfigRepository.getInstance().getMediationUnit(unitId);
        AdapterRepository.getInstance().getAdapter(response.getMediation()).destroyAd(unitId);
        AdCacheManager.getInstance().discardAd(unitId);
        // Reason "expire", no kept list, and the expired unit as the only cleared entry.
        Bundle bundle2 = AdCacheManager.getInstance().buildCacheBundle("expire", null, Collections.singletonList(response), placementType);
        AdEventReporter.reportClearCache(response.getPlacementName(), bundle2);
        scheduleReload(unitId, ReloadOpportunity.EXPIRED);
    }

    /**
     * 统计信息
     */
    @Override
    public void onAdShown(String unitId, String placementId, Bundle bundle) {
        // Each show-side mediation callback is reported and recorded in two stats managers, keyed
        // by unit ID.
        AdEventReporter.reportMediationCallbackReceived(unitId, placementId, bundle);
        AdStatsManager.getInstance().recordEvent(unitId, bundle);
        AdRequestManager.getInstance().recordEvent(unitId, bundle);
    }

    /**
     * The listener and performance tracking run only when the unit is found in config, but the
     * loader is told about the display in every case.
     */
    @Override
    public void onAdFinished(String unitId, String placementId, boolean status, Bundle bundle) {
        AdEventReporter.reportMediationShow(unitId, placementId, bundle);
        AdSessionState.getInstance().markDisplayed(unitId);
        MediationUnit response = AdConfigRepository.getInstance().getMediationUnit(unitId);
        if (response != null) {
            AdType format = response.getAdType();
            // Performance tracking covers only interstitial and rewarded formats.
            if (format == AdType.INTERSTITIAL || format == AdType.REWARDED) {
                PerformanceMonitor.getInstance().trackShow(unitId, placementId, bundle);
            }
            if (listener != null) {
                listener.onAdDisplayed(response.getMediation().name);
            }
        }
        loader.onAdDisplayed(unitId);
    }

    @Override
    public void onAdFailed(String unitId, String placementId, AdError2 error, Bundle bundle) {
        // A show error is reported only when a bundle comes with it. Either way, the listener
        // hears onAdClosed through notifyAdError.
        if (bundle != null) {
            AdEventReporter.reportMediationShowError(unitId, placementId, bundle, error);
        }
        notifyAdError(unitId, error);
    }

    /**
     * 上报广告加载错误
     */
    @Override
    public void onAdLoadFailed(String unitId, String placementId, AdError2 error) {
        MediationUnit response = AdConfigRepository.getInstance().getMediationUnit(unitId);
        // The fill error is reported only for a non-null error, with the load time taken from
        // session state. The loader and cache are updated in all cases.
        if (error != null) {
            AdEventReporter.reportMediationFillError(unitId, placementId, error, AdSessionState.getInstance().getLoadTime(unitId));
        }
        loader.onLoadFailed(unitId);
        AdCacheManager.getInstance().invalidateAd(unitId);
        if (listener != null) {
            listener.onAdLoadFailed(response.getMediation().name, error);
        }
    }

    @Override
    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {

    }

    /**
     * 上报广告加载成功
     */
    @Override
    public void onAdLoaded(String unitId, String placementId, Bundle bundle, boolean isLossLoad) {
        // The listener is notified before the bundle is applied to the unit, and the loader hears
        // of the success only after caching and reporting.
        MediationUnit response = AdConfigRepository.getInstance().getMediationUnit(unitId);
        notifyOnce(response);
        response.applyBundle(bundle);
        // Only a positive raw value counts as priced. A raw value of 0 leaves the slot untouched.
        if (response.getAdValueRaw() > 0) {
            adUnit.onPricedAdLoaded();
        }
        // 缓存广告，准备显示
        AdCacheManager.getInstance().putAd(response, placementId, response.getAdValue());
        CosmosLog.logInfo("ADSDK_InHouseStrategy", "onAdLoadSuccess : " + unitId + ", adValueData: " + bundle.toString());
        // 上报替换掉原有的缓存广告
        if (isLossLoad) {
            Bundle replaceCacheBundle = AdCacheManager.getInstance().buildClearedBundle("replace_cache", Collections.singletonList(response));
            AdEventReporter.reportClearCache(response.getPlacementName(), replaceCacheBundle);
        }
        // 上报广告加载填充事件
        AdEventReporter.reportMediationFill(unitId, placementId, AdSessionState.getInstance().getLoadTime(unitId), bundle);
        // 通知加载器广告加载成功
        loader.onLoadSuccess(unitId);
        AdStatsManager.getInstance().recordLoad(unitId);
    }

    /**
     * isReady emits readiness events, while isValid does the same lookup silently.
     */
    @Override
    public MediationUnit isReady() {
        return getAd(true);
    }

    @Override
    public MediationUnit isValid() {
        return getAd(false);
    }

    public AdSlot getAdUnit() {
        return adUnit;
    }

    protected void scheduleReload(String unitId, ReloadOpportunity reason) {
        loader.reload(unitId, reason);
    }

    /**
     * Null when no slot was resolved.
     */
    public String getUnitId() {
        return getAdUnit() != null ? getAdUnit().getUnitId() : null;
    }

    /**
     * Returns the earliest unit in the slot's list whose adapter holds an ad for its mediation ID,
     * or null if none does.
     */
    public MediationUnit findAvailableAd() {
        List<MediationUnit> responses = adUnit.getMediationUnits();
        for (MediationUnit response : responses) {
            if (AdapterRepository.getInstance().getAdapter(response.getMediation()).hasAd(response.getMediationId())) {
                return response;
            }
        }
        return null;
    }

    @Override
    public void load() {
        loader.load();
    }

    /**
     * With an ad that is not allowed, it reports "shield" with ready=false and returns null. With
     * no ad, it reports the unit ID, a null mediation ID and false. With an allowed ad, it reports
     * true and returns the ad.
     */
    public MediationUnit getAd(boolean report) {
        MediationUnit ad = findAvailableAd();
        boolean adCache = ad != null;
        if (adCache && !AdRequestManager.getInstance().isAllowed(ad.getMediationId())) {
            if (report) {
                AdEventReporter.reportAdReadyWithCache(ad.getPlacementName(), ad.getMediationId(), false, "shield");
            }
            return null;
        }
        if (report)
            AdEventReporter.reportAdReady(adCache ? ad.getPlacementName() : getUnitId(), adCache ? ad.getMediationId() : null, adCache);
        return ad;
    }

    /**
     * Returns null at this level.
     */
    @Override
    public MediationUnit show() {
        return null;
    }

    @Override
    public MediationUnit show(ViewGroup container) {
        return null;
    }

    /**
     * Subclass hook that receives the adapter and unit passed to loadFromAdapter.
     */
    public abstract void onAdPrepared(CosmosAdapter adapter, MediationUnit response);

    // 保留前 showCount 个可用广告，清理其余的缓存广告
    protected void consumeAds(int showCount) {
        List<MediationUnit> showedAds = new ArrayList<>();
        List<MediationUnit> unshowedAds = new ArrayList<>();
        List<MediationUnit> candidates = getAdUnit().getMediationUnits();
        // Example: showCount 1, with three units holding ads. The first is kept, and the other two
        // are destroyed, marked no-fill and reported. Units without an ad are skipped and don't
        // use up the count, and a count of 0 clears every unit that holds an ad.
        for (MediationUnit ad : candidates) {
            CosmosAdapter adapter = AdapterRepository.getInstance().getAdapter(ad.getMediation());
            if (!adapter.hasAd(ad.getMediationId())) {
                continue;
            }
            if (showCount > 0) {
                showCount--;
                showedAds.add(ad);
                continue;
            }
            unshowedAds.add(ad);
            adapter.destroyAd(ad.getMediationId());
            AdCacheManager.getInstance().markNoFill(ad.getMediationId());
        }
        // Reported as "after_show" with both lists, and only when something was cleared.
        if (!unshowedAds.isEmpty()) {
            Bundle cacheBundle = AdCacheManager.getInstance().buildCacheBundle("after_show", showedAds, unshowedAds, 0);
            AdEventReporter.reportClearCache(adUnit.getUnitId(), cacheBundle);
        }
    }

    // 通知广告关闭
    public void notifyAdError(String unitId, AdError2 error) {
        // The error is not passed on. The listener receives onAdClosed with the mediation name.
        MediationUnit response = AdConfigRepository.getInstance().getMediationUnit(unitId);
        if (listener != null) {
            listener.onAdClosed(response.getMediation().name);
        }
    }

    @Override
    public void onADClick(String unitId, String placementId, Bundle bundle) {
        AdEventReporter.reportAdClick(unitId, placementId, bundle);
        if (listener != null) {
            listener.onAdClicked(AdConfigRepository.getInstance().getMediationUnit(unitId).getMediation().name);
        }
        // The click is recorded in the same manager whose isAllowed gates getAd.
        AdRequestManager.getInstance().recordClick(unitId);
    }

    @Override
    public void onADClose(String unitId, String placementId, Bundle bundle) {
        AdEventReporter.reportAdClose(unitId, placementId, bundle);
        MediationUnit response = AdConfigRepository.getInstance().getMediationUnit(unitId);
        if (response != null) {
            AdType format = response.getAdType();
            if (format == AdType.INTERSTITIAL || format == AdType.REWARDED) {
                PerformanceMonitor.getInstance().trackClose(unitId, placementId, bundle);
            }
            if (listener != null) {
                listener.onAdClosed(response.getMediation().name);
            }
        }
    }

    /**
     * These lifecycle callbacks from AppContextHolder do nothing at this level.
     */
    @Override
    public void onActivityCreated(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onBackToForeground() {

    }

    @Override
    public void onNetworkRequest(String adUnitId, String placementId) {
        // After reporting the request, the cache manager is told a request is in flight, along
        // with the unit's ad value.
        AdEventReporter.reportMediationRequest(adUnitId, placementId);
        MediationUnit response = AdConfigRepository.getInstance().getMediationUnit(adUnitId);
        AdCacheManager.getInstance().requestAd(response, placementId, response.getAdValue());
    }

    @Override
    public void onRewardedVideoCompleted(String unitId, String placementId, Bundle bundle) {
        // Rewarded completion is only reported. The listener is not called.
        AdEventReporter.reportRewardedCallback(unitId, placementId, bundle);
    }

    /**
     * Re-arms notifyOnce so the next successful load reaches the listener again.
     */
    public void resetLoadState() {
        callbackSent = false;
    }

    /**
     * The loaders hand each unit to load here.
     */
    public void loadFromAdapter(CosmosAdapter adapter, MediationUnit response) {
        // Forwards directly to the subclass hook.
        onAdPrepared(adapter, response);
    }
}
