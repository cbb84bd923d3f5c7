/*
 * Builds Android Bundles of ad analytics fields and error extras from the in-house SDK's ad,
 * revenue and error objects. Ad-facing builders first unwrap their argument with toLiteAd, so
 * interstitial, rewarded, banner and bare LiteAd inputs produce the same keys, and anything else
 * produces "void" placeholders. Combined builders merge the ad fields with revenue or error fields
 * through putAll. The cache helpers compare LiteAd cached clock times to decide whether a held ad
 * differs from another.
 */
package ad;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.minovex.adsdk.inhouse.SDKError;
import com.minovex.adsdk.inhouse.ads.AdRevenue;
import com.minovex.adsdk.inhouse.ads.BannerAd;
import com.minovex.adsdk.inhouse.ads.InterstitialAd;
import com.minovex.adsdk.inhouse.ads.LiteAd;
import com.minovex.adsdk.inhouse.ads.RewardedAd;
import com.minovex.adsdk.inhouse.mediation.BannerSize;

import ads.util.AdError2;

public class AdBundles {

    /**
     * The same code and message go under both the network_error and secondary_error keys, and a
     * null or empty message becomes "void"; the extras are attached to NETWORK_ERROR.
     */
    public static AdError2 buildNetworkError(int code, String msg) {
        Bundle b = new Bundle();
        b.putString("network_error_code", String.valueOf(code));
        b.putString("network_error_msg", valueOrVoid(msg));
        b.putString("secondary_error_code", String.valueOf(code));
        b.putString("secondary_error_message", valueOrVoid(msg));

        return AdError2.NETWORK_ERROR.withExtras(b);
    }

    /**
     * A null error returns the bare INTERNAL_ERROR with no extras. Unlike the other builders,
     * messages here are stored as returned, without the "void" substitution.
     */
    public static AdError2 buildMediationError(SDKError error) {
        Bundle b = new Bundle();
        if (error == null) {
            return AdError2.INTERNAL_ERROR;
        }

        b.putString("mediation_error_code", String.valueOf(error.getCode()));
        b.putString("mediation_error_message", error.getMessage());
        b.putString("network_error_code", String.valueOf(error.getNetworkErrorCode()));
        b.putString("network_error_message", error.getNetworkErrorMessage());

        return AdError2.INTERNAL_ERROR.withExtras(b);
    }

    /**
     * Both branches write the same seven keys, so consumers always see a fixed key set;
     * waterfall_name is "void" even for a real ad.
     */
    public static Bundle buildAdBundle(Object ad) {
        Bundle bundle = new Bundle();
        LiteAd liteAd = toLiteAd(ad);

        if (liteAd != null) {
            bundle.putString("network", liteAd.getPlatform().getName());
            bundle.putString("payment_network", liteAd.getPaymentNetwork());
            bundle.putString("ad_unit_id", liteAd.getAdUnitId());
            bundle.putString("creative_id", liteAd.getCreativeId());
            bundle.putString("waterfall_name", "void");
            bundle.putString("id_type", liteAd.getIdType());
            bundle.putString("ad_type", liteAd.getAdType().getValue());
        } else {
            bundle.putString("network", "void");
            bundle.putString("payment_network", "void");
            bundle.putString("ad_unit_id", "void");
            bundle.putString("creative_id", "void");
            bundle.putString("waterfall_name", "void");
            bundle.putString("id_type", "void");
            bundle.putString("ad_type", "void");
        }

        return bundle;
    }

    /**
     * Null revenue yields an empty bundle, so merging it with putAll adds no keys.
     */
    public static Bundle buildRevenueBundle(AdRevenue revenue) {
        Bundle bundle = new Bundle();
        if (revenue == null) {
            return bundle;
        }
        bundle.putDouble("ad_value", revenue.getValue());
        bundle.putString("currency", revenue.getCurrencyCode());
        bundle.putInt("precision", revenue.getPrecisionType());
        return bundle;
    }

    /**
     * @param ad    BannerAd、InterstitialAd、RewardedAd、LiteAd类型
     * @param error 错误信息，为空时写入 void
     */
    public static Bundle buildErrorBundle(Object ad, SDKError error) {
        // Starts from the ad fields, so an error bundle carries the seven ad keys plus four error
        // keys; the error keys are written in both branches.
        Bundle bundle = buildAdBundle(ad);

        if (error == null) {
            bundle.putString("error_code", "void");
            bundle.putString("error_message", "void");
            bundle.putString("secondary_error_code", "void");
            bundle.putString("secondary_error_message", "void");

            return bundle;
        }

        bundle.putString("error_code", String.valueOf(error.getCode()));
        bundle.putString("error_message", valueOrVoid(error.getMessage()));
        bundle.putString("secondary_error_code",  String.valueOf(error.getNetworkErrorCode()));
        bundle.putString("secondary_error_message", valueOrVoid(error.getNetworkErrorMessage()));

        return bundle;
    }

