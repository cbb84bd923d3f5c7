/*
 * Builds the ad_is_fill event: each setter writes one string into the event's own Bundle and
 * returns the same object, so calls chain before send().
 */
package app.analytics.event;

import android.os.Bundle;

 //广告是否填充上报
public class AdIsFillEvent extends BaseEvent {
    public AdIsFillEvent() {
        super("ad_is_fill", new Bundle());
    }
    // 广告唯一id标识
    public AdIsFillEvent setAdShowId(String ad_show_id) {
        params.putString("ad_show_id", ad_show_id);
        return this;
    }
    // 广告位
    public AdIsFillEvent setPlacement(String placement) {
        params.putString("placement", placement);
        return this;
    }
    // Ad位置类型
    public AdIsFillEvent setPlacmentType(String placment_type) {
        // The key is written as placment_type exactly as it stands, and readers must use that same
        // key.
        params.putString("placment_type", placment_type);
        return this;
    }
    // 广告位置
    public AdIsFillEvent setPosition(String position) {
        params.putString("position", position);
        return this;
    }
}
