/*
 * Wraps a MAX revenue listener so each paid-revenue event is forwarded to it and, once StartedFlag
 * reports started, also sent to PAGSdk as a JSON record. The delegate is called first, and
 * reporting errors never reach it.
 */
package com.minovex.adsdk.mediation.applovinmax;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.minovex.adsdk.common.AppContextHolder;

import ads.util.StartedFlag;

import org.json.JSONObject;

class RevenueListenerWrapper implements MaxAdRevenueListener {
    private final MaxAdRevenueListener delegate;

    RevenueListenerWrapper(MaxAdRevenueListener listener) {
        this.delegate = listener;
    }

    /**
     * Builds the record from the MaxAd's revenue, network, unit, format and placement fields, the
     * country code from the AppLovin SDK configuration, and a fixed mediation platform name. Any
     * Throwable while reading or sending is caught and printed, so this method never throws.
     */
    private void reportRevenue(MaxAd maxAd) {
        try {
            double revenue = maxAd.getRevenue();
            String country = AppLovinSdk.getInstance(AppContextHolder.getInstance().getAppContext()).getConfiguration().getCountryCode();
            String networkName = maxAd.getNetworkName();
            String adUnitId = maxAd.getAdUnitId();
            String adFormat = maxAd.getFormat().toString();
            String displayedPlacement = maxAd.getPlacement();
            String networkPlacement = maxAd.getNetworkPlacement();
            JSONObject mappedRevenue = new JSONObject();
            mappedRevenue.put("revenue", revenue);
            mappedRevenue.put("country_code", country);
            mappedRevenue.put("network_name", networkName);
            mappedRevenue.put("ad_unit_id", adUnitId);
            mappedRevenue.put("ad_format", adFormat);
            mappedRevenue.put("placement", displayedPlacement);
            mappedRevenue.put("network_placement", networkPlacement);
            mappedRevenue.put("device_ad_mediation_platform", "applovin_max_sdk");
            PAGSdk.setAdRevenue(mappedRevenue);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onAdRevenuePaid(@NonNull MaxAd maxAd) {
        // A null delegate is allowed; revenue is still reported when started.
        if (delegate != null) {
            delegate.onAdRevenuePaid(maxAd);
        }
        if (StartedFlag.isStarted()) {
            reportRevenue(maxAd);
        }
    }
}
