/*
 * Keeps a star total per game mode and the last played mode in a KeyValueStore, and publishes
 * totals through LiveData. attach must come first: until then, reads return 0, -1 or UNKNOWN and
 * writes are dropped. addStars stores the mode, computes the reward, adds it to the stored total
 * and posts the new total. getLevelProgress turns a total into a level and leftover stars, using a
 * per-mode cost that grows with level.
 */
package com.minovex.common.utils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.achievement2.KeyValueStore;

import com.minovex.sudoku.GameMode;

public class GameStarManager {

    private KeyValueStore store;

    public GameStarManager() {
    }

    private final MutableLiveData<Integer> liveStars = new MutableLiveData<>();

    public LiveData<Integer> getStarLiveData() {
        return liveStars;
    }


    /**
     * Loads the star count for the saved mode; setValue requires the main thread.
     */
    public void attach(KeyValueStore store) {
        this.store = store;
        GameMode gameMode = GameMode.fromInt(getCurrentMode());
        liveStars.setValue(getStarCount(gameMode));
    }


    /**
     * Skips SIXTEEN and returns the last mode, in getModes() order, with a non-zero total; it
     * returns UNKNOWN when none has stars.
     */
    public int getLastStarMode() {
        if (store != null) {
            int mode = GameMode.UNKNOWN.getValue();
            for (GameMode gameMode : GameMode.getModes()) {
                if (gameMode != GameMode.SIXTEEN) {
                    String key = String.format("normal_game_star_num_%s", gameMode.getName());
                    if (store.getInt(key, 0) != 0) {
                        mode = gameMode.getValue();
                    }
                }
            }
            return mode;
        }
        return GameMode.UNKNOWN.getValue();
    }

    public void setCurrentMode(GameMode gameMode) {
        saveCurrentMode(gameMode.getValue());
    }

    public int getCurrentMode() {
        if (store != null) {
            return store.getInt("normal_game_cur_lv_game_mode", -1);
        }
        return -1;
    }

    /**
     * For example, 10 stored stars plus a 3-star reward saves 13 and posts 13 to liveStars.
     */
    public void addStars(GameMode gameMode, int goalTime, int usedTime, int hintUse) {

        saveCurrentMode(gameMode.getValue());
        int curStar = getStarCount(gameMode);
        int star = calcStarReward(goalTime, usedTime, hintUse);
        saveStarCount(gameMode, curStar + star);
    }

    // 3 stars unless over the goal time with hints used; 1 star when far over time with more than 2 hints
    public int calcStarReward(int goalTime, int usedTime, int hintUse) {
        if (goalTime <= 0) {
            return 0;
        }
        int usedMinutes = (int) Math.ceil(usedTime / 60f);
        int goalMinutes = (int) Math.ceil(goalTime / 60f);
        int star = 3;
        if (usedMinutes > goalMinutes && hintUse != 0) {
            if (usedMinutes > (int) Math.ceil((goalTime * 1.5f) / 60f) && hintUse > 2) {
                star = 1;
            } else {
                star = 2;
            }
        }
        return star;
    }

    public int getStarCount(GameMode gameMode) {
        if (store == null) {
            return 0;
        }
        String key = String.format("normal_game_star_num_%s", gameMode.getName());
        return store.getInt(key, 0);
    }

    public void saveCurrentMode(int mode) {
        if (store == null) {
            return;
        }
        store.putInt("normal_game_cur_lv_game_mode", mode);
    }

    public void saveStarCount(GameMode gameMode, int count) {
        if (store == null) {
            return;
        }
        String key = String.format("normal_game_star_num_%s", gameMode.getName());
        store.putInt(key, count);
        // Posts the count for whatever mode was saved, not only the current one.
        liveStars.postValue(count);
    }


    /**
     * Level is capped at 10, so costs stop growing after level 10, and unlisted modes return -1;
     * for example, EASY level 3 costs 30.
     */
    public int getStarsForLevel(GameMode gameMode, int level) {
        level = Math.min(level, 10);
        if (gameMode == GameMode.SIX) {
            return 20 * level;
        }
        if (gameMode == GameMode.EASY) {
            return 10 * level;
        }
        if (gameMode == GameMode.MEDIUM) {
            return 20 * level;
        }
        if (gameMode == GameMode.HARD) {
            return 30 * level;
        }
        if (gameMode == GameMode.EXPERT) {
            return 50 * level;
        }
        if (gameMode == GameMode.EXTREME) {
            return 50 * level;
        }
        if (gameMode == GameMode.SIXTEEN) {
            return 20 * level;
        }
        return -1;
    }

    /**
     * For EASY with 35 stars, level 1 costs 10 and leaves 25, level 2 costs 20 and leaves 5, and
     * level 3 costs 30, so the result is level 3 with 5 left. A cost of -1 or a non-positive total
     * stops at level 1.
     */
    public LevelProgress getLevelProgress(GameMode gameMode, int remainStarsNum) {
        int level = 1;
        int needStars;
        while (remainStarsNum > 0 && (needStars = getStarsForLevel(gameMode, level)) >= 0 && remainStarsNum >= needStars) {
            remainStarsNum -= needStars;
            level++;
        }
        return new LevelProgress(level, remainStarsNum, gameMode);
    }

    public static class LevelProgress {
        private int level;
        private int remaining;

        private GameMode mode;

        public GameMode getMode() {
            return mode;
        }

        public int getLevel() {
            return level;
        }

        public int getRemaining() {
            return remaining;
        }

        public LevelProgress(int level, int remaining, GameMode mode) {
            this.level = level;
            this.remaining = remaining;
            this.mode = mode;
        }
    }

}
