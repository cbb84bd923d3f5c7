/*
 * Chooses the operations object for an ad unit by its AdType; the five objects are created once
 * when the class loads and are shared by every caller. APP_OPEN maps to UnsupportedAdApi, so its
 * loads, bids and shows all fail.
 */
package ads.adapter;

import com.minovex.adsdk.inhouse.core.AdType;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;

public class AdExecutorProvider {
	private static final AdOperations interstitialApi = new InterstitialAdOperations();
	private static final AdOperations rewardedApi = new RewardedAdOperations();
	private static final AdOperations nativeApi = new NativeAdOperations();
	private static final AdOperations bannerApi = new BannerAdApi();
	private static final AdOperations appOpenApi = new UnsupportedAdApi();

	public static AdOperations resolveApi(AdUnit adUnit) {
		AdType adType = adUnit.getAdTypeEnum();
		switch (adType) {
			case INTERSTITIAL:
				return interstitialApi;
			case REWARDED:
				return rewardedApi;
			case NATIVE:
				return nativeApi;
			case BANNER:
				return bannerApi;
			case APP_OPEN:
				return appOpenApi;
		}
		// Reached for any AdType not listed above. A null type never gets here, because switching
		// on a null enum throws NullPointerException.
		return null;
	}
}
