package com.amazon.device.ads;

/**
 * Stand-in for an Amazon APS bid; the stand-in never bids.
 */
public class DTBAdResponse {
    private DTBAdResponse() {
    }
}
