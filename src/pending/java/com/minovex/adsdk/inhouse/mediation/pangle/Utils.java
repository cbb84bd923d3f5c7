/*
 * Turns Pangle error codes and messages into mediation AdError values, carrying the raw code and
 * message in a bundle or in a text message. It also reads a bid price from a Pangle ad into a
 * value and currency bundle, maps the mediation banner size to a Pangle size, and looks up the app
 * icon. Every lookup that can throw falls back to zero instead of failing.
 */
package com.minovex.adsdk.inhouse.mediation.pangle;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;

import java.util.Map;

public class Utils {
    private static final String VOID_STR = "void";

    /**
     * 获取 pangle广告请求 bid 的 调用失败
     */
    public static AdError getAdBiddingError(int errorCode, String message) {
        Bundle bundle = new Bundle();
        // Code and message go in as strings under network_error_* keys so the caller can see the
        // raw Pangle values.
        bundle.putString("network_error_code", String.valueOf(errorCode));
        bundle.putString("network_error_msg", message);
        AdError adError = AdError.AdLoadBiddingRequestFail.createExtraBundleError(bundle);
        return adError;
    }


    /**
     * 转换pangle自有错误 为inhouse 自有错误
     */
    public static AdError convertAdLoadError(int errorCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("network_error_code", String.valueOf(errorCode));
        bundle.putString("network_error_msg", message);

        // Only -2 maps to a network error and 20001 to no fill; every other code becomes a generic
        // load failure.
        if (errorCode == -2) {
            return AdError.NetwrokError.createExtraBundleError(bundle);
        } else if (errorCode == 20001) {
            return AdError.NoFill.createExtraBundleError(bundle);
        } else {
            return AdError.AdLoadFail.createExtraBundleError(bundle);
        }
    }
    /**
     * 初始化pangle sdk 时的错误
     */
    public static AdError convertAdapterInitError(int errorCode, String message) {
        StringBuilder builder = new StringBuilder();
        // For code 3 and message "timeout" the text is "errorCode=3 , msg :timeout".
        builder.append("errorCode=").append(errorCode).append(" , msg :").append(message);
        AdError adError = AdError.AdapterInitFail.createExtraMsgError(builder.toString());
        return adError;
    }


    /**
     * @param ad Pangle 返回的bid 数据
     */
    public static Bundle getAdUnitBundle(Object ad) {
        double price = 0.0;
        Bundle bundle = new Bundle();
        try {
            price = getPriceFromAd(ad);
            // The price is divided by 1000, so a price of 1500 gives an ad_value of 1.5.
            bundle.putDouble("ad_value", price / 1000);
        } catch(Throwable e) {
            // getPriceFromAd already catches its own errors, so this fallback only covers anything
            // thrown outside it.
            bundle.putDouble("ad_value", 0.0D);
        }

            // Always USD, whatever the price source.
            bundle.putString("currency", "USD");

        return bundle;
    }

    public static int getAppIcon(Context context) {
        int showIcon;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
            showIcon = packageInfo.applicationInfo.icon;
        } catch (Throwable ignore) {
            // Any failure, including a missing package, yields icon 0.
            showIcon = 0;
        }
        return showIcon;
    }

    public static PAGBannerSize getPAGBannerSize(BannerSize size) {
        // Only HEIGHT_LARGE gets 300x250; every other size, null included, gets 320x50.
        if (size == BannerSize.HEIGHT_LARGE) {
            return PAGBannerSize.BANNER_W_300_H_250;
        }
        return PAGBannerSize.BANNER_W_320_H_50;
    }
    private static double getPriceFromAd(Object ad) {
        double price=0;
        if(ad==null)
            return 0;
        try {

            Map<String, Object> info = ((PangleAd) ad).getMediaExtraInfo();
            // A missing key or a value that is not a Double throws on the cast and is caught,
            // giving 0.
            price = (double) info.get("price");
        } catch(Throwable e) {
            return 0;
        }

        return price;
    }
}
