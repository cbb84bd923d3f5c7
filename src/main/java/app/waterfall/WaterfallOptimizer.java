/*
 * Runs one ad request for a placement as a serial waterfall. Configured units and bid units are
 * merged, sorted by price, and each becomes a timed task in an AsyncTaskManager that tries them
 * one after another. Each task loads through a resolved executor and adapter, unless the shared
 * AdCachePool already holds an ad priced at least as high; in that case the cached ad is returned
 * as that task's success. The first successful task cancels the manager, pushes its ad into the
 * cache and notifies the OnAdLoadListener on the core thread. If the run ends failed, timed out or
 * cancelled, a cached ad for the placement is delivered instead when one exists, and setAdConfig
 * must come before loadAd because building and loading both read adConfig.
 */
package app.waterfall;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.minovex.adsdk.inhouse.ads.listener.OnAdLoadListener;
import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.core.cache.AdCachePool;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.core.tasks.TaskDispatcher;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;
import com.minovex.adsdk.inhouse.mediation.listener.IAdLoadListener;
import com.minovex.adsdk.inhouse.task.AsyncTaskManager;
import com.minovex.adsdk.inhouse.task.CompleteCallback;
import com.minovex.adsdk.inhouse.task.CompletionStatus;
import com.minovex.adsdk.inhouse.task.ExecutionMode;
import com.minovex.adsdk.inhouse.task.ProgressCallback;
import com.minovex.adsdk.inhouse.task.ResultCallback;
import com.minovex.adsdk.inhouse.task.TaskResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.adapter.AdExecutorProvider;
import ads.adapter.AdOperations;
import app.analytics.AdEventReporter;
import app.analytics.AdLogger;
import ads.config.PlacementConfig;
import ads.inhouse.InhouseAd;
import ads.mediation.AdapterManager;
import ads.util2.AdNetworkUtils;

/**
 * 瀑布流优化器 - 串行加载广告单元，支持超时控制和缓存降级
 */
public class WaterfallOptimizer {

    /**
     * Current waterfall in descending price order, rebuilt by buildWaterfall; the loss and
     * stop-request reports walk this same list.
     */
    private final List<AdUnit> adUnits = new ArrayList<>();
    /**
     * Set by the first loadAd call and never cleared, so each instance runs at most one waterfall.
     */
    private volatile boolean loadStarted = false;
    private String placementId;
    /**
     * Manager for the current waterfall; listener callbacks ask it by task name whether their task
     * has already ended empty.
     */
    private AsyncTaskManager<AdUnit> taskManager;
    private OnAdLoadListener adLoadListener;
    private PlacementConfig adConfig;

    /**
     * Load start time per ad unit id, read back by getRequestDuration for fill and fill-error
     * reports; a later start for the same id overwrites the earlier one.
     */
    private final Map<String, Long> requestStartTimes = new ConcurrentHashMap<>();

    /**
     * Uses the same keys that handleLoadSuccess and applyLoadResult read, so an intercepted load
     * passes the cached ad's creative id, value and currency through like a real fill.
     */
    private Bundle buildBundle(AdUnit adUnit) {
        Bundle bundle = new Bundle();
        bundle.putString("creative_id", adUnit.getCreativeId());
        bundle.putDouble("ad_value", adUnit.getAdValue());
        bundle.putString("currency", adUnit.getCurrencyCode());
        return bundle;
    }

    private void recordRequestStart(String adUnitId) {
        requestStartTimes.put(adUnitId, SystemClock.elapsedRealtime());
    }


    /**
     * Sends a loss notice to each network-bidding unit that comes strictly after the source in
     * list order; the flag is set after the check, so the source itself is skipped. With [A,
     * B(bid), C(bid)] and source A, both B and C are notified.
     */
    private void releaseUnitsAfter(List<AdUnit> adUnits, AdUnit source) {
        boolean start = false;
        for (AdUnit unit : adUnits) {
            if (start && unit.isNetworkBidding()) {
                AdNetworkUtils.sendLossToNetwork(unit);
            }
            if (unit.getAdUnitId().equals(source.getAdUnitId())) {
                start = true;
            }
        }
    }

