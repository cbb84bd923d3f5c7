package msp;

import android.os.Bundle;

import com.almevia.msp.api.MSPAd;

public class AdBundles {

    /**
     * Creates a Bundle for ad analytics from the given MSP ad.
     *
     * @param ad The MSP ad to convert
     * @return Bundle containing ad value information
     */
    public static Bundle fromAd(MSPAd ad) {
        // Adds is_current_cache as "void", the same placeholder used for missing values.
        Bundle bundle = AdPayload.buildAdValueBundle(ad);
        bundle.putString("is_current_cache", "void");
        return bundle;
    }
}
