package com.minovex.adsdk.inhouse.ads;

/**
 * Paid amount of one ad, read through LiteAd.getAdRevenue.
 */
public interface AdRevenue {

    /**
     * 获取金额
     *
     * @return
     */
    double getValue();

    /**
     * 获取货币代码
     *
     * @return
     */
    String getCurrencyCode();

    /**
     * 返回精度类型
     *
     * @return
     */
    int getPrecisionType();

}
