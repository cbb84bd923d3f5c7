/*
 * Reward data exposed as an integer amount and a descriptive label.
 */
package com.minovex.adsdk.inhouse.ads;

public interface RewardItem {

    /**
     * 奖励数量
     */
    int getRewardAmount();

    /**
     * 奖励描述
     *
     * @return
     */
    String getLabel();
}
