/*
 * Wraps a rewarded ad, created for a page name, around one internal implementation object. Load,
 * show, readiness and the expiry, load, revenue and rewarded-show listeners are forwarded to that
 * object. destroyAd() clears the field, after which each method does nothing, returns null or
 * false, or reports an error to the given listener.
 */
package com.minovex.adsdk.inhouse.ads;

import android.app.Activity;

import com.minovex.adsdk.inhouse.SDKError;
import com.minovex.adsdk.inhouse.ads.listener.OnAdExpiredListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdLoadListener;
import com.minovex.adsdk.inhouse.ads.listener.OnPaidRevenueListener;
import com.minovex.adsdk.inhouse.ads.listener.OnRewardedAdShowListener;

import obrivex.RewardedAd2;

public class RewardedAd {

    /**
     * Null after destroyAd. Each method tests it before forwarding.
     */
    private RewardedAd2 rewardedAdImpl;

    public RewardedAd(String pageName) {
        rewardedAdImpl = new RewardedAd2(pageName);
    }

    /**
     * Calling again does nothing because the field is already null.
     */
    public void destroyAd() {
        if (rewardedAdImpl == null) {
            // Ad has destroy
            return;
        }
        rewardedAdImpl.destroy();
        rewardedAdImpl = null;
    }

    /**
     * Returns null once the ad is destroyed.
     */
    public LiteAd getLiteAd() {
        if (rewardedAdImpl == null) {
            return null;
        }
        return rewardedAdImpl.getLiveAd();
    }

    /**
     * Returns false after destruction.
     */
    public boolean isReady() {
        if (rewardedAdImpl == null) {
            return false;
        }
        return rewardedAdImpl.isAdReady();
    }

    public void loadAd(String position) {
        if (rewardedAdImpl == null) {
            return;
        }
        rewardedAdImpl.loadAd(position);
    }

    public void setAdExpiredListener(OnAdExpiredListener listener) {
        if (rewardedAdImpl == null) {
            // Ad has destroy
            return;
        }
        rewardedAdImpl.setExpiredListener(listener);
    }

    /**
     * After destruction the listener is called at once with code 20005 and "Ad has destroy".
     */
    public void setAdLoadListener(OnAdLoadListener listener) {
        if (rewardedAdImpl == null) {
            if (listener != null) {
                listener.onAdLoadFailed(20005, "Ad has destroy");
            }
            return;
        }
        rewardedAdImpl.setLoadListener(listener);
    }

    /**
     * A revenue listener passed after destruction is dropped without any callback.
     */
    public void setAdRevenueListener(OnPaidRevenueListener listener) {
        if (rewardedAdImpl == null) {
            return;
        }
        rewardedAdImpl.setPaidRevenueListener(listener);
    }

    /**
     * Takes the rewarded-specific show listener. After destruction it still receives the same
     * SDKError 30001 through onAdShowError that other ad types report.
     */
    public void setRewardedAdShowListener(OnRewardedAdShowListener listener) {
        if (rewardedAdImpl == null) {
            if (listener != null) {
                listener.onAdShowError(new SDKError(30001, "Ad has destroy"));
            }
            return;
        }
        rewardedAdImpl.setRewardedShowListener(listener);
    }

    /**
     * A destroyed ad shows nothing and calls no listener here.
     */
    public void showAd(Activity activity) {
        if (rewardedAdImpl == null) {
            // Ad has destroy
            return;
        }
        rewardedAdImpl.show(activity);
    }
}
