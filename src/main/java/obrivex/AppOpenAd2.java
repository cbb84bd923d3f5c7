/*
 * Binds the shared ad lifecycle in BaseAd2 to the app-open ad type.
 */
package obrivex;

import com.minovex.adsdk.inhouse.core.AdType;

public class AppOpenAd2 extends BaseAd2 {

    public AppOpenAd2(String placementId) {
        super(placementId, AdType.APP_OPEN);
    }
}
