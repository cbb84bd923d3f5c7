/*
 * Gives DailyChallengeFragment its view model by writing the package-private field directly from
 * outside the class.
 */
package profile;

import app.sudoku.viewmodel.DailyChallengeViewModel;

/**
 * Sets DailyChallengeFragment's injected field.
 */
public final class DailyChallengeFragmentInjector {
    public static void setViewModel(DailyChallengeFragment instance, DailyChallengeViewModel value) {
        instance.viewModel = value;
    }
}
