/*
 * Converts PubMatic OpenWrap results into this SDK's types. Load errors and bidding errors become
 * AdError values that carry the network code and message in a Bundle, and bids become revenue
 * bundles. Banner sizes map to a POBAdSize, and a stored token is read through the SDK's shared
 * preferences proxy.
 */
package com.minovex.adsdk.inhouse.mediation.pubmatic;

import android.content.Context;
import android.os.Bundle;

import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.SharedProxy;
import com.pubmatic.sdk.common.POBAdSize;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.banner.POBBannerView;
import com.pubmatic.sdk.openwrap.core.POBBid;

public class Utils {

    private static final String UID2_TOKEN = "uid2_token";
    private static final String VOID_STR = "void";

    public static AdError getAdLoadError(POBError error) {
        int errorCode = error.getErrorCode();
        // Error code 1002 is reported as plain NoFill with no extra bundle; every other code
        // becomes AdLoadFail with the raw code and message attached.
        if (errorCode == 1002) {
            return AdError.NoFill;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("network_error_code", String.valueOf(errorCode));
            bundle.putString("network_error_msg", error.getErrorMessage());
            bundle.putString("secondary_error_code", VOID_STR);
            bundle.putString("secondary_error_message", VOID_STR);
            return AdError.AdLoadFail.createExtraBundleError(bundle);
        }
    }

    public static AdError getAdLoadBiddingError(POBError error) {
        // A null error still yields the bidding failure, just without the detail bundle.
        if (error == null) {
            return  AdError.AdLoadBiddingRequestFail;
        } else {
            Bundle errorBundle = new Bundle();
            errorBundle.putString("network_error_code", String.valueOf(error.getErrorCode()));
            errorBundle.putString("network_error_message", error.getErrorMessage());
            return AdError.AdLoadBiddingRequestFail.createExtraBundleError(errorBundle);
        }
    }


    public static Bundle getAdUnitBundle(POBBannerView view) {
        Bundle bundle = new Bundle();
        try {
            POBBid bid = view.getBid();
            // The price is divided by 1000, so a bid priced 2.5 gives an ad_value of 0.0025; any
            // Throwable, such as one from a null view or bid, records 0 instead.
            bundle.putDouble("ad_value", bid.getPrice() / 1000d);
        } catch (Throwable e) {
            bundle.putDouble("ad_value", 0d);
        }
        bundle.putString("currency", "USD");
        return bundle;
    }

    public static Bundle getAdUnitBundle(POBBid bid) {
        Bundle bundle = new Bundle();
        try {
            bundle.putDouble("ad_value", bid.getPrice() / 1000d);
        } catch (Throwable e) {
            bundle.putDouble("ad_value", 0d);
        }
        bundle.putString("currency", "USD");
        return bundle;
    }

    public static POBAdSize getPOBAdSize(BannerSize bannerSize) {
        if (bannerSize == BannerSize.HEIGHT_LARGE) {
            return POBAdSize.BANNER_SIZE_300x250;
        }
        // Every size other than HEIGHT_LARGE, null included, falls back to 320x50.
        return POBAdSize.BANNER_SIZE_320x50;
    }

    public static String getUI2Token(Context context) {
        // Without a context no preferences can be read, so the same default that a missing key
        // gets is returned.
        if (context == null) {
            return "";
        }
        return SharedProxy.getAdSdkSharedProxy(context).getString(UID2_TOKEN, "");
    }
}
