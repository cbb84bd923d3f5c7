package com.minovex.data.bean;

import com.minovex.sudoku.GameMode;

import app.battle.medal.PuzzleGameDao;

/**
 * A mode and how many games of it were won lately (its level of use).
 */
public class GameModeLevel {
    private GameMode gameMode;
    private int level;

    /**
     * The only place the fields are filled; level takes the query's count for the mode.
     */
    public static GameModeLevel fromRecord(PuzzleGameDao.ModeCount record) {
        GameModeLevel modeLevel = new GameModeLevel();
        modeLevel.gameMode = record.getGameMode();
        modeLevel.level = record.getCounts();
        return modeLevel;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public int getLevel() {
        return level;
    }
}
