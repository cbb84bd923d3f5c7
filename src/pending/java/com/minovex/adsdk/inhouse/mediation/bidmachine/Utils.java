/*
 * Converts BidMachine objects into mediation-layer data. It builds value bundles from auction
 * prices, maps error info to AdError values with detail bundles, and maps banner sizes. Prices are
 * divided by 1000, so an auction price of 2.5 gives an ad_value of 0.0025, and currency is always
 * set to "USD".
 */
package com.minovex.adsdk.inhouse.mediation.bidmachine;

import android.os.Bundle;

import com.minovex.adsdk.inhouse.mediation.AdError;

import errors.AdErrorInfo;

import io.bidmachine.AdRequest;
import io.bidmachine.BidMachineAd;
import io.bidmachine.banner.BannerSize;
import io.bidmachine.banner.BannerView;

/**
 * Description:BidMachine 工具类
 *
 */
public class Utils {
    /**
     * Placeholder for the secondary error fields that getAdError always fills.
     */
    private static final String VOID_STR = "void";

    /**
     * 将ad转换为bundle数据
     *
     * @return bundle
     */
    public static Bundle getAdUnitBundle(Object bidMachineAd) {
        // Both type checks run, so an object matching either one gets ad_value. Any exception
        // while reading the price sets ad_value to 0, and other objects get no ad_value at all.
        Bundle bundle = new Bundle();
        try {
            if (bidMachineAd instanceof BidMachineAd) {
                double ecpm = ((BidMachineAd) bidMachineAd).getAuctionResult().getPrice() / 1000;
                bundle.putDouble("ad_value", ecpm);
            }
            if (bidMachineAd instanceof BannerView) {
                double ecpm = ((BannerView) bidMachineAd).getAuctionResult().getPrice() / 1000;
                bundle.putDouble("ad_value", ecpm);
            }
        } catch (Throwable e) {
            bundle.putDouble("ad_value", 0f);
        }
        bundle.putString("currency", "USD");
        return bundle;
    }

    public static AdError getAdBiddingError(AdErrorInfo adError) {
        if (adError == null) {
            // A null error maps to the plain bidding-fail error. Otherwise the code and message
            // are attached as strings.
            return AdError.AdLoadBiddingRequestFail;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("network_error_code", String.valueOf(adError.getCode()));
            bundle.putString("network_error_message", adError.getMessage());
            return AdError.AdLoadBiddingRequestFail.createExtraBundleError(bundle);
        }
    }


    public static AdError getAdError(AdErrorInfo adErrorInfo) {
        // Only the no-fill code maps to NoFill. Every other code becomes a load failure, with
        // message key "network_error_msg" rather than the "network_error_message" used for bidding
        // errors.
        if (adErrorInfo.getCode() == AdErrorInfo.NO_FILL.getCode()) {
            return AdError.NoFill;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("network_error_code", String.valueOf(adErrorInfo.getCode()));
            bundle.putString("network_error_msg", adErrorInfo.getMessage());
            bundle.putString("secondary_error_code", VOID_STR);
            bundle.putString("secondary_error_message", VOID_STR);
            return AdError.AdLoadFail.createExtraBundleError(bundle);
        }
    }

    public static AdError getAdShowError(AdErrorInfo adErrorInfo) {
        // Show errors use the keys "error_code" and "error_message". The argument must be
        // non-null.
        Bundle bundle = new Bundle();

        bundle.putString("error_code", String.valueOf(adErrorInfo.getCode()));
        bundle.putString("error_message", adErrorInfo.getMessage());
        return AdError.AdShowFail.createExtraBundleError(bundle);
    }

    public static BannerSize getBannerSize(com.minovex.adsdk.inhouse.mediation.BannerSize bannerSize) {
        // HEIGHT_LARGE maps to 300x250, and every other size falls back to 320x50.
        switch (bannerSize) {
            case HEIGHT_LARGE:
                return BannerSize.Size_300x250;
            default:
                return BannerSize.Size_320x50;
        }
    }

    public static Bundle getAdUnitBundle(AdRequest adRequest) {
        Bundle bundle = new Bundle();
        try {
            // A null request sets ad_value to 0. A request with no auction result leaves ad_value
            // and creative_id unset, and only currency is added.
            if (adRequest != null) {
                if (adRequest.getAuctionResult() != null) {
                    double ecpm = adRequest.getAuctionResult().getPrice() / 1000;
                    bundle.putDouble("ad_value", ecpm);
                    bundle.putString("creative_id", adRequest.getAuctionResult().getCreativeId());
                }
            } else {
                bundle.putDouble("ad_value", 0f);
            }
        } catch (Throwable e) {
            bundle.putDouble("ad_value", 0f);
        }
        bundle.putString("currency", "USD");
        return bundle;
    }

    /**
     * Returns the raw price without dividing by 1000, and returns 0 if reading the auction result
     * throws.
     */
    private static double getPriceFromAd(BidMachineAd ad) {
        try {
            return ad.getAuctionResult().getPrice();
        } catch (Throwable throwable) {
            return 0;
        }
    }


}
