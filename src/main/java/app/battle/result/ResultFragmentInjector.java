/*
 * Assigns the fragment's package-private view model from outside the fragment.
 */
package app.battle.result;

import app.sudoku.viewmodel.GameResultViewModel;

public final class ResultFragmentInjector {

    public static void setViewModel(BattleResultFragment fragment, GameResultViewModel vm) {
        fragment.viewModel = vm;
    }
}
