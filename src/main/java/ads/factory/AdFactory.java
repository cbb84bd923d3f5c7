/*
 * Maps each ad format to a concrete AdController built for a placement name. Only the
 * native-or-banner path reads stored placement configuration; the other methods construct one
 * fixed class each.
 */
package ads.factory;

import adapi.AdController;
import adshow.AdShowAdapter;
import ad.view.MediationAdView;
import ads.banner.CosmosBannerAd;
import ads.core.AdConfigRepository;
import ads.core.AdSlot;
import banner.BannerAd2;
import com.minovex.adsdk.common.AdType;
import reward.RewardedAd2;

/**
 * 广告组件工厂
 */
public class AdFactory {

    public AdController createInterstitial(String placement) {
        return new CosmosBannerAd(placement);
    }


    public AdController createRewarded(String placement) {
        return new AdShowAdapter(placement);
    }

    /**
     * Native wins over banner: a slot that supports both is set to NATIVE and gets a
     * MediationAdView. A slot that supports neither yields null, so callers must check the result.
     */
    public AdController createNativeOrBanner(String placement) {
        AdSlot adSlot = AdConfigRepository.getInstance().getPlacement(placement);
        boolean supportsNative = adSlot.supports(AdType.NATIVE);
        boolean supportsBanner = adSlot.supports(AdType.BANNER);
        if (supportsNative) {
            // The chosen type is written onto the slot before the controller is built, so the slot
            // records which format was picked.
            adSlot.setAdType(AdType.NATIVE);
            return new MediationAdView(placement);
        } else if (supportsBanner){
            adSlot.setAdType(AdType.BANNER);
            return new BannerAd2(placement);
        } else {
            return null;
        }
    }

    public AdController createSplash(String placement) {
        return new RewardedAd2(placement);
    }

    public AdController createAppOpen(String placement) {
        return new AdShowAdapter(placement);
    }

}
