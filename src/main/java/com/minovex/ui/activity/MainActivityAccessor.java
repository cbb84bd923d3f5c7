/*
 * Writes a GameViewModel and a SudokuRepository into a MainActivity's package-private fields from
 * outside the instance, with one static setter for each field.
 */
package com.minovex.ui.activity;

import achievement.SudokuRepository;
import app.sudoku.viewmodel.GameViewModel;

/**
 * Sets MainActivity's injected fields.
 */
public final class MainActivityAccessor {
    public static void setViewModel(MainActivity instance, GameViewModel value) {
        instance.viewModel = value;
    }

    public static void setRepository(MainActivity instance, SudokuRepository value) {
        instance.repository = value;
    }
}
