/*
 * Builds revenue Bundles for a MAX ad through MaxAdBundleHelper.revenueBundle; fromPair returns an
 * empty Bundle for a null pair, and createBundle adds a fixed is_current_cache entry.
 */
package ads.max.init;

import android.os.Bundle;
import android.util.Pair;

import com.applovin.mediation.MaxAd;

public class AdBundles {

    public static Bundle fromPair(Pair<MaxAd, String> pair) {
        if (pair == null) {
            return new Bundle();
        } else {
            return MaxAdBundleHelper.revenueBundle(pair.first, pair.second);
        }
    }

    public static Bundle createBundle(MaxAd ad, String adUnitId) {
        Bundle bundle = MaxAdBundleHelper.revenueBundle(ad, adUnitId);
        bundle.putString(
                "is_current_cache",
                "void");
        return bundle;
    }
}
