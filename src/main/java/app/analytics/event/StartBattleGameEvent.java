/*
 * Builds the start_battle_game event: chained setters store the level, lose, streak, win and robot
 * time as ints and qlayer as a string in a fresh Bundle.
 */
package app.analytics.event;

import android.os.Bundle;

 //开始对局
public class StartBattleGameEvent extends BaseEvent {
    public StartBattleGameEvent() {
        super("start_battle_game", new Bundle());
    }
    // 等级
    public StartBattleGameEvent setLevel(int level) {
        // Values are stored as given, with no range check.
        params.putInt("level", level);
        return this;
    }
    // 玩家连败次数
    public StartBattleGameEvent setLose(int lose) {
        params.putInt("lose", lose);
        return this;
    }

    public StartBattleGameEvent setQlayer(String qlayer) {
        params.putString("qlayer", qlayer);
        return this;
    }
    // 机器人用时
    public StartBattleGameEvent setRobotTime(int robot_time) {
        // robot_time uses the same key and int type as in PlayBattleResultEvent.
        params.putInt("robot_time", robot_time);
        return this;
    }
    // 玩家连胜次数
    public StartBattleGameEvent setStreak(int streak) {
        params.putInt("streak", streak);
        return this;
    }
    // 玩家胜利次数
    public StartBattleGameEvent setWin(int win) {
        params.putInt("win", win);
        return this;
    }
}
