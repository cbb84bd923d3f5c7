package com.minovex.trophy.activity;

import app.sudoku.viewmodel.ActiveListViewModel;

/**
 * Sets ActiveTrophyActivity's injected field.
 */
public final class ActiveTrophyActivityHelper {
    /**
     * Assigns the view model straight to the activity's package-visible field, overwriting any
     * earlier value.
     */
    public static void injectViewModel(ActiveTrophyActivity instance, ActiveListViewModel value) {
        instance.viewModel = value;
    }
}
