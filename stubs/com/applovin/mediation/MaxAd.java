package com.applovin.mediation;

/**
 * Stand-in for an ad that AppLovin MAX filled. The stand-in fills with its own test ad: network
 * "test", no creative, no waterfall and no revenue.
 */
public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;

    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return "test";
    }

    public String getNetworkPlacement() {
        return adUnitId;
    }

    public String getPlacement() {
        return null;
    }

    /**
     * Always 0 in this stub; MAX reports the impression's revenue.
     */
    public double getRevenue() {
        return 0;
    }

    public String getRevenuePrecision() {
        return "undisclosed";
    }

    public String getCreativeId() {
        return null;
    }

    public MaxAdWaterfallInfo getWaterfall() {
        return null;
    }
}
