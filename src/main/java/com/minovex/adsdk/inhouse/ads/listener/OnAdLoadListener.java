package com.minovex.adsdk.inhouse.ads.listener;

import com.minovex.adsdk.inhouse.ads.LiteAd;

/**
 * The listener interface for receiving ad lifecycle events.
 *
 */
public interface OnAdLoadListener {
    /**
     * Invoked when ad is loaded.
     *
     * @param ad The ad loaded
     */
    void onAdLoaded(LiteAd ad);

    /**
     * Invoked when ad load failed.
     * @param errorCode load result Error Code
     * @param errorMessage load result Error Message
     */
    void onAdLoadFailed(int errorCode, String errorMessage);
}
