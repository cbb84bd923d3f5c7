/*
 * Request parameters for interstitials; the only change from the base class is that placement
 * validation is delegated to PlacementUtils.isValid.
 */
package ads.interstitial;

import androidx.annotation.NonNull;

import com.explorestack.protobuf.adcom.Placement;

import io.bidmachine.AdPlacementConfig;
import io.bidmachine.FullScreenAdRequestParameters;

import placement.PlacementUtils;

public class InterstitialRequestParameters extends FullScreenAdRequestParameters {
    public InterstitialRequestParameters(@NonNull AdPlacementConfig adPlacementConfig) {
        super(adPlacementConfig);
    }
    @Override
    public boolean isPlacementObjectValid(@NonNull Placement placement) throws Throwable {
        // Any Throwable thrown by the check propagates to the caller.
        return PlacementUtils.isValid(placement);
    }
}