    /**
     * The flag is set before the report in the same pass, so the source unit and every unit after
     * it are reported as stopped, while units before it are not; null entries are skipped.
     */
    private void reportInterceptedAfter(List<AdUnit> adUnits, String requestId, AdUnit sourceAdUnit) {
        if (sourceAdUnit == null) return;
        boolean cacheItemReached = false;
        for (AdUnit unit : adUnits) {
            if (unit == null) continue;
            if (unit.getAdUnitId().equals(sourceAdUnit.getAdUnitId())) {
                cacheItemReached = true;
            }
            if (cacheItemReached) {
                AdEventReporter.reportAdStopRequest(adConfig, requestId, unit);
            }
        }
    }

    /**
     * Connects one executor load to the task manager: success and error are routed to
     * handleLoadSuccess and handleLoadError with this task's unit and callback, and
     * network-request events are only logged.
     */
    private IAdLoadListener createLoadListener(String taskName, AdUnit task, ResultCallback<AdUnit> taskCallback) {
        return new IAdLoadListener() {
            @Override
            public void onLoadSuccess(@NonNull String adUnitId, @NonNull String requestId, @NonNull Bundle extra) {
                handleLoadSuccess(adUnitId, requestId, extra, taskName, task, taskCallback);
            }

            @Override
            public void onLoadError(@NonNull String adUnitId, @NonNull String requestId, @NonNull AdError error) {
                handleLoadError(adUnitId, requestId, error, taskName, taskCallback, task);
            }

            @Override
            public void onNetworkRequest(@NonNull String network, @NonNull String requestId) {
                AdLogger.debug("WaterfallOptimizer", "onNetworkRequest: " + network + ", requestId: " + requestId);
            }

        };
    }

    /**
     * Only ALL_FAILURE, OVERALL_TIMEOUT and CANCELLED produce a callback here, and any other
     * status is only logged. In those three cases the ad cached for the placement is delivered as
     * loaded; if none is cached, failure code 20002 is reported.
     */
    private void onTaskComplete(CompletionStatus status, String placementId, RequestAd request) {
        AdLogger.debug("WaterfallOptimizer", "loadAd complete -- " + status);
        if (status == CompletionStatus.ALL_FAILURE || status == CompletionStatus.OVERALL_TIMEOUT || status == CompletionStatus.CANCELLED) {
            final AdUnit adUnit = AdCachePool.getInstance().getAd(placementId);
            if (adUnit != null) {
                AdLogger.debug("WaterfallOptimizer", "loadAd complete but has cache, callback success.");
                if (adLoadListener != null) {
                    adLoadListener.onAdLoaded(buildResult(placementId, request, adUnit));
                }
            } else {
                AdLogger.debug("WaterfallOptimizer", "loadAd complete, callback failed.");
                if (adLoadListener != null) {
                    adLoadListener.onAdLoadFailed(20002, "all task failed.");
                }
            }
        }
    }

    /**
     * The unit returned by pushAd, not necessarily the one that just loaded, is what gets
     * delivered and what bidding losses are sent relative to; a null return is reported as failure
     * 20002.
     */
    private void onTaskSuccess(String task, RequestAd request, List<? extends AdUnit> adUnits, TaskResult<? extends AdUnit> result) {
        TaskResult.Success<? extends AdUnit> success = (TaskResult.Success<? extends AdUnit>) result;
        final AdUnit adUnit = success.getResult();
        final AdUnit cacheItem = AdCachePool.getInstance().pushAd(placementId, adUnit, adConfig);
        if (cacheItem != null) {
            releaseUnitsAfter((List<AdUnit>) adUnits, cacheItem);
            if (adLoadListener != null) {
                adLoadListener.onAdLoaded(buildResult(task, request, cacheItem));
            }
        } else {
            if (adLoadListener != null) {
                adLoadListener.onAdLoadFailed(20002, "task execute success, but cache not found.");
            }
        }
    }

