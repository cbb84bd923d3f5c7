/*
 * Wraps an interstitial ad, created for a page name, around one internal implementation object.
 * Load, show, readiness and the expiry, load, show and revenue listeners are forwarded to that
 * object. destroyAd() clears the field, after which each method does nothing, returns null or
 * false, or reports an error to the given listener.
 */
package com.minovex.adsdk.inhouse.ads;

import android.app.Activity;

import com.minovex.adsdk.inhouse.SDKError;
import com.minovex.adsdk.inhouse.ads.listener.OnAdExpiredListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdLoadListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdShowListener;
import com.minovex.adsdk.inhouse.ads.listener.OnPaidRevenueListener;

import obrivex.BaseAd2;
import obrivex.InterstitialAd2;

public class InterstitialAd {

    /**
     * Declared as the base type, so only methods available on BaseAd2 are used. Null after
     * destroyAd.
     */
    private BaseAd2 interstitialAdImpl;

    public InterstitialAd(String pageName) {
        interstitialAdImpl = new InterstitialAd2(pageName);
    }

    /**
     * A second call does nothing because the field is already null.
     */
    public void destroyAd() {
        if (interstitialAdImpl == null) {
            return;
        }
        interstitialAdImpl.destroy();
        interstitialAdImpl = null;
    }

    /**
     * Returns null once the ad is destroyed.
     */
    public LiteAd getLiteAd() {
        if (interstitialAdImpl == null) {
            return null;
        }
        return interstitialAdImpl.getLiveAd();
    }

    /**
     * Returns false after destruction, so a caller that gates showAd on isReady never shows a
     * destroyed ad.
     */
    public boolean isReady() {
        if (interstitialAdImpl == null) {
            return false;
        }
        return interstitialAdImpl.isAdReady();
    }

    public void loadAd(String position) {
        if (interstitialAdImpl == null) {
            return;
        }
        interstitialAdImpl.loadAd(position);
    }

    public void setAdExpiredListener(OnAdExpiredListener listener) {
        if (interstitialAdImpl == null) {
            // Ad has destroy
            return;
        }
        interstitialAdImpl.setExpiredListener(listener);
    }

    /**
     * After destruction the listener gets code 20005 with "Ad has destroy" at once, instead of
     * waiting for a load that never starts.
     */
    public void setAdLoadListener(OnAdLoadListener listener) {
        if (interstitialAdImpl == null) {
            if (listener != null) {
                listener.onAdLoadFailed(20005, "Ad has destroy");
            }
            return;
        }
        interstitialAdImpl.setLoadListener(listener);
    }

    /**
     * After destruction the revenue listener is ignored with no callback.
     */
    public void setAdRevenueListener(OnPaidRevenueListener listener) {
        if (interstitialAdImpl == null) {
            return;
        }
        interstitialAdImpl.setPaidRevenueListener(listener);
    }

    /**
     * After destruction a non-null listener receives SDKError 30001 immediately.
     */
    public void setAdShowListener(OnAdShowListener listener) {
        if (interstitialAdImpl == null) {
            if (listener != null) {
                listener.onAdShowError(new SDKError(30001, "Ad has destroy"));
            }
            return;
        }
        interstitialAdImpl.setShowListener(listener);
    }

    /**
     * Gives no callback when destroyed; the error only reaches a show listener registered after
     * destruction.
     */
    public void showAd(Activity activity) {
        if (interstitialAdImpl == null) {
            // Ad has destroy
            return;
        }
        interstitialAdImpl.show(activity);
    }
}
