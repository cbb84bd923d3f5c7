/*
 * Creates the ad_show_timing event from a fresh Bundle, which chained string setters fill before
 * the inherited send() reports it.
 */
package app.analytics.event;

import android.os.Bundle;

 //广告展示时机上报
public class AdShowTimingEvent extends BaseEvent {
    public AdShowTimingEvent() {
        super("ad_show_timing", new Bundle());
    }
    // 广告唯一标识
    public AdShowTimingEvent setAdShowId(String ad_show_id) {
        params.putString("ad_show_id", ad_show_id);
        return this;
    }
    // 广告触发点
    public AdShowTimingEvent setPlacement(String placement) {
        params.putString("placement", placement);
        return this;
    }
    // 广告位类型
    public AdShowTimingEvent setPlacementType(String placement_type) {
        // Writes placement_type, whereas AdIsFillEvent, BtnClickEvent and others write
        // placment_type, so the two keys do not match.
        params.putString("placement_type", placement_type);
        return this;
    }
    // 广告位置
    public AdShowTimingEvent setPosition(String position) {
        params.putString("position", position);
        return this;
    }
}
