/*
 * Converts Chartboost cache and show errors into this SDK's error forms, copying the network code
 * and message into a Bundle whose secondary fields hold placeholders.
 */
package com.minovex.adsdk.inhouse.mediation.chartboost;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.ShowError;
import com.minovex.adsdk.inhouse.mediation.AdError;

@Keep
public class Utils {

    /**
     * Placeholder written to the secondary error fields, which these conversions have nothing to
     * put in.
     */
    private static final String VOID_STR = "void";

    public static AdError getAdError(CacheError error) {
        // An empty response becomes the plain NoFill error with no bundle; every other code
        // becomes AdLoadFail carrying the details.
        if (error.getCode() == CacheError.Code.NO_AD_FOUND) {
            return AdError.NoFill;
        }else {
            Bundle extraBundle = new Bundle();
            extraBundle.putString("network_error_code", String.valueOf(error.getCode()));
            extraBundle.putString("network_error_msg", error.toString());
            extraBundle.putString("secondary_error_code", VOID_STR);
            extraBundle.putString("secondary_error_message", VOID_STR);
            return AdError.AdLoadFail.createExtraBundleError(extraBundle);
        }
    }

    public static Bundle getShowErrorBundle(ShowError error) {
        final Bundle extraBundle = new Bundle();
        // Show errors use the keys error_code and error_message rather than the network_ keys of
        // load errors, and only the bundle is returned, so the caller builds the error.
        extraBundle.putString("error_code", String.valueOf(error.getCode()));
        extraBundle.putString("error_message", error.toString());
        extraBundle.putString("secondary_error_code", VOID_STR);
        extraBundle.putString("secondary_error_message", VOID_STR);
        return extraBundle;
    }
}
