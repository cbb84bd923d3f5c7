/*
 * Wraps a native ad, created for a page name, around one internal implementation object. The
 * wrapper forwards loading, readiness, listeners and placement into a ViewGroup. After destroyAd()
 * clears the field, each method does nothing, returns null or false, or reports an error to the
 * given listener.
 */
package com.minovex.adsdk.inhouse.ads;

import android.view.ViewGroup;

import com.minovex.adsdk.inhouse.SDKError;
import com.minovex.adsdk.inhouse.ads.listener.OnAdExpiredListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdLoadListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdShowListener;

import obrivex.NativeAd2;

public class NativeAd {

    /**
     * Null after destroyAd. Every method checks it before forwarding.
     */
    private NativeAd2 nativeAdImpl;

    public NativeAd(String pageName) {
        nativeAdImpl = new NativeAd2(pageName);
    }

    /**
     * Repeated calls do nothing once the field is null.
     */
    public void destroyAd() {
        if (nativeAdImpl == null) {
            return;
        }
        nativeAdImpl.destroy();
        nativeAdImpl = null;
    }

    /**
     * Returns null after destruction.
     */
    public LiteAd getLiteAd() {
        if (nativeAdImpl == null) {
            return null;
        }
        return nativeAdImpl.getLiveAd();
    }

    public boolean isReady() {
        if (nativeAdImpl == null) {
            return false;
        }
        return nativeAdImpl.isAdReady();
    }

    public void loadAd(String position) {
        if (nativeAdImpl == null) {
            return;
        }
        nativeAdImpl.loadAd(position);
    }

    public void setAdExpiredListener(OnAdExpiredListener listener) {
        if (nativeAdImpl == null) {
            // Ad has destroy
            return;
        }
        nativeAdImpl.setExpiredListener(listener);
    }

    /**
     * After destruction the listener receives code 20005 with "Ad has destroy" synchronously.
     */
    public void setAdLoadListener(OnAdLoadListener listener) {
        if (nativeAdImpl == null) {
            if (listener != null) {
                listener.onAdLoadFailed(20005, "Ad has destroy");
            }
            return;
        }
        nativeAdImpl.setLoadListener(listener);
    }

    /**
     * After destruction a non-null listener receives SDKError 30001 at once.
     */
    public void setAdShowListener(OnAdShowListener listener) {
        if (nativeAdImpl == null) {
            if (listener != null) {
                listener.onAdShowError(new SDKError(30001, "Ad has destroy"));
            }
            return;
        }
        nativeAdImpl.setShowListener(listener);
    }

    /**
     * The container and position are passed unchanged to showInView. A destroyed ad leaves the
     * container untouched and reports nothing.
     */
    public void showAd(ViewGroup container, int position) {
        if (nativeAdImpl == null) {
            return;
        }
        nativeAdImpl.showInView(container, position);
    }
}
