/*
 * Callback interface for board cell events. Every method receives the Grid of CellDrawable.
 * onCellUpdate takes the same SudokuBoardView.AnimationCallback type that playCellAnimation
 * accepts.
 */
package com.minovex.ui.view;

import com.minovex.data.bean.Grid;
import com.minovex.sudoku.GameMode;

import app.callback3.ActionCallback;

public interface CellEventListener {
    void onCellHighlight(Grid<CellDrawable> grid, int value, int regionType, boolean highlight, boolean animate, boolean soonMark);
    void onCellNote(Grid<CellDrawable> grid, ActionCallback callback);
    void onCellMode(Grid<CellDrawable> grid, int value, int mode, GameMode gameMode);
    void onCellSelect(Grid<CellDrawable> grid, int value, int regionType);
    void onCellUpdate(Grid<CellDrawable> grid, int row, int column, boolean manual, SudokuBoardView.AnimationCallback callback);
}
