/*
 * Runs one header-bidding round for a placement. requestBid keeps the ad units whose network
 * adapter reports it can load and reports the rest as stopped. sendBidRequests then starts one
 * concurrent, timed AsyncTaskManager task per remaining unit. Each task sends its request through
 * innerBiddingLoad, and the IBiddingListener created for that task routes the network's reply to
 * handleLoadSuccess or handleLoadFail. Priced units that reach their bid floor go into readyUnits,
 * which the BidCompleteListener receives once every task has finished. biddingConfig must be set
 * before a round reaches sendBidRequests, because that method reads the per-ad-type auction
 * timeouts from it.
 */
package app.bidding;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.core.tasks.TaskDispatcher;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;
import com.minovex.adsdk.inhouse.mediation.listener.IBiddingListener;
import com.minovex.adsdk.inhouse.task.AsyncTaskManager;
import com.minovex.adsdk.inhouse.task.CompleteCallback;
import com.minovex.adsdk.inhouse.task.CompletionStatus;
import com.minovex.adsdk.inhouse.task.ExecutionMode;
import com.minovex.adsdk.inhouse.task.ProgressCallback;
import com.minovex.adsdk.inhouse.task.ResultCallback;
import com.minovex.adsdk.inhouse.task.TaskResult;

import ads.adapter.AdExecutorProvider;
import ads.adapter.AdOperations;
import ads.config.PlacementConfig;
import ads.mediation.AdapterManager;
import ads.util2.AdNetworkUtils;
import app.analytics.AdEventReporter;
import app.analytics.AdLogger;

import java.util.ArrayList;
import java.util.List;

public class BiddingEngine {


    /**
     * Units that won a bid in the current round. requestBid clears this list, and the listener
     * gets this same list object rather than a copy, so a later requestBid empties what an earlier
     * listener was given.
     */
    private final List<AdUnit> readyUnits = new ArrayList<>();
    private String placementId;
    private BidCompleteListener callback;
    private PlacementConfig biddingConfig;
    /**
     * Task manager for the latest round. Both reply handlers ask it whether a task already ended
     * empty, which means it timed out, before they use a reply.
     */
    AsyncTaskManager<AdUnit> currentTasks;
    /**
     * Cancelled by release along with currentTasks.
     */
    AsyncTaskManager<AdUnit> previousTasks;
    /**
     * Elapsed-realtime mark taken when a round's tasks are built. Every reported duration is
     * measured from this mark, so it covers the time since the round began, not since that single
     * unit's request.
     */
    private long startTime;
    private RequestAd requestAd;

    /**
     * Looks up the adapter by the unit's request network. If no adapter is registered, the unit
     * counts as unable to load, so requestBid reports it as stopped instead of sending a request.
     */
    private boolean canLoad(AdUnit adUnit) {
        Adapter adapter = AdapterManager.getInstance().getAdapterByName(adUnit.getRequestNetwork());
        if (adapter != null) {
            return adapter.canLoad(adUnit.getAdUnitId());
        }
        return false;
    }

    /**
     * Returns true when the bid lost, after first telling the network about the loss. For example,
     * with a floor of 2.0, an ecpm of 1.5 returns true, while an ecpm of exactly 2.0 passes
     * because the comparison is strict.
     */
    private boolean checkBidFloor(AdUnit adUnit, double ecpm) {
        if (ecpm < adUnit.getBidFloor()) {
            //没有赢下队列
            AdNetworkUtils.sendLossToNetwork(adUnit);
            return true;
        }
        return false;
    }

    /**
     * Binds the task name and that task's ResultCallback into the listener, so each network reply
     * completes its own task and can be checked for a timeout.
     */
    private IBiddingListener createBiddingListener(String taskName, ResultCallback<AdUnit> callback) {
        return new IBiddingListener() {
            @Override
            public void onBiddingRequest(String adUnitId, String requestId) {
                AdLogger.debug("BiddingEngine", "onBiddingRequest : " + adUnitId + " , requestId : " + requestId);
            }

            @Override
            public void onLoadBiddingFail(String adUnitId, String requestId, AdError error) {
                handleLoadFail(adUnitId, requestId, error, taskName, callback);
            }

            @Override
            public void onLoadBiddingSuccess(String adUnitId, String requestId, Bundle bundle) {
                handleLoadSuccess(adUnitId, requestId, bundle, taskName, callback);
            }
        };
    }

