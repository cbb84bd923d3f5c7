/*
 * Concrete ad view that asks an adapter to load each prepared MediationUnit, with this object as
 * the listener. It shows a unit by passing the unit's mediation id, the container and the
 * configured platform cap to that adapter.
 */
package ad.view;

import android.view.ViewGroup;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.Platform;

import ads.core.AdConfigRepository;
import ads.core.AdSessionState;
import ads.core.MediationUnit;
import core.AdRequest2;

public class MediationAdView extends BaseAdView {

    public MediationAdView(String slotName) {
        super(slotName);
    }

    private int getPlatformPriority(MediationUnit unit) {
        return AdConfigRepository.getInstance().getPlatformCap(getUnitId(), Platform.fromStr(unit.getMediation().name));
    }

    @Override
    public void onAdPrepared(CosmosAdapter adapterProxy, MediationUnit unit) {
        AdType adType = unit.getAdType();
        String mediationId = unit.getMediationId();
        // The request id is read from shared session state keyed by mediation id; retryType and
        // placementAdType travel as request extras.
        String requestId = AdSessionState.getInstance().getRequestId(mediationId);
        AdRequest2 request = new AdRequest2(mediationId, requestId, adType);
        request.putExtra("retryType", unit.getMaxRetryType());
        request.putExtra("placementAdType", AdConfigRepository.getInstance().getPlacement(unit.getPlacementName()).getPlacementAdType());
        adapterProxy.loadAd(request, this);
    }

    @Override
    protected MediationUnit showAd(ViewGroup container, CosmosAdapter smartAdapter, MediationUnit unit) {
        // The unit is returned once the adapter call returns; an exception thrown here is handled
        // by BaseAdView.show.
        smartAdapter.showAd(unit.getMediationId(), container, getPlatformPriority(unit), this);
        return unit;
    }
}
