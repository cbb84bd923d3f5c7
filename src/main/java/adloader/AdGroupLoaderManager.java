/*
 * Keeps one loader per mediation for an ad slot and routes the slot's lifecycle calls and ad
 * events to those loaders. A loader is built lazily from the slot's chain map the first time start
 * or loadAll meets its mediation, and it is reused afterwards. Per-unit events resolve the unit id
 * through AdConfigRepository to its mediation and go to that loader. Events whose id is unknown,
 * or whose mediation has no loader, are dropped. reload is posted to the main thread, where it
 * either reloads every mediation or hands the event to one loader.
 */
package adloader;

import androidx.annotation.Nullable;

import com.minovex.adsdk.ad.loader.ReloadOpportunity;
import com.minovex.adsdk.common.Mediation;

import ads.base.AbstractAd;
import ads.core.AdConfigRepository;
import ads.core.AdSlot;
import ads.core.MediationUnit;
import ads.core.UnitChain;
import ads.util.CosmosExecutor;

import java.util.HashMap;
import java.util.Map;

public class AdGroupLoaderManager {
    /**
     * Entries are added but never removed, so a loader stays here after its mediation is removed
     * from the config: start then skips it, but loadAll still drives it.
     */
    private final Map<Mediation, AdGroupLoader> loaders = new HashMap<>();
    private final AdSlot config;
    private final AbstractAd reporter;

    public AdGroupLoaderManager(AdSlot config, AbstractAd reporter) {
        this.config = config;
        this.reporter = reporter;
    }

    @Nullable
    private AdGroupLoader createLoader(UnitChain chain) {
        // Only these three mediations get a loader; any other returns null, and both callers skip
        // that chain.
        switch (chain.getMediation()) {
            case MAX:
                return new MaxAdGroupLoader(config, chain, reporter);
            case MSP:
                return new MspAdGroupLoader(config, chain, reporter);
            case IN_HOUSE:
                return new InHouseAdGroupLoader(config, chain, reporter);
            default:
                return null;
        }
    }

    /**
     * Returns null when the repository has no unit for the id or no loader exists yet for that
     * unit's mediation.
     */
    private AdGroupLoader findLoader(String mediationUnitId) {
        MediationUnit unit = AdConfigRepository.getInstance().getMediationUnit(mediationUnitId);
        return unit == null ? null : loaders.get(unit.getMediation());
    }

    /**
     * Close and banner/native show events reload the whole slot. Every other opportunity, such as
     * LOAD_ERROR, goes only to the loader that owns the unit, so that loader applies its own retry
     * rules.
     */
    private void onReload(ReloadOpportunity opportunity, String mediationUnitId) {
        if(isReloadTrigger(opportunity)) {
            loadAll();
            return;
        }

        AdGroupLoader loader = findLoader(mediationUnitId);
        if (loader != null) {
            loader.reload(mediationUnitId, opportunity);
        }
    }

    private boolean isReloadTrigger(ReloadOpportunity opportunity) {
        return opportunity == ReloadOpportunity.AD_CLOSE
            || opportunity == ReloadOpportunity.BANNER_SHOW
            || opportunity == ReloadOpportunity.NATIVE_SHOW;
    }

    public void start() {
        for (Map.Entry<Mediation, UnitChain> entry : config.getChainMap().entrySet()) {
            final Mediation mediation = entry.getKey();
            final UnitChain chain = entry.getValue();

            if (config.isMediationRemoved(mediation)) {
                // 被切量的 mediation 不加载
                continue;
            }

            // An existing loader is refreshed, not rebuilt, so the same instance and its fields
            // persist and its own refresh decides what to reset.
            AdGroupLoader loader = loaders.get(mediation);
            if (loader != null) {
                loader.refresh();
                continue;
            }
            loader = createLoader(chain);

            if (loader == null) {
                continue;
            }

            loaders.put(mediation, loader);
            loader.load();
        }
    }

    public void onAdShow(String mediationUnitId) {
        AdGroupLoader loader = findLoader(mediationUnitId);
        if (loader != null) {
            loader.onAdShow(mediationUnitId);
        }
    }

    public void onAdDismiss(String mediationUnitId) {
        AdGroupLoader loader = findLoader(mediationUnitId);
        if (loader != null) {
            loader.onAdDismiss(mediationUnitId);
        }
    }

    public void onLoadSuccess(String mediationUnitId) {
        AdGroupLoader loader = findLoader(mediationUnitId);
        if (loader != null) {
            loader.onLoadSuccess(mediationUnitId);
        }
    }

    public void reload(String mediationUnitId, ReloadOpportunity opportunity) {
        // Posted to the main thread, not run on the caller's thread, so onReload and the loader
        // calls it makes run there.
        CosmosExecutor.runOnMain(()-> onReload(opportunity, mediationUnitId));
    }

    /**
     * Unlike start, this does not skip mediations the config marks as removed. It also calls
     * loadAll on existing loaders where start would call refresh.
     */
    public void loadAll() {
        for (Map.Entry<Mediation, UnitChain> entry : config.getChainMap().entrySet()) {
            final Mediation mediation = entry.getKey();
            final UnitChain chain = entry.getValue();

            AdGroupLoader loader = loaders.get(mediation);
            if(loader == null) {
                loader = createLoader(chain);
            }
            if (loader == null) {
                continue;
            }
            // Putting an existing loader back leaves the map unchanged; only a newly created one
            // adds an entry.
            loaders.put(mediation, loader);
            loader.loadAll();
        }
    }

    /**
     * Delegates to start, so a second call refreshes the existing loaders instead of creating new
     * ones.
     */
    public void load() {
        start();
    }

    public void onAdDisplayed(String mediationUnitId) {
        onAdShow(mediationUnitId);
    }

    /**
     * Nothing to do here: the ad's controller retries a failed load through reload with
     * LOAD_ERROR.
     */
    public void onLoadFailed(String mediationUnitId) {
    }
}
