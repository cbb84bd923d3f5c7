/*
 * Builds the rewarded_ad_show event, storing only the ad position string under position.
 */
package app.analytics.event;

import android.os.Bundle;

 //激励视频广告展示上报
public class RewardedAdShowEvent extends BaseEvent {
    public RewardedAdShowEvent() {
        super("rewarded_ad_show", new Bundle());
    }
    // 广告位置
    public RewardedAdShowEvent setPosition(String position) {
        params.putString("position", position);
        return this;
    }
}
