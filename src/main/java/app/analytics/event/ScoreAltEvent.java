/*
 * Builds a "score_alt" analytics event. Each setter puts one named value into the event's params
 * bundle and returns this, so calls chain.
 */
package app.analytics.event;

import android.os.Bundle;

// 道具数量变化上报（SudokuAnalyze.sendScoreEventAlt）
public class ScoreAltEvent extends BaseEvent {
    public ScoreAltEvent() {
        super("score_alt", new Bundle());
    }
    // 关卡id
    public ScoreAltEvent setGameId(String game_id) {
        params.putString("game_id", game_id);
        return this;
    }
    // 谜题code
    public ScoreAltEvent setQuestionKey(String qid) {
        params.putString("qid", qid);
        return this;
    }
    public ScoreAltEvent setItem(String item) {
        params.putString("item", item);
        return this;
    }
    public ScoreAltEvent setInfo(String info) {
        params.putString("info", info);
        return this;
    }
    /**
     * count and total go in as ints; the other fields go in as strings.
     */
    public ScoreAltEvent setCount(int count) {
        params.putInt("count", count);
        return this;
    }
    public ScoreAltEvent setTotal(int total) {
        params.putInt("total", total);
        return this;
    }
}
