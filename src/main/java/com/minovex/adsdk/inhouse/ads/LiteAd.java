package com.minovex.adsdk.inhouse.ads;

import com.minovex.adsdk.inhouse.core.AdType;
import com.minovex.adsdk.inhouse.core.Platform;

/**
 * Read-only details of one loaded ad, obtained from each wrapper's getLiteAd. Every wrapper
 * returns null instead once its destroyAd has run.
 */
public interface LiteAd {

    /**
     * 获取广告创营ID
     *
     * @return
     */
    String getCreativeId();

    /**
     * 返回广告位ID
     *
     * @return
     */
    String getAdUnitId();

    /**
     * 返回位置信息
     *
     * @return
     */
    String getPosition();

    /**
     * 获取付费金额
     *
     * @return
     */
    AdRevenue getAdRevenue();

    /**
     * 获取付费网络
     *
     * @return
     */
    String getPaymentNetwork();

    /**
     * 获取ID类型
     *
     * @return
     */
    String getIdType();


    /**
     * 获得底价
     *
     * @return
     */
    double getBidFloor();

    /**
     * 获取缓存时间
     *
     * @return
     */
    long getCachedSystemClockTime();


    /**
     * 获取广告过期时间
     *
     * @return
     */
    long getAdExpiredTime();

    /**
     * 返回placementId
     *
     * @return
     */
    String getPlacementId();

    /**
     * 获取广告平台
     *
     * @return
     */
    Platform getPlatform();

    /**
     * 获取当前广告类型
     *
     * @return
     */
    AdType getAdType();

}
