/*
 * Loads the MAX mediation's units for one slot and retries failed units with delays from a
 * per-unit RetryStrategy, run by a RetryScheduler keyed on unit id. load, refresh and loadAll all
 * end in load. load takes each ready unit of the chain's tail group that has no retry pending,
 * clears that unit's retry state and loads the batch. refresh first replaces the strategy when the
 * configured one changed. reload handles single-unit events: a load error may schedule a retry,
 * and any other opportunity loads the unit again at once.
 */
package adloader;

import com.minovex.adsdk.ad.loader.ReloadOpportunity;
import com.minovex.adsdk.common.AppContextHolder;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.Mediation;

import adapter.AdapterRepository;
import ads.base.AbstractAd;
import ads.core.AdConfigRepository;
import ads.core.AdSessionState;
import ads.core.AdSlot;
import ads.core.MediationUnit;
import ads.core.UnitChain;
import ads.util.AdError2;
import ads.util.CosmosExecutor;
import ads.util.CosmosLog;
import app.retry.RetryScheduler;
import app.retry.RetryStrategy;
import app.retry.RetryStrategyFactory;

import java.util.ArrayList;
import java.util.List;

public class MaxAdGroupLoader extends AdGroupLoader {

    /**
     * Not final because refresh replaces it when the factory's strategy differs from it.
     */
    private RetryStrategy retryStrategy = RetryStrategyFactory.create(Mediation.MAX);
    /**
     * Keyed by unit id; load skips units that have a retry pending here.
     */
    private RetryScheduler<String> retryScheduler;

    protected MaxAdGroupLoader(AdSlot config, UnitChain group, AbstractAd reporter) {
        super(config, group, reporter);
        retryScheduler = new RetryScheduler<>("MaxLoadRetry");
    }


    /**
     * The reporter's state is reset once for the batch. Each unit then loads with a fresh request
     * id and no further reset.
     */
    private void loadUnits(List<MediationUnit> adUnitList) {
        reporter.resetLoadState();
        for (MediationUnit adUnit : adUnitList) {
            innerLoad(adUnit, false, true);
        }
    }

    private void loadOnMainThread(CosmosAdapter adapter, MediationUnit unit) {
        reporter.loadFromAdapter(adapter, unit);
    }

    private void loadInBackground(CosmosAdapter adapter, MediationUnit unit) {
        reporter.loadFromAdapter(adapter, unit);
    }

    /**
     * A retry resets the reporter's state but keeps the unit's request id, creating one only if
     * none exists.
     */
    private void retryLoad(MediationUnit mediationUnit) {
        innerLoad(mediationUnit, true, false);
    }

    /**
     * Cancels the unit's pending retry and resets its retry count; no load starts here.
     */
    private void markLoading(String mediationUnitId) {
        if (retryScheduler != null) {
            retryScheduler.cancel(mediationUnitId);
        }
        // 重试信息也需要清理
        if (retryStrategy != null) {
            retryStrategy.reset(mediationUnitId);
        }
    }

    @Override
    public void load() {
        List<MediationUnit> adUnitList = new ArrayList<>();

        currentGroup = group.getTail();
        for (MediationUnit unit : currentGroup.getUnits()) {
            // A unit that is waiting on a scheduled retry is left to that retry instead of being
            // loaded here as well.
            if (isReady(unit) && !retryScheduler.isScheduled(unit.getMediationId())) {
                markLoading(unit.getMediationId());
                adUnitList.add(unit);
            }
        }
        if (adUnitList.isEmpty()) {
            CosmosLog.logVerbose("ADSDK_MaxAdGroupLoader", "load :" + config.getSlotName() + " , is loading or fill just wait");
            return;
        }

        CosmosLog.logVerbose("ADSDK_MaxAdGroupLoader", "load :" + config.getSlotName() + " , adUnitList : " + adUnitList.size());

        loadUnits(adUnitList);
    }

    @Override
    public void refresh() {
        // The strategy is replaced only when its settings differ. Pending retries are not
        // cancelled, so load still skips those units.
        RetryStrategy newStrategy = RetryStrategyFactory.create(Mediation.MAX);
        if (retryStrategy.differsFrom(newStrategy)) {
            retryStrategy.drainKeys();
            retryStrategy = newStrategy;
        }
        load();
    }

