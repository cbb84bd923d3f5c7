/*
 * Builds the sync_summary event, storing a state and a reason as strings through chained setters
 * before send().
 */
package app.analytics.event;

import android.os.Bundle;

 //同步汇总上报
public class SyncSummaryEvent extends BaseEvent {
    public SyncSummaryEvent() {
        super("sync_summary", new Bundle());
    }
    // 原因
    public SyncSummaryEvent setReason(String reason) {
        params.putString("reason", reason);
        return this;
    }
    // 状态
    public SyncSummaryEvent setState(String state) {
        params.putString("state", state);
        return this;
    }
}
