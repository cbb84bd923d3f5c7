/*
 * Builds the game_revival event: chained setters fill a fresh Bundle with the revival type,
 * source, level and puzzle identifiers as strings and the activity tower as an int, and send()
 * reports the result.
 */
package app.analytics.event;

import android.os.Bundle;

 //复活上报
public class GameRevivalEvent extends BaseEvent {
    public GameRevivalEvent() {
        super("game_revival", new Bundle());
    }
    // 活动tower
    public GameRevivalEvent setActivityTower(int activity_tower) {
        // Only activity_tower is an int here; every other field is a string.
        params.putInt("activity_tower", activity_tower);
        return this;
    }
    // 难度
    public GameRevivalEvent setDifficult(String difficult) {
        params.putString("difficult", difficult);
        return this;
    }
    // 关卡id
    public GameRevivalEvent setGameId(String game_id) {
        params.putString("game_id", game_id);
        return this;
    }
    // 谜题code
    public GameRevivalEvent setQid(String qid) {
        params.putString("qid", qid);
        return this;
    }

    /**
     * qlayer uses the same key and string type as in GameStartEvent and GameEndEvent.
     */
    public GameRevivalEvent setQlayer(String qlayer) {
        params.putString("qlayer", qlayer);
        return this;
    }
    // 复活类型
    public GameRevivalEvent setRevivalType(String revival_type) {
        params.putString("revival_type", revival_type);
        return this;
    }
    // 来源
    public GameRevivalEvent setSource(String source) {
        params.putString("source", source);
        return this;
    }
    // 类型
    public GameRevivalEvent setType(String type) {
        params.putString("type", type);
        return this;
    }
}
