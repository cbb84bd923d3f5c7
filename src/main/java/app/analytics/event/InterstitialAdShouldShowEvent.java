/*
 * Builds the interstitial_ad_should_show event, recording position and source as strings;
 * InterstitialAdShowEvent records only position, under the same key.
 */
package app.analytics.event;

import android.os.Bundle;

 //插屏广告调用上报
public class InterstitialAdShouldShowEvent extends BaseEvent {
    public InterstitialAdShouldShowEvent() {
        super("interstitial_ad_should_show", new Bundle());
    }
    // 广告位置
    public InterstitialAdShouldShowEvent setPosition(String position) {
        params.putString("position", position);
        return this;
    }
    // 来源
    public InterstitialAdShouldShowEvent setSource(String source) {
        params.putString("source", source);
        return this;
    }
}