    /**
     * Bidding units take value and currency from the load extras. Other units derive value from
     * the configured price divided by 1000, so a price of 2.5 gives 0.0025 in USD.
     */
    private static void applyLoadResult(Bundle extra, AdUnit adUnit) {
        if (adUnit.isNetworkBidding()) {
            final double price = extra.getDouble("ad_value");
            final String currency = extra.getString("currency");
            adUnit.setAdValue(price);
            adUnit.setCurrencyCode(currency);
            adUnit.setPrecisionType(1);
        } else {
            adUnit.setAdValue(adUnit.getPrice() / 1000.0);
            adUnit.setCurrencyCode("USD");
            adUnit.setPrecisionType(2);
        }
    }

    /**
     * Every caller passes the placement id as task, and populate receives it unchanged along with
     * the request position.
     */
    @NonNull
    private static InhouseAd buildResult(String task, RequestAd request, AdUnit adUnit) {
        final InhouseAd inhouseAd = new InhouseAd();
        inhouseAd.populate(task, request.getPosition(), adUnit);
        final String creativeId = adUnit.getCreativeId();
        inhouseAd.setCreativeId(creativeId);
        return inhouseAd;
    }

    /**
     * Time since recordRequestStart for this id, measured on the monotonic elapsedRealtime clock.
     * When no start was recorded, the log shows -1 and the current clock reading is returned as
     * is.
     */
    private long getRequestDuration(String adUnitId) {
        final Long startTime = requestStartTimes.get(adUnitId);
        long end = SystemClock.elapsedRealtime();
        AdLogger.debug("WaterfallOptimizer", "getRequestDuration adUnitId: " + adUnitId + ", duration: " + (startTime != null ? end - startTime : -1));
        return startTime != null ? (end - startTime) : end;
    }

    /**
     * 实际执行加载
     */
    private void loadInnerAd(AdUnit task, RequestAd request, IAdLoadListener adLoadListener) {
        // The start is recorded before the cache check, so intercepted loads also have a start
        // time for the duration lookup.
        recordRequestStart(task.getAdUnitId());
        final AdUnit cacheItem = AdCachePool.getInstance().getAd(request.getPlacementId());
        if (cacheItem != null) {
            double readyToLoadPrice = task.getPrice();
            AdLogger.debug("WaterfallOptimizer", "ad load for placementId: " + placementId + ", innerAdLoad readyToLoadPrice: " + readyToLoadPrice + ", cachedAdPrice: " + cacheItem.getPrice());
            // With a cached ad priced 5.0, a task priced 4.0 or 5.0 is intercepted and one priced
            // 6.0 goes to the network. A task for the same ad unit as the cached ad is intercepted
            // whatever its price, and its price is copied onto the cached entry.
            boolean sameAdUnit = task.getAdUnitId().equals(cacheItem.getAdUnitId());
            // 缓存中已有不低于本次价格的广告时拦截加载；同一个adUnit时同步缓存中的价格，结果标记为不上报
            if (sameAdUnit || readyToLoadPrice <= cacheItem.getPrice()) {
                AdLogger.debug("WaterfallOptimizer", "ad load for placementId: " + placementId + ", innerAdLoad failed: " + task.getAdUnitId() + ", requestId: " + request.getAdRequestId() + "," + "price is lower than cache. intercept.");
                // Walks the field waterfall, so this task and every unit after it are reported as
                // stopped for this request id.
                reportInterceptedAfter(adUnits, request.getAdRequestId(), task);
                if (adLoadListener != null) {
                    if (sameAdUnit) {
                        cacheItem.updatePrice(readyToLoadPrice);
                    }
                    Bundle bundle = buildBundle(cacheItem);
                    // This marker makes handleLoadSuccess skip the fill report for a success that
                    // came from the cache.
                    bundle.putString("report", "no");
                    // The cached unit's id is passed, but the listener from createLoadListener
                    // still applies the extras to this task's unit and completes the task with
                    // that unit.
                    adLoadListener.onLoadSuccess(cacheItem.getAdUnitId(), request.getAdRequestId(), bundle);
                }
                return;
            }
        }
        AdEventReporter.reportAdRequest(adConfig, request.getAdRequestId(), task);
        // Each task loads with its own RequestAd built from request, with its ad unit and the
        // placement ad type set on it rather than on request.
        final RequestAd copy = new RequestAd(request);
        copy.setAdUnit(task);
        copy.putExtra("placementAdType", adConfig.getAdType());
        // When no executor or no adapter is found, the task fails at once with NotSupport through
        // onLoadError, so it ends like a network failure in handleLoadError.
        AdOperations executor = AdExecutorProvider.resolveApi(task);
        if (executor != null) {
            Adapter adapter = AdapterManager.getInstance().initAdapter(adConfig, task);
            if (adapter != null) {
                executor.load(adapter, copy, adLoadListener);
            } else {
                if (adLoadListener != null) {
                    adLoadListener.onLoadError(task.getAdUnitId(), request.getAdRequestId(), new AdError(AdError.NotSupport.getCode(), "no adapter found"));
                }
            }
        } else {
            AdLogger.debug("WaterfallOptimizer", "ad load for placementId : " + placementId + ", innerAdLoad failed : adExecutor not found.");
            if (adLoadListener != null) {
                adLoadListener.onLoadError(task.getAdUnitId(), request.getAdRequestId(), new AdError(AdError.NotSupport.getCode(), "no executor support"));
            }
        }
    }

