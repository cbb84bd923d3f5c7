/*
 * Assigns the view model straight to GameResultActivity's package-visible field, overwriting any
 * earlier value.
 */
package com.minovex.ui.activity;

import app.sudoku.viewmodel.GameResultViewModel;

/**
 * Sets GameResultActivity's injected field.
 */
public final class GameResultActivityAccessor {
    public static void setViewModel(GameResultActivity instance, GameResultViewModel value) {
        instance.viewModel = value;
    }
}
