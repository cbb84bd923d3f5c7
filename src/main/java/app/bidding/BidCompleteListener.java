/*
 * Callback that receives the ad units from a finished bidding round; the list may be null.
 */
package app.bidding;

import com.minovex.adsdk.inhouse.core.config.model.AdUnit;

import java.util.List;

public interface BidCompleteListener {
    void onBidComplete(List<AdUnit> bidAdUnitList);
}
