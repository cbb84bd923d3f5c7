/*
 * Builds the sw_click event: chained setters put the switch name, switch state, source, level id
 * and puzzle code into its Bundle as strings.
 */
package app.analytics.event;

import android.os.Bundle;

 //开关点击上报
public class SwClickEvent extends BaseEvent {
    public SwClickEvent() {
        super("sw_click", new Bundle());
    }
    // 关卡id
    public SwClickEvent setGameId(String game_id) {
        params.putString("game_id", game_id);
        return this;
    }
    // 谜题code
    public SwClickEvent setQid(String qid) {
        params.putString("qid", qid);
        return this;
    }
    // 来源
    public SwClickEvent setSource(String source) {
        params.putString("source", source);
        return this;
    }
    // 开关状态
    public SwClickEvent setState(String state) {
        // state is a string, so an on or off value is stored as whatever text the caller passes.
        params.putString("state", state);
        return this;
    }
    // 开关名称
    public SwClickEvent setSwName(String sw_name) {
        params.putString("sw_name", sw_name);
        return this;
    }
}
