/*
 * Creates a banner ad: the shared lifecycle of BaseAd2 with the banner type, plus a size handed to
 * the loader.
 */
package obrivex;

import com.minovex.adsdk.inhouse.core.AdType;
import com.minovex.adsdk.inhouse.mediation.BannerSize;

public class BannerAd2 extends BaseAd2 {

    public BannerAd2(String placementId, BannerSize size) {
        super(placementId, AdType.BANNER);
        setBannerSize(size);
    }
}
