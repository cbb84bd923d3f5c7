/*
 * Builds the keypoints_dlg_show event; chained setters store the dialog name, key points, source
 * and timing as strings in its Bundle.
 */
package app.analytics.event;

import android.os.Bundle;

 //重点弹窗展示上报
public class KeypointsDlgShowEvent extends BaseEvent {
    public KeypointsDlgShowEvent() {
        super("keypoints_dlg_show", new Bundle());
    }
    // 弹窗名称
    public KeypointsDlgShowEvent setDlgName(String dlg_name) {
        params.putString("dlg_name", dlg_name);
        return this;
    }
    // 关键点
    public KeypointsDlgShowEvent setKeyPoints(String key_points) {
        // Holds one string per call, and a second call replaces the first rather than adding to
        // it.
        params.putString("key_points", key_points);
        return this;
    }
    // 来源
    public KeypointsDlgShowEvent setSource(String source) {
        params.putString("source", source);
        return this;
    }
    // 时机
    public KeypointsDlgShowEvent setTiming(String timing) {
        params.putString("timing", timing);
        return this;
    }
}
