package com.minovex.data.bean;

import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.SudokuType;

/**
 * One puzzle taken from a question bank: its id, the question string (one letter a cell, upper
 * case a given, lower case a cell to fill), the killer cage ids, and the layer and index it came
 * from.
 */
public class QuestionBean {
    private String id;
    private String question;
    private String killerGroup;
    private GameMode gameMode;
    private SudokuType sudokuType;
    private int layer;
    private int level;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * One letter a cell, so a 9 by 9 board gives 81 letters. Case carries whether a cell is given,
     * so changing the case of the string changes the puzzle.
     */
    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getKillerGroup() {
        return killerGroup;
    }

    public void setKillerGroup(String killerGroup) {
        this.killerGroup = killerGroup;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public SudokuType getSudokuType() {
        return sudokuType;
    }

    public void setSudokuType(SudokuType sudokuType) {
        this.sudokuType = sudokuType;
    }

    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
