/*
 * Builds the ses_start event, whose single chained setter records the start type string.
 */
package app.analytics.event;

import android.os.Bundle;

 //会话开始
public class SesStartEvent extends BaseEvent {
    public SesStartEvent() {
        super("ses_start", new Bundle());
    }
    // 会话开始类型
    public SesStartEvent setStartType(String start_type) {
        params.putString("start_type", start_type);
        return this;
    }
}
