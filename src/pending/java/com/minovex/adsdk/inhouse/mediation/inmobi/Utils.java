/*
 * Converts InMobi request statuses and ad metadata into the SDK's AdError values and Bundle
 * extras, and maps SDK banner sizes to width-height pairs. Each method is a standalone static
 * helper with no shared state.
 */
package com.minovex.adsdk.inhouse.mediation.inmobi;

import android.os.Bundle;
import android.util.Pair;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;

public class Utils {
    /**
     * Filler value written into the secondary_error_* keys.
     */
    private static final String VOID_STR = "void";

    public static AdError getAdBiddingError(InMobiAdRequestStatus errorStatus) {
        // A null status yields the plain bidding-failure error with no network details.
        if (errorStatus == null) {
            return AdError.AdLoadBiddingRequestFail;
        }
        Bundle bundle = new Bundle();
        // The stored code is the StatusCode constant's ordinal as a string; for example, the first
        // constant gives "0".
        bundle.putString("network_error_code", String.valueOf(errorStatus.getStatusCode().ordinal()));
        bundle.putString("network_error_message", errorStatus.getMessage());
        return AdError.AdLoadBiddingRequestFail.createExtraBundleError(bundle);
    }

    public static AdError getAdError(InMobiAdRequestStatus errorStatus) {
        // NO_FILL maps to the bare NoFill error; every other status becomes AdLoadFail with
        // details under network_error_msg, unlike network_error_message in getAdBiddingError.
        if (errorStatus.getStatusCode() == InMobiAdRequestStatus.StatusCode.NO_FILL) {
            return AdError.NoFill;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("network_error_code", String.valueOf(errorStatus.getStatusCode().ordinal()));
            bundle.putString("network_error_msg", errorStatus.getMessage());
            bundle.putString("secondary_error_code", VOID_STR);
            bundle.putString("secondary_error_message", VOID_STR);
            return AdError.AdLoadFail.createExtraBundleError(bundle);
        }
    }

    public static Bundle getAdShowError(InMobiAdRequestStatus errorStatus) {
        Bundle bundle = new Bundle();
        bundle.putString("error_code", String.valueOf(errorStatus.getStatusCode().ordinal()));
        bundle.putString("error_message", errorStatus.getMessage());
        bundle.putString("secondary_error_code", VOID_STR);
        bundle.putString("secondary_error_message", VOID_STR);
        return bundle;
    }

    public static Bundle getAdUnitBundle(AdMetaInfo metaInfo) {
        Bundle unitIDCurrency = new Bundle();
        try {
            if (metaInfo == null) {
                unitIDCurrency.putDouble("ad_value", 0);
            } else {
                unitIDCurrency.putString("creative_id", metaInfo.getCreativeID());
                // ad_value is the bid divided by 1000, so a bid of 2.5 gives 0.0025; a null
                // metaInfo or any thrown error gives 0, and currency is always USD.
                unitIDCurrency.putDouble("ad_value", getPriceFromAd(metaInfo) / 1000.0);
            }
        } catch (Throwable e) {
            unitIDCurrency.putDouble("ad_value", 0);
        }
        unitIDCurrency.putString("currency", "USD");
        return unitIDCurrency;
    }

    public static Pair<Integer, Integer> getBannerSize(BannerSize bannerSize) {
        // Only HEIGHT_LARGE gets 300x250; every other size, including null, falls back to 320x50.
        if (bannerSize == BannerSize.HEIGHT_LARGE) {
            return new Pair<>(300, 250);
        }
        return new Pair<>(320, 50);
    }

    private static double getPriceFromAd(AdMetaInfo info) {
        try {
            // Any error from getBid is swallowed and treated as a price of 0.
            return info.getBid();
        } catch (Throwable exception) {
            return 0;
        }
    }

}
