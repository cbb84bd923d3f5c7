/*
 * Wraps a banner ad, created for a page name and BannerSize, around one internal implementation
 * object. Loading, readiness, listeners and placement into a ViewGroup are forwarded to that
 * object. destroyAd() clears the field, after which each method does nothing, returns null or
 * false, or reports an error to the supplied listener.
 */
package com.minovex.adsdk.inhouse.ads;

import android.view.ViewGroup;

import com.minovex.adsdk.inhouse.SDKError;
import com.minovex.adsdk.inhouse.ads.listener.OnAdExpiredListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdLoadListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdShowListener;
import com.minovex.adsdk.inhouse.ads.listener.OnPaidRevenueListener;
import com.minovex.adsdk.inhouse.mediation.BannerSize;

import obrivex.BannerAd2;

public class BannerAd {

    /**
     * Null after destroyAd. Each method checks it before forwarding.
     */
    private BannerAd2 bannerAdImpl;

    public BannerAd(String pageName, BannerSize size) {
        bannerAdImpl = new BannerAd2(pageName, size);
    }

    /**
     * Repeated calls do nothing once the field is null.
     */
    public void destroyAd() {
        if (bannerAdImpl == null) {
            return;
        }
        bannerAdImpl.destroy();
        bannerAdImpl = null;
    }

    /**
     * Returns null after destruction.
     */
    public LiteAd getLiteAd() {
        if (bannerAdImpl == null) {
            return null;
        }
        return bannerAdImpl.getLiveAd();
    }

    public boolean isReady() {
        if (bannerAdImpl == null) {
            return false;
        }
        return bannerAdImpl.isAdReady();
    }

    public void loadAd(String position) {
        if (bannerAdImpl == null) {
            return;
        }
        bannerAdImpl.loadAd(position);
    }

    public void setAdExpiredListener(OnAdExpiredListener listener) {
        if (bannerAdImpl == null) {
            // Ad has destroy
            return;
        }
        bannerAdImpl.setExpiredListener(listener);
    }

    /**
     * After destruction the listener receives code 20005 with "Ad has destroy" synchronously, in
     * this call.
     */
    public void setAdLoadListener(OnAdLoadListener listener) {
        if (bannerAdImpl == null) {
            if (listener != null) {
                listener.onAdLoadFailed(20005, "Ad has destroy");
            }
            return;
        }
        bannerAdImpl.setLoadListener(listener);
    }

    /**
     * Unlike the load and show listeners, a revenue listener passed after destruction is dropped
     * with no callback.
     */
    public void setAdRevenueListener(OnPaidRevenueListener listener) {
        if (bannerAdImpl == null) {
            return;
        }
        bannerAdImpl.setPaidRevenueListener(listener);
    }

    /**
     * After destruction a non-null listener receives SDKError 30001 immediately.
     */
    public void setAdShowListener(OnAdShowListener listener) {
        if (bannerAdImpl == null) {
            if (listener != null) {
                listener.onAdShowError(new SDKError(30001, "Ad has destroy"));
            }
            return;
        }
        bannerAdImpl.setShowListener(listener);
    }

    /**
     * The container and position go unchanged to showInView. A destroyed banner adds nothing to
     * the container and gives no callback.
     */
    public void showAd(ViewGroup container, int position) {
        if (bannerAdImpl == null) {
            return;
        }
        bannerAdImpl.showInView(container, position);
    }
}
