package com.minovex.adsdk.inhouse.ads.listener;

import com.minovex.adsdk.inhouse.ads.AdRevenue;

/**
 * The listener interface for receiving ad revenue events.
 *
 */
public interface OnPaidRevenueListener {

    /**
     * Invoked when the paid revenue of a shown ad is reported.
     *
     * @param revenue the revenue of the ad
     */
    void onPaidAd(AdRevenue revenue);
}
