/*
 * Converts Bigo SDK errors and ads into the mediation layer's AdError values and Bundles of
 * reporting fields. Any value that is absent or empty is written as the VOID_STR placeholder
 * rather than omitted.
 */
package com.minovex.adsdk.inhouse.mediation.bigo;

import android.os.Bundle;
import android.text.TextUtils;

import com.minovex.adsdk.inhouse.mediation.AdError;

import sg.bigo.ads.api.Ad;

public class Utils {

    /**
     * Placeholder written for secondary fields and for missing codes, messages and creative ids.
     */
    private static final String VOID_STR = "void";

    public static AdError getAdLoadBidingError(sg.bigo.ads.api.AdError bigoError) {
        // A null SDK error yields the plain bidding failure, with no bundle attached.
        if (bigoError == null) {
            return AdError.AdLoadBiddingRequestFail;
        }

        Bundle b = new Bundle();
        b.putString("network_error_code", String.valueOf(bigoError.getCode()));
        b.putString("network_error_message", bigoError.getMessage());
        return AdError.AdLoadBiddingRequestFail.createExtraBundleError(b);
    }

    public static AdError getAdLoadError(sg.bigo.ads.api.AdError bigoError) {
        // 1004: no fill
        if (bigoError.getCode() == 1004) {
            return AdError.NoFill;
        }
        // Every other code becomes AdLoadFail carrying the SDK code and message, with both
        // secondary fields set to the placeholder.
        Bundle b = new Bundle();
        b.putString("network_error_code", String.valueOf(bigoError.getCode()));
        b.putString("network_error_msg", bigoError.getMessage());
        b.putString("secondary_error_code", VOID_STR);
        b.putString("secondary_error_message", VOID_STR);
        return AdError.AdLoadFail.createExtraBundleError(b);
    }

    public static Bundle getAdUnitBundle(Ad ad) {
        Bundle b = new Bundle();

        if (ad != null) {
            try {
                b.putString("creative_id", ad.getCreativeId());
                // The bid price is divided by 1000. For example, a price of 2500 is stored as
                // ad_value 2.5. If any getter throws, ad_value is set to 0, and creative_id may
                // already be in the bundle.
                if (ad.getBid() != null) {
                    b.putDouble("ad_value", ad.getBid().getPrice() / 1000d);
                }
            } catch (Throwable throwable) {
                b.putDouble("ad_value", 0d);
            }
        }
        // "currency" is added even when ad is null, so the bundle is never empty.
        b.putString("currency", "USD");
        return b;
    }

    public static Bundle getBigoAdUnitBundle(Ad ad, String unitId) {
        Bundle b = new Bundle();
        b.putString("creative_id", getDefaultString(ad.getCreativeId()));
        b.putString("secondary_network", VOID_STR);
        b.putString("secondary_ad_unit_id", VOID_STR);
        b.putString("waterfall_name", VOID_STR);
        return b;
    }

    public static Bundle getBigoShowError(sg.bigo.ads.api.AdError adError) {
        Bundle b = new Bundle();
        // With no error, all four fields hold the placeholder, so readers always find the same
        // keys.
        if (adError == null) {
            b.putString("error_code", VOID_STR);
            b.putString("error_message", VOID_STR);
            b.putString("secondary_error_code", VOID_STR);
            b.putString("secondary_error_message", VOID_STR);
        } else {
            b.putString("error_code", String.valueOf(adError.getCode()));
            b.putString("error_message", getDefaultString(adError.getMessage()));
            b.putString("secondary_error_code", VOID_STR);
            b.putString("secondary_error_message", VOID_STR);
        }
        return b;
    }

    private static String getDefaultString(String str) {
        // TextUtils.isEmpty treats both null and "" as empty, so either becomes the placeholder.
        return TextUtils.isEmpty(str) ? VOID_STR : str;
    }
}
