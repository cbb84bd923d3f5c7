package com.amazon.device.ads;

import android.content.Context;

/**
 * Stand-in for an Amazon APS bid request. APS is never initialised here, so a request fails.
 */
public class DTBAdRequest {
    public DTBAdRequest(Context context, DTBAdNetworkInfo networkInfo) {
    }

    public void setSizes(DTBAdSize... sizes) {
    }

    public void loadAd(DTBAdCallback callback) {
        // Always fails in this stub; APS would request a bid.
        callback.onFailure(new AdError(-1, "APS is not initialised"));
    }
}
