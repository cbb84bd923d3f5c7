package com.minovex.data.bean;

import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;

/**
 * What a request to resume a saved game names: the kind of game and which one.
 */
public interface GameResumeMsg {
    String getFrom();

    GameType getGameType();

    SudokuType getSudokuType();

    /**
     * The daily challenge's date, MM/dd/yyyy.
     */
    String getDcDate();

    int getActiveId();

    int getActiveShardId();

    int getActiveLevel();
}
