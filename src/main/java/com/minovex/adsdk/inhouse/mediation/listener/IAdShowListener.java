package com.minovex.adsdk.inhouse.mediation.listener;

import android.os.Bundle;

import com.minovex.adsdk.inhouse.mediation.AdError;

/**
 * Show callbacks tagged with platform type and ad unit id, so one listener can tell units apart.
 * Most pass an extras Bundle; onADShow passes none, and onADAction takes its int code before the
 * type.
 */
public interface IAdShowListener {

    /**
     * 广告展示
     * @param type ad平台类型 角标
     */
    void onADShow(String type,String adUnitId,boolean show);

    /**
     * 广告展示到达
     * @param type ad平台类型 角标
     */
    void onADShowReceived(String type,String adUnitId,boolean show_first_time, Bundle extras);

    /**
     * 广告关闭
     * @param type ad平台类型 角标
     */
    void onADClose(String type,String adUnitId , Bundle extras);

    /**
     * 广告点击
     * @param type ad平台类型 角标
     */
    void onADClick(String type,String adUnitId, Bundle extras);

    /**
     * 激励广告视频完成
     * @param type ad平台类型 角标
     */
    void onRewardedVideoCompleted(String type,String adUnitId,Bundle extras);

    /**
     * 广告SHOW错误
     * @param type ad平台类型 角标
     * @param errorCode ADError
     */
    void onShowError(String type,String adUnitId, AdError errorCode,Bundle extras);

    /**
     * AD行为事件
     * @param type ad平台类型 角标
     */
    void onADAction(int errorCode,String type,String adUnitId, Bundle extras);
}