    private void loadAdUnit(AdUnit task, RequestAd request, String taskName, ResultCallback<AdUnit> taskCallback) {
        // Each load gets a fresh listener bound to this task's unit, name and callback, so results
        // are matched to the task that started them.
        IAdLoadListener adLoadListener = createLoadListener(taskName, task, taskCallback);
        loadInnerAd(task, request, adLoadListener);
    }

    private void handleTaskComplete(CompletionStatus status, String placementId, RequestAd request) {
        onTaskComplete(status, placementId, request);
    }

    private void postTaskComplete(String placementId, RequestAd request, CompletionStatus status, List<? extends TaskResult<? extends AdUnit>> units) {
        // Completion is handed to the core thread before the cache fallback runs; the per-task
        // result list is not used.
        TaskDispatcher.get().runTaskOnCoreThread(() -> {
            handleTaskComplete(status, placementId, request);
        });
    }

    private void forwardTaskSuccess(String placementId, RequestAd request,
                                    List<? extends AdUnit> adUnits, TaskResult<? extends AdUnit> result) {
        onTaskSuccess(placementId, request, adUnits, result);
    }

    /**
     * An Empty result means the task ended without an answer in time. Its ad unit is found by
     * removing the "ad-load-task-" prefix that loadAd put on the name, and it is reported as a
     * fill error with message "timeout". A Success cancels the manager before the result is passed
     * to onTaskSuccess on the core thread.
     */
    private void onTaskProgress(RequestAd request, String placementId, List<? extends AdUnit> adUnits,
                                TaskResult<? extends AdUnit> result, int completedTasks) {
        AdLogger.debug("WaterfallOptimizer", "loadAd task progress result : " + (result instanceof TaskResult.Success ? "success" : "failed"));
        if (result instanceof TaskResult.Unsuccessful) {
            AdLogger.debug("WaterfallOptimizer", "loadAd task progress error -- " + ((TaskResult.Unsuccessful<? extends AdUnit>) result).getError());
        }
        if (result instanceof TaskResult.Unsuccessful.Empty) {
            AdUnit adUnit = adConfig.getUnit(result.getName().replace("ad-load-task-", ""));
            AdEventReporter.reportFillError(adConfig, request.getAdRequestId(), adUnit, getRequestDuration(adUnit.getAdUnitId()), AdError.AdLoadFail.getCode(), "timeout", "void", "void");
        } else if (result instanceof TaskResult.Success) {
            taskManager.cancel();
            TaskDispatcher.get().runTaskOnCoreThread(() -> {
                forwardTaskSuccess(placementId, request, adUnits, result);
            });
        }
    }

