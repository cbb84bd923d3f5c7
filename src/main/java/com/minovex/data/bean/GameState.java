/*
 * Holds one daily challenge day's state through plain setters and getters, and converts it into a
 * DailyChallengeRecord with toMessage. Field names do not match the record's: value becomes the
 * record id, label the date, position the level and count the state.
 */
package com.minovex.data.bean;

import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.SudokuType;

import app.room.entity.DailyChallengeRecord;

/**
 * The state of one day's daily challenge: its record id, date label, question layer (limit) and
 * index (position), mode, and state (count; 15 when won).
 */
public class GameState {
    private int value;
    private String label;
    private int position;
    private int limit;
    private int count;
    private GameMode mode;
    /**
     * Can stay null; toMessage then stores SudokuType.NORMAL's value.
     */
    private SudokuType type;

    /**
     * limit is not copied into the record. mode has to be set before this call because its value
     * is read directly, with no fallback. A null type is stored as NORMAL.
     */
    public static DailyChallengeRecord toMessage(GameState state) {
        DailyChallengeRecord record = new DailyChallengeRecord();
        record.setRecordId(state.value);
        record.setDate(state.label);
        record.setLevel(state.position);
        record.setMode(state.mode.getValue());
        record.setState(state.count);
        record.setSudokuType(state.type == null ? SudokuType.NORMAL.getValue() : state.type.getValue());
        return record;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public GameMode getMode() {
        return mode;
    }

    public void setMode(GameMode mode) {
        this.mode = mode;
    }

    public SudokuType getType() {
        return type;
    }

    public void setType(SudokuType type) {
        this.type = type;
    }
}
