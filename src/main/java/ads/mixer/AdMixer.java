/*
 * Coordinates ad placements as a single shared instance. onConfigReceived loads config into
 * AdConfigRepository and queues initialisation under the app-enter-front task key. That step
 * initialises adapters, sets ready and replays any loadPlacement requests made before ready. One
 * BaseObriVex is cached per placement id, and show, readiness, listener and destroy calls are
 * routed to it. Placements whose load has started are remembered so that a changed remote config
 * reloads them. Remote config fetches are gated by ready and retried on a delay list; only ready
 * is volatile, and the maps and sets are plain collections.
 */
package ads.mixer;

import android.os.SystemClock;
import android.view.ViewGroup;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.core.config.AdConfigContract;
import com.minovex.adsdk.core.config.model.AdConfigResult;
import com.minovex.adsdk.core.config.remote.AdConfigLoader;
import com.minovex.adsdk.core.config.remote.RemoteConfigError;

import util.ElapsedTimer;
import util.DeviceIds;

import adlistener.AdListener2;
import ads.task.EventDispatcher;
import core.InitCallback2;

import ads.core.AdConfigRepository;
import ads.core.AdEventReporter;
import ads.core.AdSessionState;
import ads.core.AdSlot;

import ads.util.AdError2;
import ads.util.CosmosExecutor;
import ads.util.CosmosLog;

import adapter.AdapterRepository;

import app.adconfig.AdConfigManager2;

import app.elralin.BannerObriVex;
import app.elralin.BaseObriVex;
import app.elralin.DefaultObriVex;
import app.elralin.InterstitialObriVex;
import app.elralin.NativeObriVex;
import app.elralin.RewardedObriVex;

import app.config.SessionInfo;