    @Override
    public void onLoadSuccess(String mediationUnitId) {
        // Only the retry count is reset; a success starts no further load in this loader.
        retryStrategy.reset(mediationUnitId);
    }

    @Override
    public void reload(String mediationUnitId, ReloadOpportunity opportunity) {
        // Once the config removes this mediation, the unit's retry is cancelled, its count is
        // reset, and nothing loads.
        if (isGroupRemoved()) {
            markLoading(mediationUnitId);
            CosmosLog.logInfo("ADSDK_MaxAdGroupLoader", "has switch config, max group is not in new config, stop load");
            return;
        }

        MediationUnit mediationUnit = AdConfigRepository.getInstance().getMediationUnit(mediationUnitId);
        // Units outside the group chosen at the last load are ignored.
        if (!currentGroup.getUnits().contains(mediationUnit)) {
            CosmosLog.logVerbose("ADSDK_MaxAdGroupLoader", "reload stop, mediationId：" + mediationUnitId + " is not new id");
            return;
        }

        // On a load error, the strategy decides whether to retry and the delay. The retry is keyed
        // by unit id, so markLoading can cancel it.
        if (opportunity == ReloadOpportunity.LOAD_ERROR) {
            RetryStrategy.RetryDecision decision = retryStrategy.nextDecision(mediationUnitId);
            if (decision.shouldRetry) {
                CosmosLog.logVerbose("ADSDK_MaxAdGroupLoader", "Scheduling retry for " + mediationUnitId
                        + " with exponential backoff in " + decision.delayMillis + "ms");
                retryScheduler.schedule(
                        mediationUnitId,
                        () -> retryLoad(mediationUnit),
                        decision.delayMillis
                );
            } else {
                CosmosLog.logInfo("ADSDK_MaxAdGroupLoader", "Retry strategy decided to stop retrying for " + mediationUnitId);
            }
        } else {
            // Any other opportunity clears the retry state and loads now with a reset state and a
            // fresh request id.
            markLoading(mediationUnitId);
            innerLoad(mediationUnit, true, true);
        }
    }

    @Override
    public void loadAll() {
        load();
    }

    /**
     * resetAllState clears the reporter's load state first. resetRequestId forces a new request
     * id; otherwise an id is made only when the unit has none.
     */
    private void innerLoad(MediationUnit adUnit, boolean resetAllState, boolean resetRequestId) {
        if(resetAllState) {
            reporter.resetLoadState();
        }
        CosmosLog.logInfo("ADSDK_MaxAdGroupLoader", "innerLoad  mediationId " + adUnit.getMediationId() + "  :  " + adUnit.getMediation());
        CosmosAdapter cosmosAdapter = AdapterRepository.getInstance().getAdapter(adUnit.getMediation());
        // 拉广分发前 Adapter 的 init
        AdapterRepository.getInstance().dispatchAdapterInit(cosmosAdapter);

        // When the app context is not initialized, the failure is reported with the unit's current
        // request id, and request state is left unchanged.
        if (AppContextHolder.getInstance().isNotInitialized()) {
            reporter.onAdLoadFailed(adUnit.getMediationId(), AdSessionState.getInstance().getRequestId(adUnit.getMediationId()), AdError2.SDK_NOT_INITIALIZED);
            return;
        }

        if(resetRequestId || !AdSessionState.getInstance().hasRequestId(adUnit)) {
            AdSessionState.getInstance().resetRequestId(adUnit);
        }

        // Recorded only after the request id is settled.
        AdSessionState.getInstance().markRequestStart(adUnit);

        try {
            long startAt = System.currentTimeMillis();
            // Main-thread adapters are posted there; the rest run on the single-thread executor.
            if(cosmosAdapter.isMainThreadRequired()) {
                CosmosExecutor.runOnMain(() -> loadOnMainThread(cosmosAdapter, adUnit));
            } else {
                CosmosExecutor.executeSingle(() -> loadInBackground(cosmosAdapter, adUnit));
            }
            CosmosLog.logInfo("ADSDK_MaxAdGroupLoader", "innerLoad  real load diff duration :  " + (System.currentTimeMillis() - startAt) );
        } catch (Throwable t) {
            reporter.onAdLoadFailed(adUnit.getMediationId(), AdSessionState.getInstance().getRequestId(adUnit.getMediationId()), AdError2.LOAD_EXCEPTION.withMessage(t.getMessage()));
        }
    }
}