    /**
     * A true isEmptyResult means the manager already gave this task an empty result, so a late
     * error is dropped without any report. A Timeout error clears the executor data for the unit
     * using its platform's adapter. Passing an exception ends the task as failed.
     */
    private void handleLoadError(String adUnitId, String requestId, AdError error, String taskName, ResultCallback<AdUnit> taskCallback, AdUnit task) {
        if (taskManager.isEmptyResult(taskName)) {
            AdLogger.debug("WaterfallOptimizer", "ad load result for placementId : " + placementId + ", onLoadError drop, task is timeout.");
            return;
        }
        AdLogger.debug("WaterfallOptimizer", "onLoadError: " + adUnitId + ", requestId: " + requestId + ", error code: " + error.getCode() + ", message: " + error.getErrorMessage());
        AdEventReporter.reportFillError(adConfig, requestId, task, getRequestDuration(adUnitId), error.getCode(), error.getMsg(), error.getExtraBundleValue("network_error_code"), error.getExtraBundleValue("network_error_message"));
        if (error == AdError.Timeout) {
            AdOperations adExecutor = AdExecutorProvider.resolveApi(task);
            if (adExecutor != null) {
                Adapter adapter = AdapterManager.getInstance().getAdapter(task.getPlatform());
                adExecutor.clearData(adapter, task, false);
            }
        }
        taskCallback.onResult(task, new Exception(error.getErrorMessage()));
    }

    /**
     * cacheId is stored before the timeout check, so a late success that is dropped still has it
     * set when clearData runs. The fill is reported only when the report extra is empty, and
     * passing a null error completes the task with this unit as a success.
     */
    private void handleLoadSuccess(String adUnitId, String requestId, Bundle extra, String taskName, AdUnit adUnit, ResultCallback<AdUnit> taskCallback) {
        // 设置 cacheId
        String cacheId = extra.getString("cacheId");
        if (!TextUtils.isEmpty(cacheId)) {
            adUnit.setCacheId(cacheId);
        }

        if (taskManager.isEmptyResult(taskName)) {
            AdLogger.debug("WaterfallOptimizer", "ad load result for placementId : " + placementId + ", onLoadSuccess drop, task is timeout.");
            AdLogger.debug("WaterfallOptimizer", "ad load result for adUnit : " + adUnit + ",adUnitId: " + (adUnit == null ? "" : adUnit.getAdUnitId()));
            AdOperations executor = AdExecutorProvider.resolveApi(adUnit);
            if (executor != null) {
                Adapter adapter = AdapterManager.getInstance().getAdapter(adUnit.getPlatform());
                executor.clearData(adapter, adUnit, false);
            }
            return;
        }
        AdLogger.debug("WaterfallOptimizer", "onLoadSuccess: " + adUnitId + ", requestId: " + requestId);
        final String creativeId = extra.getString("creative_id");
        if (!TextUtils.isEmpty(creativeId)) {
            adUnit.setCreativeId(creativeId);
        }
        applyLoadResult(extra, adUnit);
        String isReport = extra.getString("report");
        if (TextUtils.isEmpty(isReport)) {
            AdEventReporter.reportFill(adConfig, requestId, adUnit, getRequestDuration(adUnitId));
        }
        taskCallback.onResult(adUnit, null);
    }

    @NonNull
    private CompleteCallback<AdUnit> createCompletionCallback(String placementId, RequestAd request) {
        // Completion status and per-task results arrive here; only the status is forwarded.
        return (s, adUnits) -> {
            postTaskComplete(placementId, request, s, adUnits);
        };
    }

    @NonNull
    private ProgressCallback<AdUnit> createProgressCallback(String placementId, RequestAd request, List<AdUnit> adUnits) {
        // Captures the field waterfall list, which onTaskSuccess later uses to send bidding
        // losses.
        return (result, completedTasks) -> onTaskProgress(request, placementId, adUnits, result, completedTasks);
    }


