/*
 * Builds the play_battle_result event: the constructor names it and makes an empty Bundle, and
 * chained setters add the player's level, win, lose and streak counts plus the mistake and robot
 * figures as ints, and qlayer and status as strings.
 */
package app.analytics.event;

import android.os.Bundle;

 //对局结果上报
public class PlayBattleResultEvent extends BaseEvent {
    public PlayBattleResultEvent() {
        super("play_battle_result", new Bundle());
    }
    // 等级
    public PlayBattleResultEvent setLevel(int level) {
        // Level, lose, streak and win use the same keys and int type as in StartBattleGameEvent,
        // so start and result reports carry matching fields.
        params.putInt("level", level);
        return this;
    }
    // 玩家连败次数
    public PlayBattleResultEvent setLose(int lose) {
        params.putInt("lose", lose);
        return this;
    }
    // 错误次数
    public PlayBattleResultEvent setMistakeCount(int mistake_count) {
        params.putInt("mistake_count", mistake_count);
        return this;
    }

    public PlayBattleResultEvent setQlayer(String qlayer) {
        params.putString("qlayer", qlayer);
        return this;
    }
    // 机器人错误
    public PlayBattleResultEvent setRobotError(int robot_error) {
        // robot_error has no counterpart in StartBattleGameEvent, which sends robot_time alone.
        params.putInt("robot_error", robot_error);
        return this;
    }
    // 机器人用时
    public PlayBattleResultEvent setRobotTime(int robot_time) {
        params.putInt("robot_time", robot_time);
        return this;
    }
    // 对局状态
    public PlayBattleResultEvent setStatus(String status) {
        params.putString("status", status);
        return this;
    }
    // 玩家连胜次数
    public PlayBattleResultEvent setStreak(int streak) {
        params.putInt("streak", streak);
        return this;
    }
    // 耗时
    public PlayBattleResultEvent setTime(int time) {
        params.putInt("time", time);
        return this;
    }
    // 玩家胜利次数
    public PlayBattleResultEvent setWin(int win) {
        params.putInt("win", win);
        return this;
    }
}