    /**
     * True only for a Boolean holding true; null, FALSE and any non-Boolean object give false.
     */
    public static boolean asBoolean(Object object) {
        return object instanceof Boolean && (boolean) object;
    }

    private static String valueOrVoid(String value) {
        return TextUtils.isEmpty(value) ? "void" : value;
    }

    /**
     * Returns (replace flag, bundle). A null current or null held object gives ("0", false). Equal
     * cached times give "1" and false; different times, or a held object that is not a known ad
     * type, give "0" and true. next is dereferenced only when the current ad converts, and then it
     * must be non-null.
     */
    public static Pair<Boolean, Bundle> buildCacheStatus(AdHolder current, LiteAd next) {
        Bundle bundle = buildLiteAdBundle(next);

        if (current == null || current.getAdObject() == null) {
            bundle.putString("is_current_cache", "0");
            return new Pair<>(false, bundle);
        }

        LiteAd liteCurrent = toLiteAd(current.getAdObject());
        boolean isSame = liteCurrent != null
                && next.getCachedSystemClockTime() == liteCurrent.getCachedSystemClockTime();
        bundle.putString("is_current_cache", isSame ? "1" : "0");
        return new Pair<>(!isSame, bundle);
    }

    /**
     * Only the exact common default instance maps to the mediation default; every other value,
     * including null, maps to the tablet default.
     */
    public static BannerSize toBannerSize(com.minovex.adsdk.common.BannerSize size) {
        return size == com.minovex.adsdk.common.BannerSize.getDefault()
                ? BannerSize.getDefault()
                : BannerSize.getTabletDefault();
    }

    /**
     * Null and unrecognised types fall through to null, which the callers treat as "no ad".
     */
    private static LiteAd toLiteAd(Object o) {
        LiteAd liteAd;
        if (o instanceof InterstitialAd) {
            liteAd = ((InterstitialAd) o).getLiteAd();
        } else if (o instanceof RewardedAd) {
            liteAd = ((RewardedAd) o).getLiteAd();
        } else if (o instanceof BannerAd) {
            liteAd = ((BannerAd) o).getLiteAd();
        } else if (o instanceof LiteAd) {
            liteAd = ((LiteAd) o);
        } else {
            liteAd = null;
        }
        return liteAd;
    }

    /**
     * The already-unwrapped LiteAd is passed to buildAdBundle; a null LiteAd gives the "void" ad
     * keys and no revenue keys.
     */
    public static Bundle buildLiteAdBundle(Object object) {
        Bundle bundle = new Bundle();
        LiteAd liteAd = toLiteAd(object);
        bundle.putAll(buildAdBundle(liteAd));

        if (liteAd == null) {
            return bundle;
        }

        Bundle revenueBundle = buildRevenueBundle(liteAd.getAdRevenue());
        bundle.putAll(revenueBundle);

        return bundle;
    }

    /**
     * Unlike buildLiteAdBundle, the revenue comes from the caller rather than from the ad itself.
     */
    public static Bundle buildBundleWithRevenue(Object object, AdRevenue revenue) {
        Bundle bundle = new Bundle();
        bundle.putAll(buildAdBundle(object));
        bundle.putAll(buildRevenueBundle(revenue));
        return bundle;
    }

    /**
     * True only when both holders wrap convertible ads whose cached times differ. A null holder
     * leaves isCurrentCached true, so the method returns false, and a non-convertible ad returns
     * false early.
     */
    public static boolean isCacheDifferent(AdHolder currentHolder, AdHolder newHolder) {
        boolean isCurrentCached = true;
        if (currentHolder != null && newHolder != null) {
            LiteAd liteAdCurrent = toLiteAd(currentHolder.getAdObject());
            LiteAd liteAdNew = toLiteAd(newHolder.getAdObject());
            if (liteAdCurrent == null || liteAdNew == null) {
                return false;
            }

            isCurrentCached =
                    liteAdCurrent.getCachedSystemClockTime() == liteAdNew.getCachedSystemClockTime();
        }
        return !isCurrentCached;
    }
}