    /**
     * Configured units come first and bid units follow, then the whole list is sorted by price,
     * highest first. Available [A 3.0, B 1.0] plus bids [C 2.0] gives A, C, B. List.sort is
     * stable, so on equal prices configured units stay ahead of bid units.
     */
    public void buildWaterfall(List<AdUnit> bidAdUnits) {
        adUnits.clear();
        List<AdUnit> prepared = adConfig.getAvailableUnits();
        if (prepared != null)
            adUnits.addAll(prepared);
        if (bidAdUnits != null)
            adUnits.addAll(bidAdUnits);
        if (adUnits.isEmpty()) {
            return;
        }
        adUnits.sort((ad1, ad2) -> Double.compare(ad2.getPrice(), ad1.getPrice()));

    }

    /**
     * 设置加载监听器
     */
    public void setAdLoadListener(OnAdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    public void setAdConfig(PlacementConfig adConfig) {
        // Must be set before loadAd; buildWaterfall, the interception reports and each task's
        // timeout all read it.
        this.adConfig = adConfig;
    }

    /**
     * Cancels any running tasks and drops the listener, so later results reach no caller.
     * loadStarted is not reset, so the instance cannot load again.
     */
    public void release() {
        if (taskManager != null) {
            taskManager.cancel();
        }
        adLoadListener = null;
    }

    /**
     * When the merged waterfall is empty, no tasks are built: a cached ad for the placement is
     * delivered if present, otherwise failure code 0.
     */
    public void loadAd(String placementId, List<AdUnit> bidNetworks, RequestAd request) {
        if (loadStarted) {
            AdLogger.debug("WaterfallOptimizer", "loadAd for placementId : " + placementId + ", already loaded");
            return;
        }
        this.loadStarted = true;
        this.placementId = placementId;
        AdLogger.debug("WaterfallOptimizer", "loadAd for placementId : " + placementId + ", bidding network size : " + (bidNetworks != null ? bidNetworks.size() : 0));

        buildWaterfall(bidNetworks);

        if (this.adUnits.isEmpty()) {
            AdLogger.debug("WaterfallOptimizer", "loadAd for placementId : " + placementId + ", waterfall is null");
            AdUnit cacheItem = AdCachePool.getInstance().getAd(placementId);
            if (cacheItem != null) {
                if (adLoadListener != null) {
                    adLoadListener.onAdLoaded(buildResult(placementId, request, cacheItem));
                }
            } else {
                if (adLoadListener != null) {
                    adLoadListener.onAdLoadFailed(0, "waterfall is null");
                }
            }
            return;
        }

        if (taskManager != null) {
            taskManager.cancel();
        }

        AsyncTaskManager.Builder<AdUnit> builder = new AsyncTaskManager.Builder<AdUnit>()
                .setMode(ExecutionMode.SERIAL)
                .setProgressCallback(createProgressCallback(placementId, request, adUnits))
                .setCompleteCallback(createCompletionCallback(placementId, request));


        // Each non-null unit becomes one named task with a timeout taken from its ad type. The
        // name format here is what onTaskProgress strips to recover the ad unit id.
        for (AdUnit task : this.adUnits) {
            if (task == null) continue;
            String taskName = "ad-load-task-" + task.getAdUnitId();
            int timeout = adConfig.getLoadTimeout(task.getAdTypeEnum());
            AdLogger.debug("WaterfallOptimizer", "loadAd prepare taskName : " + taskName + " -- timeout : " + timeout + " -- adType : " + task.getAdTypeEnum());
            builder.addTask(taskName, timeout, (taskCallback) -> {
                loadAdUnit(task, request, taskName, taskCallback);
            });
        }

        this.taskManager = builder.build();

        // The manager is stored before start, so listener and progress callbacks that reach
        // taskManager find this run's instance.
        this.taskManager.start();
    }


}
