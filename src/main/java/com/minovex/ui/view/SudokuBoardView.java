/*
 * Interface for the board. loadGame takes GameData, a mode and a header height. A registered
 * CellClickListener receives the row and column of a tap. playCellAnimation and
 * CellEventListener.onCellUpdate both take AnimationCallback, whose onStart and onComplete are the
 * only signals it defines.
 */
package com.minovex.ui.view;

import com.minovex.data.bean.GameData;
import com.minovex.sudoku.GameMode;

import app.callback3.ActionCallback;

public interface SudokuBoardView {

    void setInteractive(boolean interactive, int reason, boolean invalidate);

    void setGameMode(int value, int regionType, GameMode gameMode);

    void setCellNote(int value, int regionType, ActionCallback callback);

    void setCellNumber(int value, int regionType, ActionCallback callback);

    void playCellAnimation(int row, int column, boolean userEvent, AnimationCallback callback);

    void selectCell(int value, int regionType);

    void highlightNumber(int value, boolean notifyClient, int regionType);

    void highlightCell(int value, int regionType, boolean notifyClient, boolean shouldMark, boolean isSelected);

    void markCell(int row, int column, int highlightMask);

    void setOnSudokuClickListener(CellClickListener listener);

    void loadGame(GameData gameData, int mode, int initHeaderHeight);

    void showMistakes(boolean showMistakes, int mistakesId);

    void selectRange(int row, int column, int region, int subRegion);

    void pause(boolean start);

    void reset();

    /**
     * Single-method interface, so a lambda can serve as the listener.
     */
    interface CellClickListener {
        void onCellClick(int row, int column);
    }

    /**
     * Both methods take no arguments and return nothing, so the callback carries no result data.
     */
    interface AnimationCallback {
        void onStart();

        void onComplete();
    }
}
