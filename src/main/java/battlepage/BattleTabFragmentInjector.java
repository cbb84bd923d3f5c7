/*
 * Assigns a CalendarViewModel to BattleTabFragment's viewModel field, which onCreateView
 * dereferences, so it must be set before the view exists.
 */
package battlepage;

import app.sudoku.viewmodel.CalendarViewModel;

/**
 * Sets BattleTabFragment's injected field.
 */
public final class BattleTabFragmentInjector {
    public static void setViewModel(BattleTabFragment instance, CalendarViewModel value) {
        instance.viewModel = value;
    }
}
