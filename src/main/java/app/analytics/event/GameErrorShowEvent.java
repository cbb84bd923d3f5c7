/*
 * Fills the game_error_show event through five chained string setters that store difficulty, level
 * id, puzzle code, qlayer and error type in its Bundle.
 */
package app.analytics.event;

import android.os.Bundle;

 //游戏错误展示上报
public class GameErrorShowEvent extends BaseEvent {
    public GameErrorShowEvent() {
        super("game_error_show", new Bundle());
    }
    // 难度
    public GameErrorShowEvent setDifficult(String difficult) {
        params.putString("difficult", difficult);
        return this;
    }
    // 关卡id
    public GameErrorShowEvent setGameId(String game_id) {
        params.putString("game_id", game_id);
        return this;
    }
    // 谜题code
    public GameErrorShowEvent setQid(String qid) {
        params.putString("qid", qid);
        return this;
    }

    /**
     * qlayer is stored as a plain string with no check, so null or empty values pass straight
     * through.
     */
    public GameErrorShowEvent setQlayer(String qlayer) {
        params.putString("qlayer", qlayer);
        return this;
    }
    // 错误类型
    public GameErrorShowEvent setType(String type) {
        params.putString("type", type);
        return this;
    }
}
