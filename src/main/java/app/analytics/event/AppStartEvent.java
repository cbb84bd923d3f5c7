/*
 * Builds the app_start event; chained setters store the start source and type as strings in its
 * Bundle.
 */
package app.analytics.event;

import android.os.Bundle;

 //app启动
public class AppStartEvent extends BaseEvent {
    public AppStartEvent() {
        super("app_start", new Bundle());
    }
    // 启动来源
    public AppStartEvent setSource(String source) {
        params.putString("source", source);
        return this;
    }
    // 启动类型
    public AppStartEvent setType(String type) {
        params.putString("type", type);
        return this;
    }
}
