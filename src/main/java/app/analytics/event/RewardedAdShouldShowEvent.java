/*
 * Builds the rewarded_ad_should_show event, whose one chained setter stores the ad position
 * string.
 */
package app.analytics.event;

import android.os.Bundle;

 //激励视频广告请求调用上报
public class RewardedAdShouldShowEvent extends BaseEvent {
    public RewardedAdShouldShowEvent() {
        super("rewarded_ad_should_show", new Bundle());
    }
    // 广告位置
    public RewardedAdShouldShowEvent setPosition(String position) {
        params.putString("position", position);
        return this;
    }
}
