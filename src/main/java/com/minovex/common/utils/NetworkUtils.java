/*
 * Reads the SIM country code and the connection state, falling back to defaults instead of failing
 * when a service or permission is unavailable.
 */
package com.minovex.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

import app.log.LogUtils;

public class NetworkUtils {
    /**
     * Returns the SIM's ISO country code, or the default locale's country when there is no
     * telephony service, the SIM gives an empty code, or the lookup throws. Both Exception and
     * Error are caught.
     */
    public static String getSimCountryCode(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if(telephonyManager!=null){
                String countryCode = telephonyManager.getSimCountryIso();
                if(!TextUtils.isEmpty(countryCode)){
                    return countryCode;
                }
            }
        }catch (Exception|Error e){
            e.printStackTrace();
        }

        return Locale.getDefault().getCountry();
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected(Context context) {
        boolean networkState = true;
        try {
            ConnectivityManager conn = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            int status = context.getPackageManager().checkPermission(Manifest.permission.ACCESS_NETWORK_STATE,
                    context.getPackageName());
            if (status == PackageManager.PERMISSION_GRANTED) {
                NetworkInfo networkInfo = conn.getActiveNetworkInfo();
                networkState = (networkInfo != null && networkInfo.isConnected());
            }
        } catch (Exception e) {
            LogUtils.warnTagged("NetworkUtils", "get network state error");
        }
        return networkState;
    }
}
