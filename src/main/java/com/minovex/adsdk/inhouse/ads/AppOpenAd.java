/*
 * Wraps an app open ad unit around one internal implementation object and forwards load, show,
 * readiness and listener calls to it. destroyAd() releases that object and clears the field. After
 * that, every method does nothing, returns null or false, or reports an error straight to the
 * supplied listener.
 */
package com.minovex.adsdk.inhouse.ads;

import android.app.Activity;

import com.minovex.adsdk.inhouse.SDKError;
import com.minovex.adsdk.inhouse.ads.listener.OnAdExpiredListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdLoadListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdShowListener;

import obrivex.AppOpenAd2;

public class AppOpenAd {

    /**
     * Null once destroyAd has run. Every method tests it first, so no call after destruction
     * reaches the released object.
     */
    private AppOpenAd2 appOpenAdImpl;

    public AppOpenAd(String adUnitId) {
        appOpenAdImpl = new AppOpenAd2(adUnitId);
    }

    /**
     * A second call does nothing, because the field is already null.
     */
    public void destroyAd() {
        if (appOpenAdImpl == null) {
            // Ad has destroy
            return;
        }
        appOpenAdImpl.destroy();
        appOpenAdImpl = null;
    }

    /**
     * Returns null after destruction, so callers must check the result.
     */
    public LiteAd getLiteAd() {
        if (appOpenAdImpl == null) {
            return null;
        }
        return appOpenAdImpl.getLiveAd();
    }

    public boolean isReady() {
        if (appOpenAdImpl == null) {
            return false;
        }
        return appOpenAdImpl.isAdReady();
    }

    public void loadAd(String position) {
        if (appOpenAdImpl == null) {
            return;
        }
        appOpenAdImpl.loadAd(position);
    }

    public void setAdExpiredListener(OnAdExpiredListener listener) {
        if (appOpenAdImpl == null) {
            // Ad has destroy
            return;
        }
        appOpenAdImpl.setExpiredListener(listener);
    }

    /**
     * After destruction the listener is called at once with code 20005 and "Ad has destroy",
     * instead of never hearing about a load.
     */
    public void setAdLoadListener(OnAdLoadListener listener) {
        if (appOpenAdImpl == null) {
            if (listener != null) {
                listener.onAdLoadFailed(20005, "Ad has destroy");
            }
            return;
        }
        appOpenAdImpl.setLoadListener(listener);
    }

    /**
     * A destroyed ad reports SDKError 30001 to the show listener immediately. A null listener gets
     * no callback.
     */
    public void setAdShowListener(OnAdShowListener listener) {
        if (appOpenAdImpl == null) {
            if (listener != null) {
                listener.onAdShowError(new SDKError(30001, "Ad has destroy"));
            }
            return;
        }
        appOpenAdImpl.setShowListener(listener);
    }

    /**
     * A destroyed ad gives no callback here; only a listener passed to setAdShowListener after
     * destruction learns of the error.
     */
    public void showAd(Activity activity) {
        if (appOpenAdImpl == null) {
            // Ad has destroy
            return;
        }
        appOpenAdImpl.show(activity);
    }
}
