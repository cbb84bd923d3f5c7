/*
 * Loads and shows app-open or interstitial ads through a CosmosAdapter, choosing the call by the
 * unit's ad type and passing this instance as the callback.
 */
package adshow;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.Platform;

import core.AdRequest2;

import ads.core.AdSessionState;
import ads.core.MediationUnit;
import ads.core.NetworkAttachment;

/**
 * 通过 {@link CosmosAdapter} 加载和展示开屏或插屏广告
 */
public class AdShowAdapter extends AdShowBase {

    public AdShowAdapter(String unitId) {
        super(unitId);
    }

    @Override
    public void onAdPrepared(CosmosAdapter adapter, MediationUnit adUnit) {
        AdType adType = adUnit.getAdType();
        String mediationId = adUnit.getMediationId();
        // The request id is looked up from shared session state by mediation id, so a load is tied
        // to the session's current request for that mediation.
        String requestId = AdSessionState.getInstance().getRequestId(mediationId);
        AdRequest2 adRequest2 =
            new AdRequest2(mediationId, requestId, adType);

        adRequest2.putExtra(
            "retryType",
            adUnit.getMaxRetryType()
        );

        // App-open returns before the APS lookup, so the apsInterId extra is only ever added to
        // interstitial requests.
        if (adUnit.getAdType() == AdType.APPOPEN) {
            adapter.loadAppOpenAd(adRequest2, this);
            return;
        }

        // The extra is added only when the unit has an APS attachment; otherwise the request
        // carries just retryType.
        NetworkAttachment apsInterstitial = adUnit.getAttachNetwork(Platform.APS);
        if (apsInterstitial != null) {
            adRequest2.putExtra(
                "apsInterId",
                apsInterstitial.getAdUnitId()
            );
        }

        adapter.loadInterstitialAd(adRequest2, this);
    }


    @Override
    protected MediationUnit showWithAdapter(CosmosAdapter adapter, MediationUnit unit) {
        // App-open units use showAppOpenAd and every other type uses showInterstitialAd; the unit
        // is returned unchanged as the shown unit.
        if (unit.getAdType() == AdType.APPOPEN) {
            adapter.showAppOpenAd(unit.getMediationId(), this);
            return unit;
        }
        adapter.showInterstitialAd(unit.getMediationId(), this);
        return unit;
    }
}
