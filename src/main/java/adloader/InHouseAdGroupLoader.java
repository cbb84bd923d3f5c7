/*
 * Loads the in-house mediation's units for one slot and retries failed units with delays chosen by
 * a per-unit RetryStrategy and run by a RetryScheduler keyed on unit id. load takes every ready
 * unit of the chain's tail group. refresh and loadAll go through loadAvailable, which first swaps
 * in a new strategy if the configured one changed. When some in-house unit already holds an ad,
 * loadAvailable defers a unit by keeping its id in loadingIds instead of loading it. A later
 * onLoadSuccess for that id reloads it, and onAdDismiss discards it. Every request goes through
 * innerLoad, which settles request tracking in AdSessionState and hands the adapter to the
 * reporter on the thread the adapter needs.
 */
package adloader;

import com.minovex.adsdk.ad.loader.ReloadOpportunity;
import com.minovex.adsdk.common.AdType;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InHouseAdGroupLoader extends AdGroupLoader {

    /**
     * Holds at most one deferred unit id, because each deferral clears the set before adding.
     */
    private final Set<String> loadingIds = new HashSet<>();
    /**
     * Not final because loadAvailable replaces it when the factory's strategy differs from it.
     */
    private RetryStrategy retryStrategy = RetryStrategyFactory.create(Mediation.IN_HOUSE);
    /**
     * Pending retries keyed by unit id; loadAvailable skips a unit that has one pending.
     */
    private final RetryScheduler<String> retryScheduler = new RetryScheduler<>("InHouseLoadRetry");

    protected InHouseAdGroupLoader(AdSlot config, UnitChain group, AbstractAd reporter) {
        super(config, group, reporter);
    }

    /**
     * Banner units need an available adapter; every other ad type passes without a check.
     */
    private boolean canLoadForType(MediationUnit unit, AdType adType) {
        if (AdType.BANNER == adType) {
            return AdapterRepository.getInstance()
                    .getAdapter(unit.getMediation())
                    .isAvailable(unit.getMediationId());
        } else {
            return true;
        }
    }

    /**
     * Scans all units of the slot, not only the current group. It returns true as soon as an
     * in-house unit's adapter reports an ad for that unit's id.
     */
    private boolean hasReadyInHouseUnit() {
        for (MediationUnit unit : config.getAllUnits()) {
            CosmosAdapter adapter = AdapterRepository.getInstance()
                    .getAdapter(unit.getMediation());
            if (unit.getMediation() == Mediation.IN_HOUSE
                    && adapter.hasAd(unit.getMediationId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The reporter's load state is reset once for the whole batch. Each unit then loads with a
     * fresh request id but no further reset, so the batch shares that single reset.
     */
    private void loadUnits(List<MediationUnit> adUnitList) {
        reporter.resetLoadState();
        for(MediationUnit adUnit : adUnitList) {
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
     * A retry resets the reporter's state but keeps the unit's existing request id; a new id is
     * made only if the unit has none.
     */
    private void retryLoad(MediationUnit mediationUnit) {
        innerLoad(mediationUnit, true, false);
    }

    /**
     * With includeLoading true (from refresh), the banner availability check is skipped; with
     * false (from loadAll), it applies. Example: units A and B with no in-house ad ready are both
     * loaded. If an in-house ad is ready, A is stored in loadingIds, then B replaces it, nothing
     * is loaded, and the method logs and returns.
     */
    private void loadAvailable(boolean includeLoading) {

        RetryStrategy newStrategy = RetryStrategyFactory.create(Mediation.IN_HOUSE);
        // The new strategy replaces the old one only when their settings differ, so unchanged
        // settings keep their per-unit counts.
        if (retryStrategy.differsFrom(newStrategy)) {
            retryStrategy.drainKeys();
            retryStrategy = newStrategy;
        }

        List<MediationUnit> adUnitList = new ArrayList<>();
        // reload later accepts only units of the group chosen here.
        currentGroup = group.getTail();
        for(MediationUnit unit : currentGroup.getUnits()) {
            if (retryScheduler.isScheduled(unit.getMediationId())) {
                continue;
            }
            if (includeLoading
                    || canLoadForType(unit, config.getAdType())) {
                // Any pending retry for the unit is cancelled and its retry count reset before the
                // method decides whether to defer or load the unit.
                markLoading(unit.getMediationId());
                // an in-house ad is already available: only remember this unit instead of loading it now
                if(hasReadyInHouseUnit()) {
                    loadingIds.clear();
                    loadingIds.add(unit.getMediationId());
                } else {
                    adUnitList.add(unit);
                }
            }
        }
        if (adUnitList.isEmpty()) {
            CosmosLog.logVerbose("ADSDK_MaxAdGroupLoader", "load :" + config.getSlotName() + " , is loading or fill just wait");
            return;
        }

        CosmosLog.logVerbose("ADSDK_MaxAdGroupLoader", "load :" + config.getSlotName() + " , adUnitList : " + adUnitList.size());

        loadUnits(adUnitList);
    }

    /**
     * Cancels the unit's pending retry and resets its retry count; it starts no load itself.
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


    /**
     * Unlike loadAvailable, this does not skip units with a pending retry and does not defer when
     * an in-house ad is ready. markLoading cancels any such retry, and the unit loads now.
     */
    @Override
    public void load() {
        List<MediationUnit> adUnitList = new ArrayList<>();

        currentGroup = group.getTail();
        for(MediationUnit unit : currentGroup.getUnits()) {
            if (isReady(unit)) {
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
        // Cancelling every pending retry first means loadAvailable skips no unit.
        retryScheduler.cancelAll();
        loadAvailable(true);
    }

    @Override
    public void onAdDismiss(String unitId) {
        // Drops a deferred id, so a later success for that id triggers no reload.
        loadingIds.remove(unitId);
    }

    @Override
    public void onLoadSuccess(String mediationUnitId) {
        // A success ends the unit's failure streak. If the id was deferred, it is removed and the
        // unit is loaded again at once.
        retryStrategy.reset(mediationUnitId);
        if (loadingIds.remove(mediationUnitId)) {
            //reload
            reload(mediationUnitId, ReloadOpportunity.POST_LOAD_SUCCESS);
        }
    }

    @Override
    public void reload(String mediationUnitId, ReloadOpportunity opportunity) {
        // Once the config removes this mediation, the unit's retry is cancelled, its count is
        // reset, and nothing loads.
        if (isGroupRemoved()){
            CosmosLog.logInfo("ADSDK_MaxAdGroupLoader", "has switch config, max group is not in new config, stop load");
            markLoading(mediationUnitId);
            return;
        }
        MediationUnit mediationUnit = AdConfigRepository.getInstance().getMediationUnit(mediationUnitId);
        // Units outside the group chosen at the last load are ignored.
        if(!currentGroup.getUnits().contains(mediationUnit)){
            CosmosLog.logVerbose("ADSDK_MaxAdGroupLoader", "reload stop, mediationId：" + mediationUnitId + " is not new id");
            return;
        }
        // A load error does not reload at once: the strategy decides whether to retry and after
        // what delay. Scheduling under the unit id lets markLoading or refresh cancel the retry
        // later.
        if (opportunity == ReloadOpportunity.LOAD_ERROR) {
            RetryStrategy.RetryDecision decision = retryStrategy.nextDecision(mediationUnitId);
            if (decision.shouldRetry) {
                CosmosLog.logVerbose("ADSDK_MaxAdGroupLoader", "scheduling retry for " + mediationUnitId
                        + " in " + decision.delayMillis + "ms");
                retryScheduler.schedule(
                        mediationUnitId,
                        () -> retryLoad(mediationUnit),
                        decision.delayMillis
                );
            } else {
                CosmosLog.logInfo("ADSDK_MaxAdGroupLoader", "retry limit reached for " + mediationUnitId + ". Stopping retry.");
            }
        } else {
            // Any other opportunity cancels the pending retry, resets the count, and loads now
            // with a cleared state and a fresh request id.
            markLoading(mediationUnitId);
            innerLoad(mediationUnit, true, true);
        }
    }

    @Override
    public void loadAll() {
        // Keeps pending retries and the banner check in place, unlike refresh.
        loadAvailable(false);
    }

    /**
     * clear resets the reporter's load state first. initRequestInfo forces a new request id;
     * without it, an id is created only when the unit has none.
     */
    private void innerLoad(MediationUnit adUnit, boolean clear, boolean initRequestInfo) {
        if(clear) {
            reporter.resetLoadState();
        }
        CosmosLog.logInfo("ADSDK_MaxAdGroupLoader", "innerLoad  mediationId " + adUnit.getMediationId() + "  :  " + adUnit.getMediation());
        CosmosAdapter cosmosAdapter = AdapterRepository.getInstance().getAdapter(adUnit.getMediation());
        // 拉广分发前 Adapter 的 init
        AdapterRepository.getInstance().dispatchAdapterInit(cosmosAdapter);

        // When the app context is not initialized, the failure is reported with the unit's current
        // request id, and no request state is changed.
        if (AppContextHolder.getInstance().isNotInitialized()) {
            reporter.onAdLoadFailed(adUnit.getMediationId(), AdSessionState.getInstance().getRequestId(adUnit.getMediationId()), AdError2.SDK_NOT_INITIALIZED);
            return;
        }

        if(initRequestInfo || !AdSessionState.getInstance().hasRequestId(adUnit)) {
            AdSessionState.getInstance().resetRequestId(adUnit);
        }

        // Recorded after the request id is settled, so the start is tracked against the id this
        // load uses.
        AdSessionState.getInstance().markRequestStart(adUnit);

        try {
            long startAt = System.currentTimeMillis();
            // Adapters that need the main thread are posted there; the rest run on the
            // single-thread executor.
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
