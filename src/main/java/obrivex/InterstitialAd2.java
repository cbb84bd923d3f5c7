/*
 * Binds the shared ad lifecycle in BaseAd2 to the interstitial ad type.
 */
package obrivex;

import com.minovex.adsdk.inhouse.core.AdType;

public class InterstitialAd2 extends BaseAd2 {

    public InterstitialAd2(String placementId) {
        super(placementId, AdType.INTERSTITIAL);
    }
}
