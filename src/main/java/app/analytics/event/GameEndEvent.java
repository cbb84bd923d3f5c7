/*
 * Builds the game_end event: one Bundle gathers outcome, timing, hint, mistake, activity and
 * puzzle fields through chained setters, and send() then reports it. Counts and modes such as
 * hint, mistake_count, lighting_mode and is_revival are stored as ints, while state, step, result
 * and the identifiers are strings. Only keys whose setter was called appear in the report.
 */
package app.analytics.event;

import android.os.Bundle;

 //游戏结束上报
public class GameEndEvent extends BaseEvent {
    public GameEndEvent() {
        super("game_end", new Bundle());
    }

    /**
     * Stores sel_num_fill as an int; like every setter here, it returns this so calls chain.
     */
    public GameEndEvent setSelNumFill(int sel_num_fill) {
        params.putInt("sel_num_fill", sel_num_fill);
        return this;
    }
    // 游戏状态
    public GameEndEvent setState(String state) {
        params.putString("state", state);
        return this;
    }
    // 游戏步骤值
    public GameEndEvent setStep(String step) {
        // Step is a string here, so the caller must convert a numeric step before passing it.
        params.putString("step", step);
        return this;
    }
    // 主题
    public GameEndEvent setTheme(String theme) {
        params.putString("theme", theme);
        return this;
    }
    // 耗时
    public GameEndEvent setTime(int time) {
        params.putInt("time", time);
        return this;
    }
    // 玩法类型
    public GameEndEvent setType(String type) {
        params.putString("type", type);
        return this;
    }
    // 活动ID
    public GameEndEvent setActivityId(String activity_id) {
        params.putString("activity_id", activity_id);
        return this;
    }
    // 活动tower
    public GameEndEvent setActivityTower(int activity_tower) {
        params.putInt("activity_tower", activity_tower);
        return this;
    }
    // 难度
    public GameEndEvent setDifficult(String difficult) {
        params.putString("difficult", difficult);
        return this;
    }
    // 关卡id
    public GameEndEvent setGameId(String game_id) {
        params.putString("game_id", game_id);
        return this;
    }
    // 使用提示次数
    public GameEndEvent setHint(int hint) {
        params.putInt("hint", hint);
        return this;
    }
    // 是否使用过复活
    public GameEndEvent setIsRevival(int is_revival) {
        // Takes an int rather than a boolean, so callers pass a number and readers get an int
        // back.
        params.putInt("is_revival", is_revival);
        return this;
    }
    // 灯光模式
    public GameEndEvent setLightingMode(int lighting_mode) {
        params.putInt("lighting_mode", lighting_mode);
        return this;
    }
    // 错误次数
    public GameEndEvent setMistakeCount(int mistake_count) {
        params.putInt("mistake_count", mistake_count);
        return this;
    }

    /**
     * Writes number_first as an int under that exact key.
     */
    public GameEndEvent setNumberFirst(int number_first) {
        params.putInt("number_first", number_first);
        return this;
    }
    // 使用笔记的步骤数
    public GameEndEvent setPencilStep(int pencil_step) {
        params.putInt("pencil_step", pencil_step);
        return this;
    }
    // 谜题code
    public GameEndEvent setQid(String qid) {
        params.putString("qid", qid);
        return this;
    }

    /**
     * Stores qlayer as a string, unlike QlayerChangeEvent, which records from and to as ints.
     */
    public GameEndEvent setQlayer(String qlayer) {
        params.putString("qlayer", qlayer);
        return this;
    }
    // 结果
    public GameEndEvent setResult(String result) {
        params.putString("result", result);
        return this;
    }
}