    /**
     * Status and results are only logged here. What reaches the listener is readyUnits, which
     * handleLoadSuccess filled. After release the callback is null, so nothing is delivered.
     */
    private void onAllTasksFinished(CompletionStatus status,
                                    List<? extends TaskResult<? extends AdUnit>> results) {
        AdLogger.debug("BiddingEngine", "send bid finish for placementId : " + placementId + ", allTask finished, status : " + status + " , results : " + results);
        if (callback != null) {
            callback.onBidComplete(readyUnits);
        }

    }

    private void onTaskProgress(TaskResult<? extends AdUnit> taskResult) {
        logTaskProgress(taskResult);
    }

    /**
     * An Empty result is treated as a timeout and reported with the message "timeout". The ad unit
     * id is recovered by stripping the "bid-request-task-" prefix that sendBidRequests put on the
     * task name, so the two strings must stay identical.
     */
    private void logTaskProgress(TaskResult<? extends AdUnit> taskResult) {
        AdLogger.debug("BiddingEngine",
                "send bid progress for placementId : " + placementId + ", taskName : " + taskResult
                        + " , taskResult : " + (taskResult instanceof TaskResult.Success ? "success" : "fail"));
        if (taskResult instanceof TaskResult.Unsuccessful.Empty) {
            String taskName = taskResult.getTaskName();
            String adUnitId = taskName.replace("bid-request-task-", "");
            AdEventReporter.reportBidError(biddingConfig, requestAd.getAdRequestId(), biddingConfig.getUnit(adUnitId), getRequestDuration(adUnitId), AdError.AdLoadBiddingRequestFail.getCode(), "timeout", "void", "void");
        }
    }

    /**
     * The adUnitId is used only in the log message. The returned cost is the time since the
     * round's startTime.
     */
    private long getRequestDuration(String adUnitId) {
        long cost = SystemClock.elapsedRealtime() - startTime;
        AdLogger.debug("BiddingEngine", "getRequestDuration adUnitId: " + adUnitId + ", duration: " + cost);
        return cost;
    }

    /**
     * Each unit gets its own copy of the shared RequestAd, carrying that unit and the placement's
     * ad type as an extra. If no executor or no adapter is found, onLoadBiddingFail is called
     * synchronously with NotSupport, and that completes the task through handleLoadFail.
     */
    private void innerBiddingLoad(AdUnit adUnit, IBiddingListener biddingListener) {
        AdEventReporter.reportBidRequest(biddingConfig, requestAd.getAdRequestId(), adUnit);
        RequestAd requestAd1 = new RequestAd(requestAd);
        requestAd1.setAdUnit(adUnit);
        requestAd1.putExtra("placementAdType", biddingConfig.getAdType());

        AdLogger.debug("BiddingEngine", "send bid for placementId : " + placementId + ", innerBiddingLoad  adUnitId " + adUnit.getAdUnitId() + "  :  " + adUnit.getRequestNetwork());

        AdOperations adOperations = AdExecutorProvider.resolveApi(adUnit);
        if (adOperations != null) {
            Adapter adapter = AdapterManager.getInstance().initAdapter(biddingConfig, adUnit);
            if (adapter != null) {
                adOperations.requestBidding(adapter, requestAd1, biddingListener);
            } else {
                if (biddingListener != null)
                    biddingListener.onLoadBiddingFail(adUnit.getAdUnitId(), requestAd1.getAdRequestId(), new AdError(AdError.NotSupport.getCode(), "no adapter found"));
            }
        } else {
            AdLogger.debug("BiddingEngine", "send bid for placementId : " + placementId + ", innerBiddingLoad failed : adExecutor not found.");
            if (biddingListener != null)
                biddingListener.onLoadBiddingFail(adUnit.getAdUnitId(), requestAd1.getAdRequestId(), new AdError(AdError.NotSupport.getCode(), "no executor support"));
        }

    }

