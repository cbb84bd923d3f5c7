/*
 * One static setter assigns the given CalendarViewModel straight to a BattleFragment's viewModel
 * field.
 */
package battlepage;

import app.sudoku.viewmodel.CalendarViewModel;

/**
 * Sets BattleFragment's injected field.
 */
public final class BattleFragmentInjector {
    public static void setViewModel(BattleFragment instance, CalendarViewModel value) {
        instance.viewModel = value;
    }
}
