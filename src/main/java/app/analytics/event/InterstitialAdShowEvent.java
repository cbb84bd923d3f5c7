/*
 * Builds the interstitial_ad_show event, whose single chained setter stores the ad position
 * string.
 */
package app.analytics.event;

import android.os.Bundle;

 //插屏广告展示上报
public class InterstitialAdShowEvent extends BaseEvent {
    public InterstitialAdShowEvent() {
        super("interstitial_ad_show", new Bundle());
    }
    // 广告位置
    public InterstitialAdShowEvent setPosition(String position) {
        params.putString("position", position);
        return this;
    }
}
