/*
 * Builds the activity_summary analytics event: the constructor fixes the name and a fresh empty
 * Bundle, and each chained setter stores one string in it before send() hands the event on.
 */
package app.analytics.event;

import android.os.Bundle;

 //活动汇总上报
public class ActivitySummaryEvent extends BaseEvent {
    public ActivitySummaryEvent() {
        super("activity_summary", new Bundle());
    }
    // 活动 id
    public ActivitySummaryEvent setActivityId(String activity_id) {
        // Putting the same key again replaces the earlier value.
        params.putString("activity_id", activity_id);
        return this;
    }
    // 图片 ID
    public ActivitySummaryEvent setImageId(String image_id) {
        params.putString("image_id", image_id);
        return this;
    }
    // 勋章框类型
    public ActivitySummaryEvent setMedalFrameType(String medal_frame_type) {
        params.putString("medal_frame_type", medal_frame_type);
        return this;
    }
    // 状态
    public ActivitySummaryEvent setStatus(String status) {
        params.putString("status", status);
        return this;
    }
}
