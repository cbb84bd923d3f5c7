/*
 * Initialises the network by reading a "store_url" entry from the ironSource AdData, parsing it as
 * a java.net.URL and passing it to config.f. The config object is the one returned by
 * OpenWrapSDK.b(), or a new c when that returns null, and it is then handed to OpenWrapSDK.d. Each
 * outcome reaches the optional NetworkInitializationListener: onInitSuccess after OpenWrapSDK.d,
 * or a failure through notifyInitFailed with code 1002 and a message. The two version getters
 * return a fixed adapter version string and whatever OpenWrapSDK.c() returns. The banner,
 * interstitial and rewarded classes use this class as their BaseAdapter type parameter.
 */
package com.ironsource.adapters.custom.pubmaticopenwrap;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.adunit.adapter.BaseAdapter;
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.models.c;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The custom adapter class contains the custom adapter identifying details and including the
 * initialisation logic required to work with the network SDK.
 */
@SuppressLint("LongLogTag")
public class PubMaticOpenWrapCustomAdapter extends BaseAdapter {

    @Override
    public void init(@NonNull AdData adData,
                     @NonNull Context context,
                     @Nullable NetworkInitializationListener listener) {
        // Set by whichever check fails, so the single notifyInitFailed call at the end covers both
        // the missing-data and the missing-URL cases. The success path and the malformed-URL path
        // return early and never reach it.
        String errorMessage;
        if (adData != null) {
            String appStoreUrl = adData.getString("store_url");
            if (appStoreUrl != null) {

                c config = OpenWrapSDK.b();
                if (config == null)
                    config = new c();

                try {
                    // A string that is not a well-formed URL, such as "store/app" with no scheme,
                    // throws MalformedURLException. init then reports that exception's message and
                    // returns without calling OpenWrapSDK.d.
                    config.f(new URL(appStoreUrl));
                } catch (MalformedURLException e) {
                    notifyInitFailed(listener, e.getLocalizedMessage());
                    return;
                }

                OpenWrapSDK.d(config);

                if (listener != null) {
                    listener.onInitSuccess();
                }
                return;
            } else {
                errorMessage = "Missing play store url.";
            }

        } else {
            errorMessage = "Missing adData. Please review the IronSource setup.";
        }

        notifyInitFailed(listener, errorMessage);
    }

    /**
     * This method returns the version of the custom adapter
     *
     * @return the custom adapter version
     */
    @NonNull
    @Override
    public String getAdapterVersion() {
        String adapterVersion = "1.2.1";

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Network adapter version: ").append(adapterVersion);

        return adapterVersion;
    }

    /**
     * This method returns the network SDK version.
     *
     * @return the network SDK version
     */
    @Nullable
    @Override
    public String getNetworkSDKVersion() {
        String networkSDKVersion = OpenWrapSDK.c();

        String log = "Network SDK version: " + networkSDKVersion;

        return networkSDKVersion;
    }

    /**
     * Reports initialisation failure with the fixed code 1002. With a null listener nothing is
     * reported.
     */
    public final void notifyInitFailed(@Nullable NetworkInitializationListener listener, @NonNull String errorMessage) {

        String log = "Failed to initialize PubMatic's network adapter due to error: " + errorMessage;

        if (listener != null) {
            listener.onInitFailed(1002, errorMessage);
        }
    }
}
