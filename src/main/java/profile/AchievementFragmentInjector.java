/*
 * Sets the package-private viewModel field directly, which works only because it shares the
 * fragment's package.
 */
package profile;

import app.sudoku.viewmodel.RecordListViewModel;

/**
 * Sets AchievementFragment's injected field.
 */
public final class AchievementFragmentInjector {
    public static void setViewModel(AchievementFragment instance, RecordListViewModel value) {
        instance.viewModel = value;
    }
}
