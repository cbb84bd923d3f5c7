package com.minovex.adsdk.inhouse.core.cache;

/**
 * Told by ExpiredMonitor that a cached ad has outlived its policy's duration.
 */
public interface ExpiredCallback<T> {
    /**
     * Repeats at every check while the ad stays cached and expired.
     */
    void onExpired(T t);
}
