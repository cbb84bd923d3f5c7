/*
 * Receives bidding events per platform name and ad unit id: bid request, success with Bundle
 * extras, or AdError failure.
 */
package com.minovex.adsdk.inhouse.mediation.listener;

import android.os.Bundle;

import com.minovex.adsdk.inhouse.mediation.AdError;

public interface IBiddingListener {

    /**
     *
     * @param adType ad平台名称
     */
    void onLoadBiddingSuccess(String adType, String adUnitId,Bundle extras);

    void onLoadBiddingFail(String adType,String adUnitId,AdError errorCode);

    /**
     *
     * @param adType ad平台名称
     */
    void onBiddingRequest(String adType, String adUnitId);
}
