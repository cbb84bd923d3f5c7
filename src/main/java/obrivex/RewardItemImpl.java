/*
 * Fixed reward reported to rewarded listeners: an empty label and an amount of one.
 */
package obrivex;

import com.minovex.adsdk.inhouse.ads.RewardItem;

public class RewardItemImpl implements RewardItem {
    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public int getRewardAmount() {
        return 1;
    }
}