import app.retry.DelayListRetryStrategy;
import app.retry.RetryScheduler;
import app.retry.RetryStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdMixer {
    /**
     * A show within this many ms of the last accepted show is refused; with the last show at 5000
     * ms, a call at 5800 has diff 800 ≤ 1000 and is rejected, while one at 6001 passes.
     */
    private final long minShowIntervalMs = 1000L;
    /**
     * Holds the elapsedRealtime of each placement's last accepted show; it is written before the
     * ad is looked up, so a show that yields no ad still starts the interval.
     */
    private final Map<String, Long> lastShowTimes = new HashMap<>();
    /**
     * Placements whose load has started; loadAd uses it to ignore repeats and loadAll reloads it.
     * Entries are only added, and destroy does not remove them.
     */
    private final Set<String> loadedPlacements = new HashSet<>();
    /**
     * Each nextDecision for a task id moves one step along this delay list, and reset starts it
     * over from the first entry.
     */
    private final RetryStrategy retryPolicy = new DelayListRetryStrategy(new long[]{60, 120, 180});
    /**
     * Runs the retry runnable under "CONFIG_FETCH_TASK_ID"; cancel drops a pending one.
     */
    private final RetryScheduler<String> retryScheduler = new RetryScheduler<>("ConfigFetchRetry");
    /**
     * Once an instance is cached for a placement id, it is returned even if the config later gives
     * that placement a different ad type.
     */
    private final Map<String, BaseObriVex> adCache = new HashMap<>(2);
    /**
     * Created lazily to hold loads requested before ready; it is drained by runPendingTasks.
     */
    private List<Runnable> pendingTasks;
    /**
     * Becomes true in runPendingTasks and is never set back to false here.
     */
    private volatile boolean ready;

    private AdMixer() {
    }

    /**
     * Does nothing before init has set ready or while the session has an avatar. A failure is
     * reported first; if it is not a "not update" error, the retry policy is stepped and a retry
     * may be scheduled.
     */
    private void fetchRemoteConfig(AdConfigLoader.ConfigType configType, AdConfigContract.RequestTiming timing) {
        if (!ready) {
            return;
        }
        if (SessionInfo.getInstance().hasAvatar()) {
            return;
        }
        AdConfigManager2.getInstance().requestConfig(configType, new AdConfigManager2.AdConfigCallback() {

            private void retry(AdConfigLoader.ConfigType configType) {
                fetchRemoteConfig(configType, AdConfigContract.RequestTiming.RETRY);
            }

            @Override
            public void onFailure(Throwable throwable) {
                throwable.printStackTrace();
                RemoteConfigError error = RemoteConfigError.fromThrowable(throwable);
                AdEventReporter.reportConfigUpdateError(error.getErrorCode(), error.getErrorMessage());
                if (error.isNotUpdate()) {
                    return;
                }
                // Advances the counter on every eligible failure, even when isRetryAllowed then
                // refuses, so the next retry gets the next delay.
                RetryStrategy.RetryDecision retryDecision = retryPolicy.nextDecision("CONFIG_FETCH_TASK_ID");
                if (retryDecision.shouldRetry && isRetryAllowed(timing, error)) {
                    CosmosLog.logError("ADSDK_Mixer", "getRemoteConfig failed. Scheduling retry in " + retryDecision.delayMillis / 1000 + " seconds.");
                    // The retry calls fetchRemoteConfig directly with RETRY timing and skips
                    // fetchConfig, so the policy is not reset and delays keep growing.
                    retryScheduler.schedule("CONFIG_FETCH_TASK_ID", () -> retry(configType), retryDecision.delayMillis);
                } else {
                    CosmosLog.logDebug("ADSDK_Mixer", "getRemoteConfig failed and retry limit reached. Stopping retries." + error.getErrorMessage());
                    // Clearing both here lets a later fetchConfig start from the first delay with
                    // nothing pending.
                    retryPolicy.reset("CONFIG_FETCH_TASK_ID");
                    retryScheduler.cancel("CONFIG_FETCH_TASK_ID");
                }
            }

            @Override
            public void onSuccess(AdConfigResult adConfigResult) {
                // A null result is ignored and leaves the retry counter as it is.
                if (adConfigResult == null) {
                    return;
                }
                retryPolicy.reset("CONFIG_FETCH_TASK_ID");
                // The repository update and reload run on the main thread; if updateConfig reports
                // no change, adapters are not refreshed and nothing is reloaded.
                CosmosExecutor.runOnMain(() -> {
                    boolean isChange = AdConfigRepository.getInstance().updateConfig(adConfigResult);
                    if (!isChange) {
                        CosmosLog.logInfo("ADSDK_Mixer", "config not change, just return");
                        return;
                    }
                    AdapterRepository.getInstance().updateAdapterConfigs();
                    AdEventReporter.reportCoreUpdate();
                    // Reloads only placements already in loadedPlacements.
                    AdMixer.getInstance().loadAll();
                });
            }
        }, timing);
    }

    /**
     * Only fetches made with RETRY timing are retried, and never for parameter or background
     * errors; a fetch with any other timing fails once and stops.
     */
    private boolean isRetryAllowed(AdConfigContract.RequestTiming timing, RemoteConfigError error) {
        return timing == AdConfigContract.RequestTiming.RETRY && !error.isParamError() && !error.isBackground();
    }

    private void runPendingTasks() {
        // Set before draining so that a task calling loadPlacement runs at once instead of queuing
        // again; remove(0) keeps the requests in FIFO order.
        ready = true;
        while (pendingTasks != null && !pendingTasks.isEmpty()) {
            Runnable runnable = pendingTasks.remove(0);
            runnable.run();
        }
    }

    /**
     * The cancel and reset come before the low-memory check, so an outside request always replaces
     * a scheduled retry, even when it then fetches nothing.
     */
    public void fetchConfig(AdConfigLoader.ConfigType configType, AdConfigContract.RequestTiming timing) {
        //fetch new config remote, cancel retry;
        retryScheduler.cancel("CONFIG_FETCH_TASK_ID");
        //重置时间片
        retryPolicy.reset("CONFIG_FETCH_TASK_ID");

        if (DeviceIds.isLowMemory()) {
            return;
        }

        fetchRemoteConfig(configType, timing);
    }

    public static AdMixer getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Returns the cached instance for the placement if there is one, otherwise builds one from the
     * switch. A type with no case returns null and caches nothing, so the next call tries again.
     */
    private BaseObriVex getOrCreateAd(AdType adType, String placementId) {
        if (adCache.containsKey(placementId)) {
            return adCache.get(placementId);
        }

        BaseObriVex ad = null;
        switch (adType) {
            case REWARDED:
                ad = new NativeObriVex(placementId);
                break;

            case SPLASH:
                ad = new BannerObriVex(placementId);
                break;

            case INTERSTITIAL:
                ad = new InterstitialObriVex(placementId);
                break;

            case BANNER:
                ad = new DefaultObriVex(placementId);
                break;
            case NATIVE:
                ad = new RewardedObriVex(placementId);
                break;

            default:
                break;
        }
        if (ad != null) {
            adCache.put(placementId, ad);
        }
        return ad;
    }

    /**
     * loadConfig runs on the caller's thread; any throwable from it is reported as core init error
     * code 1 and sent to the callback as INIT_FAILED on the main thread. The callback may be null.
     */
    public void onConfigReceived(AdConfigResult config, InitCallback2 callback) {
        try {
            AdConfigRepository.getInstance().loadConfig(config);
            CosmosExecutor.runOnMain(() -> scheduleInit(callback));
        } catch (Throwable t) {
            t.printStackTrace();
            if (callback != null) {
                CosmosExecutor.runOnMain(() -> {
                    String errMsg = t.getMessage();
                    AdEventReporter.reportCoreInitError(1, errMsg);
                    callback.onError(AdError2.INIT_FAILED.withMessage(errMsg));
                });
            }
        }
    }

    private void scheduleInit(InitCallback2 callback) {
        // Defers initialisation until EventDispatcher runs the task registered under this key.
        EventDispatcher.getInstance().addTask("task_key_app_enter_front",
                () -> initAfterEnterFront(callback));
    }

    /**
     * Adapters are initialised before ready is set, so queued loads find them, and the callback
     * fires after the queue has drained.
     */
    private void initAfterEnterFront(InitCallback2 callback) {
        AdapterRepository.getInstance().initCoreAdapters();
        ElapsedTimer.recordStageTwo();
        AdEventReporter.reportCoreInit();
        runPendingTasks();
        if (callback != null) {
            callback.onSuccess();
        }
        // Calling equals on the constant keeps a null init source from throwing; any source other
        // than REMOTE triggers a full fetch with RETRY timing so failures can retry.
        if (!AdConfigContract.InitSource.REMOTE.getValue().equals(AdConfigRepository.getInstance().getInitSource())) {
            fetchConfig(AdConfigLoader.ConfigType.CONFIG_TYPE_ALL, AdConfigContract.RequestTiming.RETRY);
        }
    }

    /**
     * Returns an empty ShowResult when the placement has no config or is inside the show interval;
     * otherwise it records the time and show id and then delegates.
     */
    public ShowResult show(String placementId, String position, String showId) {
        AdSlot adSlot = AdConfigRepository.getInstance().getPlacement(placementId);
        if (adSlot == null) {
            CosmosLog.logInfo("ADSDK_Mixer", "show error not find config for placementId  : " + placementId);
            return new ShowResult();
        }
        if (lastShowTimes.containsKey(placementId)) {
            long lastShowTime = lastShowTimes.get(placementId);
            long diff = SystemClock.elapsedRealtime() - lastShowTime;
            if (diff <= minShowIntervalMs) {
                CosmosLog.logInfo("ADSDK_Mixer", "placementId : " + placementId + " show interval setting is  " + minShowIntervalMs + " ms, and now interval :" + diff);
                return new ShowResult();
            }
        }

        lastShowTimes.put(placementId, SystemClock.elapsedRealtime());


        AdSessionState.getInstance().setShowId(placementId, position, showId);
        BaseObriVex ad = getOrCreateAd(adSlot.getAdType(), placementId);

        // ShowResult.of receives null when no ad object could be created.
        return ShowResult.of(ad == null ? null : ad.show());
    }

    /**
     * Accepts only BANNER placements, and neither checks nor updates lastShowTimes, so banners are
     * not throttled.
     */
    public ShowResult showBanner(String placementId, ViewGroup viewGroup,
                                 String position) {
        AdSlot adSlot = AdConfigRepository.getInstance().getPlacement(placementId);
        if (adSlot == null) {
            CosmosLog.logInfo("ADSDK_Mixer", "show error not find config for placementId  : " + placementId);
            return new ShowResult();
        }

        AdType adType = adSlot.getAdType();
        if (adType != AdType.BANNER) {
            return new ShowResult();
        }

        AdSessionState.getInstance().setPosition(placementId, position);

        BaseObriVex ad = getOrCreateAd(adType, placementId);
        return ShowResult.of(ad == null ? null : ad.show(viewGroup));
    }

    /**
     * Records the show id before checking, and may create and cache an unloaded ad object; ready
     * means isReady() returned a non-null value.
     */
    boolean isReady(String placementId, String position, String showId) {
        AdSlot adSlot = AdConfigRepository.getInstance().getPlacement(placementId);
        if (adSlot == null) {
            CosmosLog.logInfo("ADSDK_Mixer", "isReady error not find config for placementId  : " + placementId);
            return false;
        }

        AdSessionState.getInstance().setShowId(placementId, position, showId);
        final BaseObriVex ad = getOrCreateAd(adSlot.getAdType(), placementId);
        return ad != null && ad.isReady() != null;
    }

    /**
     * Sets the position and may create and cache the ad object; valid means isValid() returned a
     * non-null value.
     */
    boolean isValid(String placementId, String position) {
        AdSlot adSlot = AdConfigRepository.getInstance().getPlacement(placementId);
        if (adSlot == null) {
            CosmosLog.logInfo("ADSDK_Mixer", "isValid error not find config for placementId  : " + placementId);
            return false;
        }

        AdSessionState.getInstance().setPosition(placementId, position);

        final BaseObriVex ad = getOrCreateAd(adSlot.getAdType(), placementId);
        return ad != null && ad.isValid() != null;
    }

    /**
     * Clearing may still create and cache an ad object just to set its listener to null.
     */
    void clearListener(String placementId) {
        AdSlot adSlot = AdConfigRepository.getInstance().getPlacement(placementId);
        if (adSlot == null) {
            CosmosLog.logInfo("ADSDK_Mixer", "registerADListener error not find config for placementId  : " + placementId);
            return;
        }
        final BaseObriVex ad = getOrCreateAd(adSlot.getAdType(), placementId);
        if (ad != null) {
            ad.setListener(null);
        }

    }

    void registerListener(String placementId, AdListener2 listener) {
        // A null listener is treated as a request to clear the current one.
        if (listener == null) {
            clearListener(placementId);
            return;
        }

        AdSlot adSlot = AdConfigRepository.getInstance().getPlacement(placementId);
        if (adSlot == null) {
            CosmosLog.logInfo("ADSDK_Mixer", "registerADListener error not find config for placementId  : " + placementId);
            return;
        }
        final BaseObriVex ad = getOrCreateAd(adSlot.getAdType(), placementId);
        if (ad != null) {
            ad.setListener(listener);
        }
    }

    /**
     * The destroyed object stays in adCache and loadedPlacements, so later calls reuse it and
     * loadAd will not load it again.
     */
    void destroy(String placementId) {
        AdSlot adSlot = AdConfigRepository.getInstance().getPlacement(placementId);
        if (adSlot == null) {
            CosmosLog.logInfo("ADSDK_Mixer", "destroy error not find config for placementId  : " + placementId);
            return;
        }
        final BaseObriVex ad = getOrCreateAd(adSlot.getAdType(), placementId);
        if (ad != null) {
            ad.destroy();
        }
    }

    private void loadPlacementDeferred(String placementId) {
        loadAd(placementId);
    }

    /**
     * Before ready, each call queues a deferred load; repeated calls queue repeats, which loadAd
     * then ignores.
     */
    public void loadPlacement(String placementId) {
        if (ready) {
            loadAd(placementId);
        } else {
            if (pendingTasks == null) {
                pendingTasks = new ArrayList<>();
            }
            pendingTasks.add(() -> loadPlacementDeferred(placementId));
        }
    }

    /**
     * Calls load on every started placement and bypasses loadAd's repeat check; placements whose
     * config has gone are skipped.
     */
    public void loadAll() {
        for (String placementId : loadedPlacements) {
            AdSlot adSlot = AdConfigRepository.getInstance().getPlacement(placementId);
            if (adSlot == null) {
                CosmosLog.logInfo("ADSDK_Mixer", "load error not find config for placementId  : " + placementId);
                continue;
            }
            BaseObriVex ad = getOrCreateAd(adSlot.getAdType(), placementId);
            if (ad != null) {
                ad.load();
            }
        }
    }

    /**
     * A placement is marked only after load is called on a non-null ad, so a missing config or
     * unmatched type leaves it free to try again later.
     */
    public void loadAd(String placementId) {

        if (loadedPlacements.contains(placementId)) {
            CosmosLog.logInfo("ADSDK_Mixer", "placementId  : " + placementId + " has start load, just return");
            return;
        }

        AdSlot adSlot = AdConfigRepository.getInstance().getPlacement(placementId);
        if (adSlot == null) {
            CosmosLog.logInfo("ADSDK_Mixer", "load error not find config for placementId  : " + placementId);
            return;
        }

        BaseObriVex ad = getOrCreateAd(adSlot.getAdType(), placementId);
        if (ad != null) {
            ad.load();
            loadedPlacements.add(placementId);
        }

    }

    /**
     * The JVM initialises this holder class on first access, which creates the instance once and
     * without locks.
     */
    private static class SingletonHolder {
        private static final AdMixer sInstance = new AdMixer();

        static AdMixer getInstance() {
            return sInstance;
        }
    }
}
