/*
 * Builds the game_duration event: chained setters put the difficulty, level id, puzzle code and
 * play type in as strings and the duration in as an int, all in one Bundle.
 */
package app.analytics.event;

import android.os.Bundle;

 //游戏时长数据上报
public class GameDurationEvent extends BaseEvent {
    public GameDurationEvent() {
        super("game_duration", new Bundle());
    }
    // 难度
    public GameDurationEvent setDifficult(String difficult) {
        params.putString("difficult", difficult);
        return this;
    }
    // 关卡id
    public GameDurationEvent setGameId(String game_id) {
        params.putString("game_id", game_id);
        return this;
    }
    // 谜题code
    public GameDurationEvent setQid(String qid) {
        params.putString("qid", qid);
        return this;
    }
    // 时长
    public GameDurationEvent setTime(int time) {
        // The int is stored as given, with no unit conversion here, so the caller decides the
        // unit.
        params.putInt("time", time);
        return this;
    }
    // 玩法类型
    public GameDurationEvent setType(String type) {
        params.putString("type", type);
        return this;
    }
}
