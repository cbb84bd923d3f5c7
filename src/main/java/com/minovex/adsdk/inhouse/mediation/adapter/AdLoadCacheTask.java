package com.minovex.adsdk.inhouse.mediation.adapter;

import com.minovex.adsdk.inhouse.mediation.AdError;

/**
 * Callback for a cached-ad load: prepared is the outcome, error the reason.
 */
public interface AdLoadCacheTask {

    /**
     * @param prepared 是否成功
     * @param error 失败原因
     */
    void run(boolean prepared, AdError error);
}
