package com.minovex.data.bean;

import com.minovex.sudoku.GameMode;

import org.joda.time.DateTime;

/**
 * One day of the daily challenge calendar: its game's mode, whether it is finished, and the
 * mistakes and hints it took (-1 hints when unknown).
 */
public class GameRecord {
    /**
     * The calendar day this entry stands for.
     */
    private DateTime dateTime;
    private GameMode gameMode;
    private boolean finished;
    private int mistakeCount;
    /**
     * Check for -1 before showing or summing this; 0 means no hints were used.
     */
    private int hintCount;

    public DateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getMistakeCount() {
        return mistakeCount;
    }

    public void setMistakeCount(int mistakeCount) {
        this.mistakeCount = mistakeCount;
    }

    public int getHintCount() {
        return hintCount;
    }

    public void setHintCount(int hintCount) {
        this.hintCount = hintCount;
    }
}
