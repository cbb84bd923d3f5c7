/*
 * Builds the level_change event: the from and to levels go in as ints and the change type as a
 * string, each through a chained setter.
 */
package app.analytics.event;

import android.os.Bundle;

 //等级变更上报
public class LevelChangeEvent extends BaseEvent {
    public LevelChangeEvent() {
        super("level_change", new Bundle());
    }
    // 变更前
    public LevelChangeEvent setFrom(int from) {
        // from and to are stored independently, so either may be left unset.
        params.putInt("from", from);
        return this;
    }
    // 变更后
    public LevelChangeEvent setTo(int to) {
        params.putInt("to", to);
        return this;
    }
    // 变更类型
    public LevelChangeEvent setType(String type) {
        params.putString("type", type);
        return this;
    }
}
