/*
 * Builds the perf_monitor event, with cost_time and total_time as ints and step and type as
 * strings, each set by a chained setter.
 */
package app.analytics.event;

import android.os.Bundle;

 //性能监控上报
public class PerfMonitorEvent extends BaseEvent {
    public PerfMonitorEvent() {
        super("perf_monitor", new Bundle());
    }
    // 耗时
    public PerfMonitorEvent setCostTime(int cost_time) {
        // cost_time and total_time are separate keys, and nothing here derives one from the other.
        params.putInt("cost_time", cost_time);
        return this;
    }
    // 步骤
    public PerfMonitorEvent setStep(String step) {
        params.putString("step", step);
        return this;
    }
    // 总耗时
    public PerfMonitorEvent setTotalTime(int total_time) {
        params.putInt("total_time", total_time);
        return this;
    }
    // 类型
    public PerfMonitorEvent setType(String type) {
        params.putString("type", type);
        return this;
    }
}
