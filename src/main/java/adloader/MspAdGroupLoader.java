/*
 * Loads the MSP mediation's units for one slot and retries failed units with delays from a
 * per-unit RetryStrategy, run by a RetryScheduler keyed on unit id. load, refresh and loadAll all
 * end in load. load takes each ready unit of the chain's tail group that has no retry pending and
 * loads the batch. refresh first swaps the strategy when the configured one changed. In reload, a
 * removed group and non-error opportunities cancel only the pending retry and leave the retry
 * count in place; only markLoading and a load success reset the count. Verbose messages are built
 * only when CosmosLog reports logging enabled.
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

public class MspAdGroupLoader extends AdGroupLoader{

    /**
     * Not final because refresh replaces it when the factory's strategy differs from it.
     */
    private RetryStrategy retryStrategy = RetryStrategyFactory.create(Mediation.MSP);
    /**
     * Keyed by unit id; load skips any unit with a retry pending here.
     */
    private final RetryScheduler<String> retryScheduler = new RetryScheduler<>("MspLoadRetry");

    protected MspAdGroupLoader(AdSlot config, UnitChain group, AbstractAd reporter) {
        super(config, group, reporter);
    }

    /**
     * One reset of the reporter's state covers the whole batch; each unit then loads with a fresh
     * request id.
     */
    private void loadUnits(List<MediationUnit> adUnitList) {
        reporter.resetLoadState();
        for (MediationUnit unit: adUnitList) {
            innerLoad(unit, false, true);
        }
    }

    private void loadOnMainThread(CosmosAdapter adapter, MediationUnit unit) {
        reporter.loadFromAdapter(adapter, unit);
    }

    private void loadInBackground(CosmosAdapter adapter, MediationUnit unit) {
        reporter.loadFromAdapter(adapter, unit);
    }

    /**
     * A retry resets the reporter's state but reuses the unit's request id, creating one only if
     * none exists.
     */
    private void retryLoad(MediationUnit mediationUnit) {
        innerLoad(mediationUnit, true, false);
    }

    /**
     * Cancels the unit's pending retry and resets its retry count; only load calls this here.
     */
    private void markLoading(String mediationUnitId){
        if (retryScheduler != null) {
            retryScheduler.cancel(mediationUnitId);
        }
        // 重试信息也需要清理
        if (retryStrategy != null) {
            retryStrategy.reset(mediationUnitId);
        }
    }

    /**
     * Adds nothing to the base check, which asks the slot config whether this group's mediation is
     * removed.
     */
    @Override
    protected boolean isGroupRemoved() {
        return super.isGroupRemoved();
    }

    @Override
    public void load() {
        List<MediationUnit> adUnitList = new ArrayList<>();
        currentGroup = group.getTail();
        for(MediationUnit unit : currentGroup.getUnits()) {
            // A unit waiting on a scheduled retry is left to that retry.
            if(isReady(unit) && !retryScheduler.isScheduled(unit.getMediationId())) {
                markLoading(unit.getMediationId());
                adUnitList.add(unit);
            }
        }

        if(adUnitList.isEmpty()) {
            CosmosLog.logVerbose("ADSDK_MspAdGroupLoader", "load :" + config.getSlotName() + " , is loading or fill just wait");
            return;
        }

        // The message string is built only when logging is enabled.
        if (CosmosLog.isLoggable()) {
            CosmosLog.logVerbose("ADSDK_MspAdGroupLoader", "load :" + config.getSlotName() + " , mediationUnitList : " + adUnitList.size());
        }

        loadUnits(adUnitList);
    }

    @Override
    public void refresh() {
        // The strategy is replaced only when its settings differ; pending retries stay scheduled,
        // so load keeps skipping those units.
        RetryStrategy newStrategy = RetryStrategyFactory.create(Mediation.MSP);
        if (retryStrategy.differsFrom(newStrategy)) {
            retryStrategy.drainKeys();
            retryStrategy = newStrategy;
        }
        load();
    }

    @Override
    public void onLoadSuccess(String mediationUnitId) {
        // The base hook is empty, so only the retry count reset has an effect.
        super.onLoadSuccess(mediationUnitId);
        retryStrategy.reset(mediationUnitId);
    }

    @Override
    public void reload(String mediationUnitId, ReloadOpportunity opportunity) {
        if(isGroupRemoved()){
            // 重置一波
            CosmosLog.logInfo("ADSDK_MspAdGroupLoader", "has switch config, msp group is not in new config, stop load");
            // Only the pending retry is cancelled; the unit's retry count is kept, unlike in
            // markLoading.
            retryScheduler.cancel(mediationUnitId);
            return;
        }

        MediationUnit mediationUnit = AdConfigRepository.getInstance().getMediationUnit(mediationUnitId);
        // Units outside the group chosen at the last load are ignored.
        if(!currentGroup.getUnits().contains(mediationUnit)){
            CosmosLog.logVerbose("ADSDK_MspAdGroupLoader", "reload stop, mediationId：" + mediationUnitId + " is not new id");
            return;
        }

        // On a load error, the strategy decides whether to retry and the delay; the retry is
        // scheduled under the unit id.
        if(opportunity == ReloadOpportunity.LOAD_ERROR) {
            RetryStrategy.RetryDecision decision = retryStrategy.nextDecision(mediationUnitId);
            if (decision.shouldRetry) {
                CosmosLog.logVerbose("ADSDK_MspAdGroupLoader", "scheduling retry for " + mediationUnitId
                        + " in " + decision.delayMillis + "ms");
                retryScheduler.schedule(
                        mediationUnitId,
                        () -> retryLoad(mediationUnit),
                        decision.delayMillis
                );
            } else {
                CosmosLog.logInfo("ADSDK_MspAdGroupLoader", "retry limit reached for " + mediationUnitId + ". Stopping retry.");
            }

        } else {
            // Cancels the pending retry but keeps the retry count, then loads now with a reset
            // state and a fresh request id.
            retryScheduler.cancel(mediationUnitId);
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
        CosmosLog.logInfo("ADSDK_MspAdGroupLoader", "innerLoad  mediationUnit " + adUnit.getMediationId() + "  :  " + adUnit.getMediation().name);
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

        AdSessionState.getInstance().markRequestStart(adUnit);

        try {
            long startAt = System.currentTimeMillis();
            // Main-thread adapters are posted there; the rest run on the single-thread executor.
            if(cosmosAdapter.isMainThreadRequired()) {
                CosmosExecutor.runOnMain(() -> loadOnMainThread(cosmosAdapter, adUnit));
            } else {
                CosmosExecutor.executeSingle(() -> loadInBackground(cosmosAdapter, adUnit));
            }
            if (CosmosLog.isLoggable()) {
                CosmosLog.logInfo("ADSDK_MspAdGroupLoader", "innerLoad  real load diff duration :  " + (System.currentTimeMillis() - startAt) );
            }
        } catch (Throwable t) {
            // Exceptions that reach this frame are reported as LOAD_EXCEPTION with the throwable's
            // message.
            reporter.onAdLoadFailed(adUnit.getMediationId(), AdSessionState.getInstance().getRequestId(adUnit.getMediationId()), AdError2.LOAD_EXCEPTION.withMessage(t.getMessage()));
        }
    }
}
