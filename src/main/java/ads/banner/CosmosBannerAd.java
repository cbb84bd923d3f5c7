/*
 * Loads and renders standard banners or native ads through a CosmosAdapter, selected by the unit's
 * ad type. onAdPrepared builds an AdRequest2 carrying the session's request id and the unit's
 * retry type and calls the adapter's load method with this object as listener; fillContainer later
 * asks an adapter to render the same unit into the container. Other ad types are ignored in both
 * methods.
 */
package ads.banner;

import android.view.ViewGroup;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.Platform;

import core.AdRequest2;

import ads.core.AdConfigRepository;
import ads.core.AdSessionState;
import ads.core.MediationUnit;
import ads.core.NetworkAttachment;
import ads.util.CosmosLog;

public class CosmosBannerAd extends AutoRefreshBannerAd {

    public CosmosBannerAd(String unitId) {
        super(unitId);
    }

    @Override
    public void onAdPrepared(CosmosAdapter adapter, MediationUnit mediationUnit) {
        AdType adType = mediationUnit.getAdType();
        String mediationId = mediationUnit.getMediationId();
        String requestId = AdSessionState.getInstance().getRequestId(mediationId);
        AdRequest2 request = new AdRequest2(mediationId, requestId, adType);
        request.putExtra("retryType", mediationUnit.getMaxRetryType());
        switch (adType) {
            case BANNER -> {
                // When the unit has an APS attachment, its ad unit id travels with the request as
                // an extra.
                NetworkAttachment networkAttachment = mediationUnit.getAttachNetwork(Platform.APS);
                if (networkAttachment != null) {
                    request.putExtra("apsBannerId", networkAttachment.getAdUnitId());
                }
                String placementName = mediationUnit.getPlacementName();
                BannerSize bannerSize = AdConfigRepository.getInstance().getBannerSize(placementName);
                // Placements without a configured size use the default banner size.
                bannerSize = bannerSize == null ? BannerSize.getDefault() : bannerSize;
                if (CosmosLog.isLoggable()) {
                    CosmosLog.logInfo("ADSDK_BannerLoadImpl", "load banner height:" + bannerSize.getHeightDp());
                }
                adapter.loadBannerAd(request, bannerSize, this);
            }
            case NATIVE -> {
                AdRequest2 nativeAdRequest = request;
                // Requires a placement configured under the unit's placement name, since its
                // result is dereferenced directly.
                String adAdEneraTypeStr = AdConfigRepository.getInstance().getPlacement(
                                mediationUnit.getPlacementName())
                        .getPlacementAdType();
                nativeAdRequest.putExtra("placementAdType", adAdEneraTypeStr);
                adapter.loadNativeAd(request, this);
            }
            default -> {
            }
        }
    }

    @Override
    protected MediationUnit fillContainer(ViewGroup container
            , CosmosAdapter adapter, MediationUnit mediationUnit) {
        AdType adType = mediationUnit.getAdType();
        switch (adType) {
            case BANNER -> adapter.showBannerAd(mediationUnit.getMediationId()
                    , container, this);
            case NATIVE -> adapter.showNativeAd(mediationUnit.getMediationId()
                    , container, getNativeBannerHeight(), this);
            default -> {
            }
        }
        // The unit is returned for every ad type, including ones that were not rendered.
        return mediationUnit;
    }

    /**
     * Fixed height passed to every native show.
     */
    private int getNativeBannerHeight() {
        return -100;
    }

}
