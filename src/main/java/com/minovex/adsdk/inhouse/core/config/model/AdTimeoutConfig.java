/*
 * Holds two int timeout values, auction and load, with no accessors.
 */
package com.minovex.adsdk.inhouse.core.config.model;

public class AdTimeoutConfig {
    private int auction;
    private int load;
}
