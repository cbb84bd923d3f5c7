package com.minovex.adsdk.inhouse.core.cache;

import com.minovex.adsdk.inhouse.core.config.model.AdUnit;

/**
 * How long a network keeps a loaded ad showable: one hour.
 */
public class PlatformExpiredPolicy {

    private static final long EXPIRE_DURATION_MILLIS = 60 * 60 * 1000L;

    /**
     * @return milliseconds from the unit's cached time
     */
    public long getExpireDuration(AdUnit adUnit) {
        // Every unit gets the same 3,600,000 ms, whatever its network.
        return EXPIRE_DURATION_MILLIS;
    }
}
