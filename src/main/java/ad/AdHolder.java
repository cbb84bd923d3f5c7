/*
 * Pairs a unit name with an untyped SDK ad object and forwards destroy and readiness checks to its
 * concrete interstitial, rewarded or banner type.
 */
package ad;

import com.minovex.adsdk.inhouse.ads.BannerAd;
import com.minovex.adsdk.inhouse.ads.InterstitialAd;
import com.minovex.adsdk.inhouse.ads.RewardedAd;

/**
 * 广告对象统一持有类
 */
public class AdHolder {

    private String unitName;

    private Object adObject;

    public AdHolder(String unitName, Object adObject) {
        this.unitName = unitName;
        this.adObject = adObject;
    }

    /**
     * A bare LiteAd or any other type is left alone. The field is not cleared afterwards, so later
     * calls still see the destroyed object.
     */
    public void destroy() {
        if (adObject != null) {
            if (adObject instanceof InterstitialAd) {
                InterstitialAd ad = (InterstitialAd) adObject;
                ad.destroyAd();
            } else if (adObject instanceof RewardedAd) {
                RewardedAd ad = (RewardedAd) adObject;
                ad.destroyAd();
            } else if (adObject instanceof BannerAd) {
                BannerAd ad = (BannerAd) adObject;
                ad.destroyAd();
            }
        }
    }

    /**
     * Returns an empty string rather than null when no ad is held.
     */
    public String getAdClassName() {
        return adObject != null ? adObject.getClass().getName() : "";
    }


    public String getUnitName() {
        return unitName;
    }

    public Object getAdObject() {
        return adObject;
    }

    /**
     * A null object fails every instanceof test, so it reports false, as do unrecognised types.
     */
    public boolean isReady() {
        if (adObject instanceof InterstitialAd) {
            InterstitialAd ad = (InterstitialAd) adObject;
            return ad.isReady();
        } else if (adObject instanceof BannerAd) {
            BannerAd ad = (BannerAd) adObject;
            return ad.isReady();
        } else if (adObject instanceof RewardedAd) {
            RewardedAd ad = (RewardedAd) adObject;
            return ad.isReady();
        } else {
            return false;
        }
    }
}
