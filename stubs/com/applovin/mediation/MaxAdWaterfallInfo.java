package com.applovin.mediation;

/**
 * Stand-in for the waterfall AppLovin MAX filled an ad through; the stand-in's test ads have none.
 */
public interface MaxAdWaterfallInfo {
    String getName();
}
