/*
 * Sends bidding outcomes for an in-house ad unit to the network adapter that AdapterManager
 * resolves from the unit's platform. Both methods act only on bidding units and build a
 * ResponseBidResult holding the winning platform and eCPM before calling setBiddingResult with the
 * matching win or loss flag.
 */
package ads.util2;

import com.minovex.adsdk.inhouse.core.Platform;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.mediation.ResponseBidResult;
import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;

import ads.adapter.AdExecutorProvider;
import ads.adapter.AdOperations;

import ads.mediation.AdapterManager;

import app.analytics.AdLogger;

public class AdNetworkUtils {

    /**
     * The winner is a fixed platform constant, and the unit's own eCPM is sent as the winning
     * price. After the loss, the unit's resolved bidding API clears its data; if no API resolves,
     * this step is skipped.
     */
    public static void sendLossToNetwork(AdUnit adUnit) {
        if (adUnit.isBidding()) {
            Adapter adapter = AdapterManager.getInstance().getAdapter(adUnit.getPlatform());
            ResponseBidResult responseBidResult = new ResponseBidResult();
            responseBidResult.setWinPlatform(Platform.APPLOVINMAX.getName());
            responseBidResult.setWinEcpm(adUnit.getEcpm());
            AdLogger.debug("AdNetworkUtils", "sendLossToNetwork bidResult:" + responseBidResult.toString());
            adapter.setBiddingResult(adUnit.getAdUnitId(), false, responseBidResult);
            AdOperations biddingApi = AdExecutorProvider.resolveApi(adUnit);
            if (biddingApi != null) {
                biddingApi.clearData(AdapterManager.getInstance().getAdapter(adUnit.getPlatform()), adUnit, false);
            }
        }
    }

    public static void sendWinToNetwork(AdUnit adUnit) {
        // A null or non-bidding unit returns early. The winner platform and price come from values
        // stored on the unit.
        if (adUnit == null || !adUnit.isBidding()) {
            return;
        }
        Adapter adapter = AdapterManager.getInstance().getAdapter(adUnit.getPlatform());
        ResponseBidResult responseBidResult = new ResponseBidResult();
        responseBidResult.setWinPlatform(adUnit.getWinPlatform());
        responseBidResult.setWinEcpm(adUnit.getWinEcpm());
        AdLogger.debug("AdNetworkUtils", "sendWinToNetwork bidResult:" + responseBidResult.toString());
        adapter.setBiddingResult(adUnit.getAdUnitId(), true, responseBidResult);
    }
}
