/*
 * Converts a ComponentError into the in-house load error or into a show-error Bundle.
 */
package com.minovex.adsdk.inhouse.mediation.vallania;

import android.os.Bundle;

import com.minovex.adsdk.inhouse.mediation.AdError;
import com.vallania.sdk.flow.model.ComponentError;

public class Utils {
    private static final String VOID_STR = "void";

    public static AdError getAdLoadError(ComponentError cosmosError) {
        AdError inHouseAdError;
        // Code 20105 maps to the shared NoFill error with no extras; every other code becomes
        // AdLoadFail carrying the original code, as a string, and message, with both secondary
        // fields set to the placeholder "void".
        if (cosmosError.getErrorCode() == 20105) {
            inHouseAdError = AdError.NoFill;
        } else {
            Bundle extraBundle = new Bundle();
            extraBundle.putString("network_error_code", String.valueOf(cosmosError.getErrorCode()));
            extraBundle.putString("network_error_msg", cosmosError.getMessage());
            extraBundle.putString("secondary_error_code", VOID_STR);
            extraBundle.putString("secondary_error_message", VOID_STR);
            inHouseAdError = AdError.AdLoadFail.createExtraBundleError(extraBundle);
        }
        return inHouseAdError;
    }

    public static Bundle getAdShowError(ComponentError cosmosError) {
        // Show errors return only a Bundle with the code as a string and the message, not an
        // AdError.
        Bundle extraBundle = new Bundle();
        extraBundle.putString("error_code", String.valueOf(cosmosError.getErrorCode()));
        extraBundle.putString("error_message", cosmosError.getMessage());
        return extraBundle;
    }
}
