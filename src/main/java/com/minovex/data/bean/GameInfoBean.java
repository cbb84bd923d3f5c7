/*
 * Carries summary figures for a puzzle: completion count and rates as strings, perfect-completion
 * rate and time, remaining time, sudoku type and ice settings. It is a plain Serializable holder
 * with getters and setters and no logic of its own.
 */
package com.minovex.data.bean;

import com.minovex.sudoku.SudokuType;

import java.io.Serializable;

public class GameInfoBean implements Serializable {
    /**
     * Every field except remainTime is package-private, so code in this package can read or write
     * them without the accessors.
     */
    String completeNumber;
    String completeRate;
    String noCompleteRate;
    String perfectCompleteRate;
    int perfectTime;

    private int remainTime;

    /**
     * No default is set, so getSudokuType returns null until setSudokuType is called.
     */
    SudokuType sudokuType;
    int iceNum = 0; // 几冰
    int iceLimitStep = 0;// 多少步冰冻一格

    public String getCompleteNumber() {
        return completeNumber;
    }

    public String getCompleteRate() {
        return completeRate;
    }

    public int getIceLimitStep() {
        return iceLimitStep;
    }

    public int getIceNum() {
        return iceNum;
    }

    public String getNoCompleteRate() {
        return noCompleteRate;
    }

    public String getPerfectCompleteRate() {
        return perfectCompleteRate;
    }

    public int getPerfectTime() {
        return perfectTime;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public SudokuType getSudokuType() {
        return sudokuType;
    }

    public void setCompleteNumber(String completeNumber) {
        this.completeNumber = completeNumber;
    }

    public void setCompleteRate(String completeRate) {
        this.completeRate = completeRate;
    }

    public void setIceLimitStep(int iceLimitStep) {
        this.iceLimitStep = iceLimitStep;
    }

    public void setIceNum(int iceNum) {
        this.iceNum = iceNum;
    }

    public void setNoCompleteRate(String noCompleteRate) {
        this.noCompleteRate = noCompleteRate;
    }

    public void setPerfectCompleteRate(String perfectCompleteRate) {
        this.perfectCompleteRate = perfectCompleteRate;
    }

    public void setPerfectTime(int perfectTime) {
        this.perfectTime = perfectTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public void setSudokuType(SudokuType sudokuType) {
        this.sudokuType = sudokuType;
    }
}