    @NonNull
    private CompleteCallback<AdUnit> allFinishedCallback() {
        // Posts completion handling onto the core thread through TaskDispatcher instead of running
        // it on whatever thread the task manager calls back on.
        return (completionStatus, list) -> TaskDispatcher.get().runTaskOnCoreThread(() -> {
            onAllTasksFinished(completionStatus, list);
        });
    }

    @NonNull
    private ProgressCallback<AdUnit> progressCallback() {
        // Progress is posted to the core thread in the same way as completion. The index argument
        // is ignored.
        return (taskResult, i) -> TaskDispatcher.get().runTaskOnCoreThread(() -> onTaskProgress(taskResult));
    }

    /**
     * A reply for a task that already timed out is dropped, without a report or a result.
     * Otherwise the error is reported with the network's own code and message extras, and the task
     * completes with an exception, so the unit is never added to readyUnits.
     */
    private void handleLoadFail(String adUnitId, String requestId, AdError error, String taskName, ResultCallback<AdUnit> callback) {
        if (currentTasks.isEmptyResult(taskName)) {
            AdLogger.debug("BiddingEngine", "bid result for placementId : " + placementId + ", onLoadBiddingFail drop, task is timeout.");
        } else {
            AdLogger.debug("BiddingEngine", "bid result for placementId : " + placementId + ", onLoadBiddingFail : " + adUnitId + " , requestId : " + requestId + " , error : " + error.getErrorMessage());
            AdEventReporter.reportBidError(biddingConfig, requestId, biddingConfig.getUnit(adUnitId),
                    getRequestDuration(adUnitId), error.getCode(), error.getMsg(),
                    error.getExtraBundleValue("network_error_code"),
                    error.getExtraBundleValue("network_error_message"));
            callback.onResult(null, new Exception(error.getErrorMessage()));
        }
    }

    /**
     * A reply that arrives after the task timed out is not priced. Instead, clearData discards the
     * data the network loaded for that unit.
     */
    private void handleLoadSuccess(String adUnitId, String requestId, Bundle bundle, String taskName, ResultCallback<AdUnit> callback) {
        AdUnit adUnit = biddingConfig.getUnit(adUnitId);
        if (currentTasks.isEmptyResult(taskName)) {
            AdLogger.debug("BiddingEngine", "bid result for placementId : " + placementId + ", onLoadBiddingSuccess drop, task is timeout.");
            AdOperations adOperations = AdExecutorProvider.resolveApi(adUnit);
            if (adOperations != null) {
                Adapter adapter = AdapterManager.getInstance().getAdapter(adUnit.getPlatform());
                //任务已超时，清理迟到的竞价结果
                adOperations.clearData(adapter, adUnit, false);
            }

        } else {
            // ad_value is a per-impression value, scaled here to a per-thousand ecpm. For example,
            // 0.0025 becomes 2.5. If the key is missing, the value is 0, which loses against any
            // positive floor.
            double adValue = bundle.getDouble("ad_value", 0);
            double ecpm = adValue * 1000;
            adUnit.setPrice(ecpm);
            adUnit.setAdValue(adValue);
            adUnit.setPrecisionType(2);
            adUnit.setCurrencyCode(bundle.getString("currency"));

            String creativeId = bundle.getString("creative_id");
            // The creative id is only overwritten when the bundle holds a non-empty one, so an
            // earlier value survives an empty reply.
            if (!TextUtils.isEmpty(creativeId)) {
                adUnit.setCreativeId(creativeId);
            }

            AdEventReporter.reportBidResponse(biddingConfig, requestId, adUnit, getRequestDuration(adUnitId));

            // The response is reported before the floor check, so a bid that loses is still
            // recorded as a response.
            if (checkBidFloor(adUnit, ecpm)) {
                AdLogger.debug("BiddingEngine", "bid result for placementId : " + placementId + ", onLoadBiddingSuccess but check bid floor fail.");
                //没有赢下队列
                callback.onResult(null, new Exception("bid floor fail"));
                return;
            }

            AdLogger.debug("BiddingEngine", "bid result for placementId : " + placementId + ", onLoadBiddingSuccess : " + adUnitId + " , requestId : " + requestId + " , ecpm : " + ecpm);


            // The unit is added before onResult is called, so readyUnits already holds it when the
            // task counts as finished.
            readyUnits.add(adUnit);
            callback.onResult(adUnit, null);
        }
    }

