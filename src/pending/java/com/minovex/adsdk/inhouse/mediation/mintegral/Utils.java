/*
 * Converts Mintegral bid responses and error messages into the bundles and AdError values the
 * mediation layer uses, and maps the mediation banner size onto a Mintegral BannerSize.
 */
package com.minovex.adsdk.inhouse.mediation.mintegral;

import android.os.Bundle;

import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.out.BannerSize;
import com.minovex.adsdk.inhouse.mediation.AdError;

public class Utils {

    /**
     * Fixed value written under the error-code key of both error bundles, because only a message
     * is passed in.
     */
    private static final String VOID_STR = "void";

    public static AdError getAdBiddingError(String msg) {
        Bundle bundle = new Bundle();

        bundle.putString("network_error_code", VOID_STR);
        bundle.putString("network_error_message", msg);
        return AdError.AdLoadBiddingRequestFail.createExtraBundleError(bundle);
    }

    public static Bundle getAdShowError(String msg) {
        Bundle b = new Bundle();
        b.putString("error_code", VOID_STR);
        b.putString("error_message", msg);
        return b;
    }


    /**
     * The parsed price is divided by 1000. For example, getPrice() "2.5" gives ad_value 0.0025,
     * and a null response or an unparsable price gives 0.0. The currency is always "USD".
     */
    public static Bundle getAdUnitBundle(BidResponsed bidResponsed) {
        Bundle bundle = new Bundle();
        double price;
        try {
            price = getPriceFromAd(bidResponsed);
            bundle.putDouble("ad_value", (price / 1000.0));
        } catch (Throwable e) {
            bundle.putDouble("ad_value", 0.0);
        }
        bundle.putString("currency", "USD");
        return bundle;
    }


    private static double getPriceFromAd(BidResponsed bidResponsed) {
        if (bidResponsed == null) {
            return 0;
        }
        double price = 0.0;
        try {
            price = Double.parseDouble(bidResponsed.getPrice());
        } catch (Throwable e) {
            // an unparsable price counts as 0
        }

        return price;

    }

    public static BannerSize getBannerSize(com.minovex.adsdk.inhouse.mediation.BannerSize size) {

        // A null size and any constant without its own case both fall back to type 4 with zero
        // width and height. Only HEIGHT_SMALL_60 passes explicit dimensions, 468 by 60.
        if (size == null) {
            return new BannerSize(4, 0, 0);
        }

        switch (size) {
            case HEIGHT_MEDIUM:
                return new BannerSize(1, 0, 0);
            case HEIGHT_LARGE:
                return new BannerSize(2, 0, 0);
            case HEIGHT_SMALL_60:
                return new BannerSize(5, 468, 60);
            default:
                return new BannerSize(4, 0, 0);
        }
    }

}
