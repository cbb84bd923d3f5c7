package com.minovex.adsdk.inhouse.ads.listener;

import com.minovex.adsdk.inhouse.ads.RewardItem;

/**
 * The listener interface for receiving
 * rewarded ad show lifecycle events.
 * Applicable to rewarded ad when show.
 *
 */

public interface OnRewardedAdShowListener extends OnAdShowListener {

    /**
     * Called when a the user should be rewarded for
     * watching a reward video
     */
    void onUserRewarded(RewardItem rewardItem);
}
