/*
 * Implements SudokuBoardView so SudokuControl can run without drawing anything. The controller
 * registers its cell listener, and tap passes a row and column straight to it. Callbacks for cell
 * animations, notes and numbers run at once on the calling thread, so steps that wait on them
 * finish within the same dispatch. loadGame, markCell and pause keep their last argument in public
 * fields for tests to read. The other view methods do nothing.
 */
package com.minovex.sudoku;

import com.minovex.data.bean.GameData;
import com.minovex.sudoku.GameMode;
import com.minovex.ui.view.SudokuBoardView;

import app.callback3.ActionCallback;

/**
 * A board view for tests: taps go to the controller's click listener, animations end at once, and
 * the last loaded game and the last message shown on a cell are kept.
 */
public class TestBoardView implements SudokuBoardView {
    /**
     * Last game passed to loadGame; null until one is loaded.
     */
    public GameData game;
    /**
     * Message id from the latest markCell; 0 until one arrives, and never reset.
     */
    public int message;
    /**
     * Last value passed to pause.
     */
    public boolean paused;
    private CellClickListener clickListener;

    /**
     * Only works once setOnSudokuClickListener has stored a listener.
     */
    public void tap(int row, int col) {
        clickListener.onCellClick(row, col);
    }

    @Override
    public void setOnSudokuClickListener(CellClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void loadGame(GameData gameData, int row, int col) {
        game = gameData;
    }

    @Override
    public void markCell(int row, int column, int messageId) {
        message = messageId;
    }

    @Override
    public void pause(boolean pause) {
        paused = pause;
    }

    @Override
    public void playCellAnimation(int row, int column, boolean ice, AnimationCallback callback) {
        // Calls start, then complete, with no delay, so the controller continues at once.
        callback.onStart();
        callback.onComplete();
    }

    @Override
    public void setCellNote(int row, int col, ActionCallback callback) {
        // Runs the callback immediately instead of updating a drawn cell.
        callback.invoke();
    }

    @Override
    public void setCellNumber(int row, int col, ActionCallback callback) {
        // Runs the callback immediately, as for notes.
        callback.invoke();
    }

    @Override
    public void setInteractive(boolean interactive, int number, boolean invalidate) {
    }

    @Override
    public void setGameMode(int row, int col, GameMode gameMode) {
    }

    @Override
    public void selectCell(int row, int col) {
    }

    @Override
    public void highlightNumber(int number, boolean notify, int duration) {
    }

    @Override
    public void highlightCell(int row, int col, boolean rowComplete, boolean colComplete, boolean blockComplete) {
    }

    @Override
    public void showMistakes(boolean show, int number) {
    }

    @Override
    public void selectRange(int blockRow, int blockCol, int cellRow, int cellCol) {
    }

    @Override
    public void reset() {
    }
}
