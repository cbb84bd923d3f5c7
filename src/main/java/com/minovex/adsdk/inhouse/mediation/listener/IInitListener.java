/*
 * Reports initialization outcome: plain success, or failure carrying an AdError.
 */
package com.minovex.adsdk.inhouse.mediation.listener;

import com.minovex.adsdk.inhouse.mediation.AdError;

public interface IInitListener {
    /**
     * 初始化完成
     */
    void onSuccess();

    void onError(AdError errorCode);
}