    private void sendBidRequests(List<AdUnit> adUnitList) {

        AdLogger.debug("BiddingEngine", "send bid for placementId : " + placementId + ", adUnitList size : " + adUnitList.size());

        // An empty list completes at once with readyUnits, which requestBid has just cleared, so
        // the listener gets an empty list here rather than the null it gets for an empty input.
        if (adUnitList.isEmpty()) {
            AdLogger.debug("BiddingEngine", "send bid finish, all networks can not load.");
            if (callback != null)
                callback.onBidComplete(readyUnits);
            return;
        }

        //取消之前的任务
        if (currentTasks != null) {
            // Cancels the previous round's tasks before currentTasks is replaced, so the new
            // manager is the only one the handlers consult.
            currentTasks.cancel();
        }

        // Reset just before the tasks are built, so all durations in this round share one origin.
        startTime = SystemClock.elapsedRealtime();

        AsyncTaskManager.Builder<AdUnit> builder = new AsyncTaskManager.Builder<AdUnit>()
                .setMode(ExecutionMode.CONCURRENT)
                .setProgressCallback(progressCallback())
                .setCompleteCallback(allFinishedCallback());

        for (AdUnit unit : adUnitList) {
            // This naming is what logTaskProgress reverses to find the unit, so the prefix must
            // match there.
            String taskName = "bid-request-task-" + unit.getAdUnitId();
            final AdUnit adUnit = unit;
            // The timeout for each task comes from the placement config for that unit's ad type.
            // When it expires, the task ends Empty, which is the case the handlers treat as a
            // timeout.
            builder.addTask(
                    taskName,
                    biddingConfig.getAuctionTimeout(adUnit.getAdTypeEnum()),
                    (resultCallback) -> {
                        startBidTask(adUnit, taskName, resultCallback);
                    }
            );
        }
        currentTasks = builder.build();
        currentTasks.start();
    }

    private void startBidTask(AdUnit adUnit, String taskName, ResultCallback<AdUnit> resultCallback) {
        innerBiddingLoad(adUnit, createBiddingListener(taskName, resultCallback));
    }

    public void setBiddingConfig(PlacementConfig config) {
        this.biddingConfig = config;
    }

    /**
     * Cancels both task managers and drops the listener, so tasks still running cannot deliver a
     * result afterwards.
     */
    public void release() {
        if (currentTasks != null) {
            currentTasks.cancel();
        }
        if (previousTasks != null) {
            previousTasks.cancel();
        }
        callback = null;
    }

    /**
     * The callback must be non-null, because the empty-input branch calls it without a check. In
     * that branch no state changes and the listener receives null synchronously.
     */
    public void requestBid(String placementId, List<AdUnit> adUnitList, RequestAd requestAd, BidCompleteListener callback) {
        AdLogger.debug("BiddingEngine", "request bid for placementId :" + placementId);
        if (adUnitList == null || adUnitList.isEmpty()) {
            AdLogger.debug("BiddingEngine", "request bid finish:" + placementId + " , bidding network not found.");
            callback.onBidComplete(null);
            return;
        }

        this.callback = callback;
        this.placementId = placementId;
        this.requestAd = requestAd;
        // Wins from the last round must not leak into this one.
        readyUnits.clear();

        List<AdUnit> canRequest = new ArrayList<>();
        //优先做广告源检查
        for (AdUnit adUnit : adUnitList) {
            // Units that fail this check are reported as stopped and get no task.
            if (canLoad(adUnit)) {
                canRequest.add(adUnit);
            } else {
                AdEventReporter.reportBidStopRequest(biddingConfig, requestAd.getAdRequestId(), adUnit);
            }
        }

        sendBidRequests(canRequest);
    }


}
