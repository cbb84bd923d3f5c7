/*
 * Base listener for sudoku game events that gives every callback it declares an empty or default
 * body, so a subclass overrides only the events it needs. canChangeCell, canApplyCell and
 * isBattleMode all return false unless they are overridden. attachControl stores the SudokuControl
 * that subclasses read through the protected field.
 */
package com.minovex.sudoku.plugin;

import com.minovex.sudoku.SudokuControl;

import app.sudoku.rule.GameEventListener;
import app.sudoku.rule.PluginTag;

public abstract class SudokuPlugin implements GameEventListener {

    /**
     * Null until attachControl runs; subclasses that call into it before attachment would fail.
     */
    protected SudokuControl control;

    @Override
    public void onCellChanged(PluginTag eventSender, int row, int col, int number, boolean isUserAction) {

    }

    @Override
    public void onCellCleared(PluginTag eventSender, int row, int col, int oldNumber) {

    }

    @Override
    public void onGameReset() {

    }

    @Override
    public void onGameExit() {

    }

    @Override
    public void onGameEnd() {

    }

    @Override
    public void onGameStop() {

    }

    /**
     * Default answer for every plugin that does not override it.
     */
    @Override
    public boolean canChangeCell(PluginTag eventSender, int row, int col, int oldNumber) {
        return false;
    }

    @Override
    public boolean canApplyCell(PluginTag eventSender, int row, int col, int newNumber, boolean isUserAction) {
        return false;
    }

    @Override
    public void onGameStart() {

    }

    @Override
    public void onGameResume() {

    }

    @Override
    public void onLayerChanged(int layerCount, int delta) {

    }

    @Override
    public boolean isBattleMode() {
        return false;
    }

    @Override
    public void attachControl(SudokuControl control) {
        this.control = control;
    }

}
