/*
 * Assigns a result view model to a ResultFragment's package-visible viewModel field.
 */
package app.battle.result;

import app.sudoku.viewmodel.GameResultViewModel;

public final class ResultBindings {
    public static void bindModel(ResultFragment fragment, GameResultViewModel viewModel) {
        fragment.viewModel = viewModel;
    }
}
