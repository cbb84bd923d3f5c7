/*
 * Base for the per-mediation loaders. It holds the slot configuration, the unit chain to load and
 * the ad object that receives load results, and it offers two shared checks. Every lifecycle hook
 * here has an empty body, so a subclass that does not override a hook ignores that call.
 */
package adloader;

import com.minovex.adsdk.ad.loader.ReloadOpportunity;

import adapter.AdapterRepository;
import ads.base.AbstractAd;
import ads.core.AdSlot;
import ads.core.MediationUnit;
import ads.core.UnitChain;

public class AdGroupLoader {
    protected final AdSlot config;
    protected final UnitChain group;
    protected final AbstractAd reporter;
    /**
     * Null until a subclass's load path assigns it; the shown subclasses set it to
     * group.getTail(), and their reload calls accept only units of that group.
     */
    protected UnitChain currentGroup;

    protected AdGroupLoader(AdSlot config, UnitChain group, AbstractAd reporter) {
        this.config = config;
        this.group = group;
        this.reporter = reporter;
    }

    /**
     * Asks the adapter registered for the unit's mediation whether it is available for the unit's
     * id.
     */
    protected boolean isReady(MediationUnit link) {
        return AdapterRepository.getInstance()
            .getAdapter(link.getMediation())
            .isAvailable(link.getMediationId());
    }

    /**
     * True once the slot configuration marks this chain's mediation as removed.
     */
    protected boolean isGroupRemoved() {
        return config.isMediationRemoved(group.getMediation());
    }

    public void load() {

    }

    public void refresh() {

    }

    public void onAdShow(String mediationUnitId) {

    }

    public void onAdDismiss(String mediationUnitId) {

    }

    public void onLoadSuccess(String mediationUnitId) {

    }

    public void reload(String mediationUnitId, ReloadOpportunity opportunity) {

    }

    public void loadAll() {

    }
}
