package app.battle.result;

import app.sudoku.viewmodel.DailyChallengeViewModel2;

/**
 * Assigns the package-visible sessionHelper field of DailySudokuResultFragment from outside.
 */
public final class ActiveFieldSetter {
    public static void injectViewModel(DailySudokuResultFragment target, DailyChallengeViewModel2 model) {
        target.sessionHelper = model;
    }
}
