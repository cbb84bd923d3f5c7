package com.minovex.adsdk.inhouse.ads.listener;

import com.minovex.adsdk.inhouse.SDKError;

/**
 * The listener interface for receiving ad show lifecycle events.
 *
 */

public interface OnAdShowListener {

    void onAdImpression();

    void onAdClicked();

    /**
     * Invoked when showing fails. The error carries the code and message from the display path.
     */
    void onAdShowError(SDKError error);
    /**
     * Invoked when ad is closed.
     * Only the ad can be closed (e.g Banner ad), will be called to notify
     * the ad is closed.
     *
     */
    void onAdClosed();
}
