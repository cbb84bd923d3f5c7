/*
 * Builds the user_level event: level, goal and star go in as ints and difficulty and source as
 * strings, each through a setter that returns the event.
 */
package app.analytics.event;

import android.os.Bundle;

 //用户等级上报
public class UserLevelEvent extends BaseEvent {
    public UserLevelEvent() {
        super("user_level", new Bundle());
    }
    // 难度
    public UserLevelEvent setDifficult(String difficult) {
        params.putString("difficult", difficult);
        return this;
    }
    // 目标
    public UserLevelEvent setGoal(int goal) {
        // goal and level are separate keys, and nothing here compares them.
        params.putInt("goal", goal);
        return this;
    }
    // 等级
    public UserLevelEvent setLevel(int level) {
        params.putInt("level", level);
        return this;
    }
    // 来源
    public UserLevelEvent setSource(String source) {
        params.putString("source", source);
        return this;
    }
    // 星星数
    public UserLevelEvent setStar(int star) {
        params.putInt("star", star);
        return this;
    }
}
