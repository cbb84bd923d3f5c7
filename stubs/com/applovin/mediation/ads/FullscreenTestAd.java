package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

/**
 * Part of the AppLovin MAX stand-in: the full-screen test ad behind MaxInterstitialAd,
 * MaxRewardedAd and MaxAppOpenAd. A load always fills; a show of the filled ad reports it
 * displayed (with its revenue), then what the format adds, then hidden, as if the user closed it
 * at once. Callbacks come on the main thread.
 */
abstract class FullscreenTestAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MaxAd ad;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    FullscreenTestAd(String adUnitId, MaxAdFormat format) {
        ad = new MaxAd(adUnitId, format);
    }

    void listen(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setExtraParameter(String key, String value) {
    }

    public void setLocalExtraParameter(String key, Object value) {
    }

    /**
     * Always fills in this stub, unlike MAX, which calls onAdLoadFailed when no network fills.
     */
    public void loadAd() {
        handler.post(() -> {
            ready = true;
            listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    void show() {
        if (!ready) {
            handler.post(() -> listener.onAdDisplayFailed(ad, new MaxError(-24, "ad is not ready")));
            return;
        }
        ready = false;
        // All callbacks run at once here; MAX waits until the user closes the ad.
        handler.post(() -> {
            listener.onAdDisplayed(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            onWatched(listener, ad);
            listener.onAdHidden(ad);
        });
    }

    /**
     * What the format reports once its ad was watched, before it is hidden.
     */
    void onWatched(MaxAdListener listener, MaxAd ad) {
    }
}
