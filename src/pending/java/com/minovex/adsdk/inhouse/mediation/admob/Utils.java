/*
 * Converts AdMob load and show errors into the SDK's AdError values and Bundles, and derives an
 * MD5 hash of the device's ANDROID_ID. Load errors other than no-fill, and all show errors, carry
 * the network code and message, with both secondary fields set to "void".
 */
package com.minovex.adsdk.inhouse.mediation.admob;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.ads.LoadAdError;
import com.minovex.adsdk.inhouse.mediation.AdError;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

public class Utils {
    private static final String VOID_STR = "void";

    public static AdError getAdError(LoadAdError error) {
        // A no-fill code maps to the shared NoFill value with no details; any other code becomes
        // AdLoadFail with the code stored as a decimal string.
        if (error.getCode() == com.google.android.gms.ads.AdError.ERROR_CODE_NO_FILL) {
            return AdError.NoFill;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("network_error_code", String.valueOf(error.getCode()));
            bundle.putString("network_error_msg", error.getMessage());
            bundle.putString("secondary_error_code", VOID_STR);
            bundle.putString("secondary_error_message", VOID_STR);
            return AdError.AdLoadFail.createExtraBundleError(bundle);
        }
    }

    /**
     * BigInteger(1, digest) reads the 16 digest bytes as a positive number and %032X pads it back
     * to 32 uppercase hex digits, so a digest whose first byte is 0x0A still yields 32 characters;
     * a missing ID or any exception yields "".
     */
    public static String getAdMobTestDeviceID(Context context) {
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(android_id)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(android_id.getBytes());
            return String.format(Locale.US, "%032X", new BigInteger(1, md.digest()));
        } catch (Exception e) {
            return "";
        }

    }

    private static String getDefaultString(String msg) {
        return TextUtils.isEmpty(msg) ? VOID_STR : msg;
    }

    /**
     * Uses the keys error_code and error_message instead of the load keys, and stores the message
     * as given.
     */
    public static Bundle getShowErrorBundle(com.google.android.gms.ads.AdError error) {
        Bundle errorBundle = new Bundle();
        errorBundle.putString("error_code", String.valueOf(error.getCode()));
        errorBundle.putString("error_message", error.getMessage());
        errorBundle.putString("secondary_error_code", VOID_STR);
        errorBundle.putString("secondary_error_message", VOID_STR);
        return errorBundle;
    }

}
