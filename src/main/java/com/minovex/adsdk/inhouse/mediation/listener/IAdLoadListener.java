/*
 * Receives ad load events per platform name and ad unit id: request sent, success with Bundle
 * extras, or failure.
 */
package com.minovex.adsdk.inhouse.mediation.listener;

import android.os.Bundle;

import com.minovex.adsdk.inhouse.mediation.AdError;

public interface IAdLoadListener {

    /**
     *
     * @param adType ad平台名称
     */
    void onNetworkRequest(String adType,String adUnitId);

    /**
     *
     * @param adType ad平台名称
     */
    void onLoadSuccess(String adType, String adUnitId,Bundle extras);

    /**
     * Failure reports an AdError instead of extras.
     */
    void onLoadError(String adType,String adUnitId,AdError errorCode);
}
