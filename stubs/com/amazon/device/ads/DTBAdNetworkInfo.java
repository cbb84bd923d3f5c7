package com.amazon.device.ads;

import com.amazon.aps.ads.model.ApsAdNetwork;

/**
 * Stand-in for the mediation network an Amazon APS bid is meant for.
 */
public class DTBAdNetworkInfo {
    public DTBAdNetworkInfo(ApsAdNetwork network) {
    }
}
