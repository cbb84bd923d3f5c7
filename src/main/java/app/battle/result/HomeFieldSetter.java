/*
 * Static helpers that assign HomeFragment's three package-visible view model fields from outside,
 * so its observers, refresh logic and daily-challenge flow have their models before they run.
 */
package app.battle.result;

import ui.viewmodel.LiveValueViewModel;

import app.sudoku.viewmodel.DailyChallengeViewModel;
import app.sudoku.viewmodel.DailyChallengeViewModel2;

public final class HomeFieldSetter {
    public static void injectHomeViewModel(HomeFragment target, DailyChallengeViewModel2 model) {
        target.homeViewModel = model;
    }

    public static void injectDcModel(HomeFragment target, DailyChallengeViewModel model) {
        target.dcManager = model;
    }

    public static void injectQuaneRioModel(HomeFragment target, LiveValueViewModel model) {
        target.quaneRioManager = model;
    }
}
