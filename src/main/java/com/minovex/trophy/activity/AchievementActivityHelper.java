package com.minovex.trophy.activity;

import app.sudoku.viewmodel.RecordListViewModel;

/**
 * Sets AchievementActivity's injected field.
 */
public final class AchievementActivityHelper {
    /**
     * Assigns the view model straight to the activity's package-visible field, overwriting any
     * earlier value.
     */
    public static void injectViewModel(AchievementActivity instance, RecordListViewModel value) {
        instance.viewModel = value;
    }
}
