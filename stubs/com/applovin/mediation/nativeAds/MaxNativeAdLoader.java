package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * Stand-in for AppLovin MAX's native ad loader. A load always fills with a test ad, on the main
 * thread; rendering it into a view pays its revenue.
 */
public class MaxNativeAdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setExtraParameter(String key, String value) {
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never fails here, unlike MAX, which may call onNativeAdLoadFailed.
     */
    public void loadAd() {
        MaxAd ad = new MaxAd(adUnitId, MaxAdFormat.NATIVE);
        handler.post(() -> listener.onNativeAdLoaded(null, ad));
    }

    public void render(MaxNativeAdView view, MaxAd ad) {
        view.showTestAd();
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
    }

    public void destroy(MaxAd ad) {
    }
}
