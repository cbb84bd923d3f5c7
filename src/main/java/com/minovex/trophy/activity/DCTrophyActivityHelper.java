package com.minovex.trophy.activity;

import app.sudoku.viewmodel.DailyChallengeViewModel;

/**
 * Sets DCTrophyActivity's injected field.
 */
public final class DCTrophyActivityHelper {
    public static void injectViewModel(DCTrophyActivity instance, DailyChallengeViewModel value) {
        // Assigns the view model straight to the activity's package-visible field, overwriting any
        // earlier value.
        instance.viewModel = value;
    }
}
