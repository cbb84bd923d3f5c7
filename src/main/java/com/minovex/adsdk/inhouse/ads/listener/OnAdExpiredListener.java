package com.minovex.adsdk.inhouse.ads.listener;

import com.minovex.adsdk.inhouse.ads.LiteAd;

/**
 * The listener interface for receiving ad expire events.
 *
 */
public interface OnAdExpiredListener {
    /**
     * Invoked when ad has expired
     *
     * @param ad The ad expired
     */
    void onAdExpired(LiteAd ad);
}
