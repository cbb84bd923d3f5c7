/*
 * Loads and shows rewarded ads through a mediation adapter, passing itself as the callback for
 * both. onAdPrepared builds a rewarded request from the mediation unit and the session's request
 * id, then asks the adapter to load it. doShow is the show step that the base class calls.
 */
package reward;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.Platform;

import ads.core.AdSessionState;
import ads.core.MediationUnit;
import ads.core.NetworkAttachment;

import core.AdRequest2;

public class RewardedAd2 extends RewardedAdBase {

    public RewardedAd2(String unitId) {
        super(unitId);
    }

    @Override
    public void onAdPrepared(CosmosAdapter adapter, MediationUnit mediationUnit) {
        String mediationUnitId = mediationUnit.getMediationId();
        // The request id is looked up per mediation unit id in the shared session state, so this
        // unit's request is tied to the session's current request.
        String requestId = AdSessionState.getInstance().getRequestId(mediationUnitId);
        AdRequest2 adRequest = new AdRequest2(mediationUnitId, requestId, AdType.REWARDED);
        adRequest.put("retryType", mediationUnit.getMaxRetryType());
        // The APS unit id is added only when the mediation unit has an APS network attached;
        // otherwise the request goes out without it.
        NetworkAttachment network = mediationUnit.getAttachNetwork(Platform.APS);
        if (network != null) {
            adRequest.put("apsRewardId", network.getAdUnitId());
        }
        adapter.loadRewardedAd(adRequest, this);
    }

    @Override
    protected MediationUnit doShow(CosmosAdapter adapter, MediationUnit mediationUnit) {
        // Returns the same unit it was given, so the base class's show() reports which unit was
        // shown.
        adapter.showRewardedAd(mediationUnit.getMediationId(), this);
        return mediationUnit;
    }
}
