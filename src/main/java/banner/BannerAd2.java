/*
 * Concrete banner that loads through a mediation adapter and shows by handing the container to it.
 * onAdPrepared builds an AdRequest2 keyed by the session's request id, adds the retry type and an
 * optional APS ad unit id, resolves a size and starts the adapter load with this object as
 * listener. fillContainer asks the adapter to show into the container.
 */
package banner;

import android.view.ViewGroup;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.Platform;

import ads.util.CosmosLog;

import ads.core.AdConfigRepository;
import ads.core.AdSessionState;
import ads.core.MediationUnit;
import ads.core.NetworkAttachment;

import core.AdRequest2;

public class BannerAd2 extends AutoRefreshBanner {

    public BannerAd2(String unitId) {
        super(unitId);
    }

    @Override
    public void onAdPrepared(CosmosAdapter adapter, MediationUnit unit) {
        AdType adType = unit.getAdType();
        String mediationId = unit.getMediationId();
        String stateKey = AdSessionState.getInstance().getRequestId(mediationId);
        AdRequest2 request = new AdRequest2(mediationId, stateKey, adType);
        request.putParam("retryType", unit.getMaxRetryType());
        NetworkAttachment apsInfo = unit.getAttachNetwork(Platform.APS);
        if (apsInfo != null) {
            request.putParam("apsBannerId", apsInfo.getAdUnitId());
        }
        BannerSize bannerSize = AdConfigRepository.getInstance().getBannerSize(unit.getPlacementName());
        // Falls back to the default size when no size is configured for the placement name.
        if (bannerSize == null) {
            bannerSize = BannerSize.getDefault();
        }
        if (CosmosLog.isLoggable()) {
            CosmosLog.logInfo("ADSDK_MRECLoadImpl", "load banner height:" + bannerSize.getHeightDp());
        }
        adapter.loadBannerAd(request, bannerSize, this);
    }

    @Override
    protected MediationUnit fillContainer(ViewGroup container, CosmosAdapter adapter, MediationUnit unit) {
        // Returns the given unit unconditionally, so the base class counts the call as delivered
        // and keeps the refresh timer running.
        adapter.showBannerAd(unit.getMediationId(), container, this);
        return unit;
    }
}
