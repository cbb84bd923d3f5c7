/*
 * Turns the network's FiveAdErrorCode into mediation errors: a load error for failed requests and
 * a bundle for show failures. Both carry the code's numeric value and enum name.
 */
package com.minovex.adsdk.inhouse.mediation.line;

import android.os.Bundle;

import com.five_corp.ad.FiveAdErrorCode;
import com.minovex.adsdk.inhouse.mediation.AdError;

public class Utils {
    private static final String VOID_STR = "void";

    public static AdError getAdError(FiveAdErrorCode adErrorCode) {
        // Only NO_AD counts as no fill; every other code becomes AdLoadFail with the value, the
        // name and placeholder secondary fields.
        if (adErrorCode == FiveAdErrorCode.NO_AD) {
            return AdError.NoFill;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("network_error_code", String.valueOf(adErrorCode.value));
            bundle.putString("network_error_msg", adErrorCode.name());
            bundle.putString("secondary_error_code", VOID_STR);
            bundle.putString("secondary_error_message", VOID_STR);
            return AdError.AdLoadFail.createExtraBundleError(bundle);
        }
    }

    public static Bundle getShowErrorBundle(FiveAdErrorCode adErrorCode) {
        Bundle bundle = new Bundle();
        // Uses error_code and error_message keys, unlike the network_error_ keys in getAdError.
        bundle.putString("error_code", String.valueOf(adErrorCode.value));
        bundle.putString("error_message", adErrorCode.name());
        bundle.putString("secondary_error_code", VOID_STR);
        bundle.putString("secondary_error_message", VOID_STR);
        return bundle;
    }
}
