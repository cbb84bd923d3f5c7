/*
 * Binds the shared ad lifecycle in BaseAd2 to the rewarded ad type.
 */
package obrivex;

import com.minovex.adsdk.inhouse.core.AdType;

public class RewardedAd2 extends BaseAd2 {

    public RewardedAd2(String placementId) {
        super(placementId, AdType.REWARDED);
    }
}
