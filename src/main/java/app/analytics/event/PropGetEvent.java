/*
 * Builds the prop_get event: chained setters store the prop name, source, level id and puzzle code
 * as strings and the gained and remaining counts as ints.
 */
package app.analytics.event;

import android.os.Bundle;

 //道具获取
public class PropGetEvent extends BaseEvent {
    public PropGetEvent() {
        super("prop_get", new Bundle());
    }
    //  关卡id
    public PropGetEvent setGameId(String game_id) {
        params.putString("game_id", game_id);
        return this;
    }
    //  道具剩余数量
    public PropGetEvent setPropLeft(int prop_left) {
        // prop_left and prop_num are set separately, and nothing here computes the remainder from
        // the amount gained.
        params.putInt("prop_left", prop_left);
        return this;
    }
    //  道具名称
    public PropGetEvent setPropName(String prop_name) {
        params.putString("prop_name", prop_name);
        return this;
    }
    //  获取数量
    public PropGetEvent setPropNum(int prop_num) {
        params.putInt("prop_num", prop_num);
        return this;
    }
    //  谜题code
    public PropGetEvent setQid(String qid) {
        params.putString("qid", qid);
        return this;
    }
    //  来源
    public PropGetEvent setSource(String source) {
        params.putString("source", source);
        return this;
    }
}
