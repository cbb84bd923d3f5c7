/*
 * Writes a GameViewModel and a DailyChallengeViewModel into a SplashActivity's package-private
 * fields from outside the instance, with one static setter for each.
 */
package com.minovex.ui.activity;

import app.sudoku.viewmodel.DailyChallengeViewModel;
import app.sudoku.viewmodel.GameViewModel;

/**
 * Sets SplashActivity's injected fields.
 */
public final class SplashActivityAccessor {
    public static void setViewModel(SplashActivity instance, GameViewModel value) {
        instance.viewModel = value;
    }

    public static void setHomeViewModel(SplashActivity instance, DailyChallengeViewModel value) {
        instance.homeViewModel = value;
    }
}
