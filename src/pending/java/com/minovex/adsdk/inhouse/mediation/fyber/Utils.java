/*
 * Converts Fyber load error codes and display errors into the mediation layer's AdError values and
 * error Bundles, using stateless static helpers.
 */
package com.minovex.adsdk.inhouse.mediation.fyber;

import android.os.Bundle;

import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.minovex.adsdk.inhouse.mediation.AdError;

public class Utils {
    private static final String VOID_STR = "void";


    public static AdError getAdError(InneractiveErrorCode error) {
        // No-fill maps straight to the shared NoFill error. Every other code becomes a load
        // failure carrying details.
        if (error == InneractiveErrorCode.NO_FILL) {
            return AdError.NoFill;
        } else {
            Bundle bundle = new Bundle();
            // The code is sent as the enum's ordinal and its name as the message. The secondary
            // fields get the "void" placeholder.
            bundle.putString("network_error_code", String.valueOf(error.ordinal()));
            bundle.putString("network_error_msg", error.toString());
            bundle.putString("secondary_error_code", VOID_STR);
            bundle.putString("secondary_error_message", VOID_STR);
            return AdError.AdLoadFail.createExtraBundleError(bundle);
        }
    }

    public static Bundle getShowErrorBundle(InneractiveUnitController.AdDisplayError error) {
        Bundle bundle = new Bundle();
        // The code is always the mediation AdShowFail code, and only the message comes from the
        // SDK's display error.
        bundle.putString("error_code", String.valueOf(AdError.AdShowFail.getCode()));
        bundle.putString("error_message", error.getMessage());
        bundle.putString("secondary_error_code", VOID_STR);
        bundle.putString("secondary_error_message", VOID_STR);
        return bundle;
    }
}
