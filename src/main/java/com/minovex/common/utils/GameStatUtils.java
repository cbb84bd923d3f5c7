/*
 * Keeps two player counters in the KeyValueStore: games started today and a run of consecutive
 * active days, each with a timestamp used to reset it. recordGameStart is the writer, called once
 * per started game. getDailyGameNum and getActiveDayNum read the counters and also reset them once
 * a day has passed. Active days count only from install day 3 onward.
 */
package com.minovex.common.utils;

import com.minovex.AppConfig;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;

import app.achievement2.KeyValueStore;
import app.res.ServiceLocator;

public class GameStatUtils {
  /**
   * Returns the run of consecutive active days before today. A gap of more than one day since the
   * last active stamp resets the stored run to 0. When today is already counted, one is
   * subtracted: with a stored 4, last active today gives 3, yesterday gives 4, and three days ago
   * gives 0.
   */
  public static int getActiveDayNum() {
    if (AppConfig.INSTANCE.getInstallDay() < 3) {
      return 0;
    }
    KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
    long lastTime = keyValueStore.getLong("key_active_day_time", 0L);
    int diff = TimeUtils.daysBetween(lastTime, System.currentTimeMillis());
    if (diff > 1) {
      keyValueStore.putInt("key_user_active_day_num", 0);
    }
    int activeDayNum = keyValueStore.getInt("key_user_active_day_num", 0);
    if (diff == 0 && activeDayNum > 0) {
      activeDayNum--;
    }
    return activeDayNum;
  }

  /**
   * The first call on a new day resets the counter to 0 and stamps the current time, so the stored
   * count belongs to today.
   */
  public static int getDailyGameNum() {
    KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
    boolean isToday = TimeUtils.isToday(keyValueStore.getLong("key_daily_game_num_time", 0L));
    if (!isToday) {
      keyValueStore.putInt("key_daily_game_num", 0);
      keyValueStore.putLong("key_daily_game_num_time", System.currentTimeMillis());
    }
    return keyValueStore.getInt("key_daily_game_num", 0);
  }

  /**
   * Increments today's game count. On the first game of a day, from install day 3, it also extends
   * the active-day run: a run of 4 last active yesterday becomes 5, while a run last active two
   * days ago restarts at 1. The previous active stamp is kept under key_last_active_day_time.
   */
  public static void recordGameStart(GameMode gameMode, GameType gameType, int dailyDayIndex) {
    KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
    int dayNum  = getDailyGameNum();
    keyValueStore.putInt("key_daily_game_num", dayNum+1);
    long lastActiveDate = keyValueStore.getLong("key_active_day_time", 0L);
    int dayNUm = AppConfig.INSTANCE.getInstallDay();
    boolean isToday = TimeUtils.isToday(lastActiveDate);
    if (!isToday && dayNUm >= 3) {
      int activeDayNum = getActiveDayNum() + 1;
      keyValueStore.putInt("key_user_active_day_num", activeDayNum);
      keyValueStore.putLong("key_last_active_day_time", lastActiveDate);
      keyValueStore.putLong("key_active_day_time", System.currentTimeMillis());
    }
  }

  /**
   * Stores the count under a key containing the mode name, key_<name>_layer_bottom_fail_num, so
   * each mode keeps its own value.
   */
  public static void saveBottomFailNum(GameMode gameMode, int bottomDailyFailNum) {
    KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
    keyValueStore.putInt(String.format("key_%s_layer_bottom_fail_num", gameMode.getName()), bottomDailyFailNum);
  }

  /**
   * Stored per mode in the same way, under key_<name>_layer_top_win_num.
   */
  public static void saveTopWinNum(GameMode gameMode, int topLevelWinNum) {
    KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
    keyValueStore.putInt(String.format("key_%s_layer_top_win_num", gameMode.getName()), topLevelWinNum);
  }

}
