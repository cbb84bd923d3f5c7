package app.battle.result;

import app.sudoku.viewmodel.DailyChallengeViewModel2;

/**
 * Assigns the package-visible viewModel field of DailySudokuResultFragment from outside.
 */
public final class DailySudokuResultFragmentInjector {
    /**
     * Must stay in the fragment's package to reach the package-visible field.
     */
    public static void injectViewModel(DailySudokuResultFragment target, DailyChallengeViewModel2 model) {
        target.viewModel = model;
    }
}
