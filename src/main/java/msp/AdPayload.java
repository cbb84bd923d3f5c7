package msp;

import android.os.Bundle;

import com.minovex.adsdk.common.AdType;
import com.almevia.msp.api.AdRequest;
import com.almevia.msp.api.MSPAd;

import java.util.HashMap;
import java.util.Map;

import core.DebugFlags;

public class AdPayload {
    /**
     * Does nothing outside test mode. The custom params map is always set empty.
     */
    public static void applyTestParams(AdRequest.Builder builder) {
        if (!DebugFlags.isTestMode()) {
            return;
        }
        Map<String, String> customParams = new HashMap<>();
        Map<String, String> testParams = new HashMap<>();
        testParams.put("ad_network", "msp_nova");
        builder.setTestParams(testParams).setCustomParams(customParams);
    }

    private static String toStringOrVoid(Object value) {
        if (value == null) {
            return "void";
        }
        return String.valueOf(value);
    }

    /**
     * Builds an ad value bundle for analytics tracking.
     * Contains ad value in USD (divided by 1000 from original price) and currency information.
     *
     * @param ad The MSP ad to extract value from
     * @return Bundle with ad info, ad_value, currency, and precision
     */
    public static Bundle buildAdValueBundle(MSPAd ad) {
        // For example, a price of 2.5 gives ad_value 0.0025. If building fails, the result holds
        // only ad_value 0, currency and precision, without the info keys.
        Bundle bundle = new Bundle();
        try {
            // Build ad info bundle and extract price
            Bundle adInfo = AdPayload.buildAdInfoBundle(ad);
            double price = getPrice(ad);
            double adValue = price / 1000.0;
            adInfo.putDouble("ad_value", adValue);
            
            bundle = adInfo;
        } catch (Throwable ignored) {
            // On error, keep the default value
            bundle.putDouble("ad_value", 0);
        }

        // Added on both the success path and the failure path.
        bundle.putString("currency", "USD");
        bundle.putInt("precision", 0);
        return bundle;
    }

    /**
     * Missing ad info keys become the string "void". network and payment_network both carry
     * networkName.
     */
    public static Bundle buildAdInfoBundle(MSPAd ad) {
        Bundle bundle = new Bundle();
        bundle.putString("creative_id", toStringOrVoid(ad.getAdInfo().get("networkCreativeId")));

        Object networkName = ad.getAdInfo().get("networkName");
        bundle.putString("network", toStringOrVoid(networkName));
        bundle.putString("payment_network", toStringOrVoid(networkName));

        bundle.putString("ad_unit_id", toStringOrVoid(ad.getAdInfo().get("networkAdUnitId")));
        bundle.putString("waterfall_name", "void");

        bundle.putString("id_type", "void");
        bundle.putString("ad_type", "void");
        return bundle;
    }

    private static double getPrice(MSPAd ad) {
        if (ad == null) {
            return 0.0;
        }
        try {
            // A missing price unboxes null and a non-Double price fails the cast. Both end in the
            // catch and give 0.0.
            return (Double) ad.getAdInfo().get("price");
        } catch (Throwable ignored) {
            return 0.0;
        }
    }

    /**
     * Checks if the placement is a banner ad type
     *
     * @param placementInfo Map containing placement information
     * @return true if placement is banner type, false otherwise
     */
    public static boolean isBannerPlacement(Map<String, Object> placementInfo) {
        try {
            // A missing key gives null and so false. A non-AdType value or a null map is caught
            // and also gives false.
            AdType adType = (AdType) placementInfo.get("placementAdType");
            return adType == AdType.BANNER;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static boolean isAdmobOrFacebook(MSPAd msp) {
        // Case-insensitive match. A missing name becomes "void" and never matches.
        String networkName = toStringOrVoid(msp.getAdInfo().get("networkName"));
        String networkNameLower = networkName.toLowerCase();
        return "admob".equals(networkNameLower) || "facebook".equals(networkNameLower);
    }
}
