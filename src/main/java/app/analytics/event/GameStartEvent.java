/*
 * Builds the game_start event: the constructor names it and gives it an empty Bundle, and chained
 * setters add level, puzzle, activity, source and mode fields. Numeric fields such as type_number,
 * activity_tower, dc_today, lighting_mode and number go in as ints, and the rest go in as strings.
 */
package app.analytics.event;

import android.os.Bundle;

 //游戏开始
public class GameStartEvent extends BaseEvent {
    public GameStartEvent() {
        super("game_start", new Bundle());
    }
    // 类型编号
    public GameStartEvent setTypeNumber(int TypeNumber) {
        // The parameter is named TypeNumber but the stored key is type_number; this is the only
        // setter here whose argument name differs from its key.
        params.putInt("type_number", TypeNumber);
        return this;
    }
    //  活动ID
    public GameStartEvent setActivityId(String activity_id) {
        params.putString("activity_id", activity_id);
        return this;
    }
    //  活动tower
    public GameStartEvent setActivityTower(int activity_tower) {
        params.putInt("activity_tower", activity_tower);
        return this;
    }

    /**
     * dc_date is stored as the string it is given, with no parsing or format check.
     */
    public GameStartEvent setDcDate(String dc_date) {
        params.putString("dc_date", dc_date);
        return this;
    }

    /**
     * dc_today is an int, unlike dc_date.
     */
    public GameStartEvent setDcToday(int dc_today) {
        params.putInt("dc_today", dc_today);
        return this;
    }
    //  难度
    public GameStartEvent setDifficult(String difficult) {
        params.putString("difficult", difficult);
        return this;
    }
    //  关卡id
    public GameStartEvent setGameId(String game_id) {
        params.putString("game_id", game_id);
        return this;
    }
    //  灯光模式
    public GameStartEvent setLightingMode(int lighting_mode) {
        params.putInt("lighting_mode", lighting_mode);
        return this;
    }

    /**
     * Writes number as an int, under a key separate from type_number.
     */
    public GameStartEvent setNumber(int number) {
        params.putInt("number", number);
        return this;
    }
    //  谜题code
    public GameStartEvent setQid(String qid) {
        params.putString("qid", qid);
        return this;
    }

    public GameStartEvent setQlayer(String qlayer) {
        params.putString("qlayer", qlayer);
        return this;
    }
    //  来源
    public GameStartEvent setSource(String source) {
        params.putString("source", source);
        return this;
    }
    //  状态
    public GameStartEvent setStatus(String status) {
        params.putString("status", status);
        return this;
    }
    //  玩法类型
    public GameStartEvent setType(String type) {
        params.putString("type", type);
        return this;
    }
}
