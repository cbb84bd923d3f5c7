/*
 * Assigns each of HomeActivity's four package-visible view-model fields from outside the class,
 * with one setter per field. Each call overwrites whatever the field held.
 */
package com.minovex.ui.activity;

import app.sudoku.viewmodel.CalendarViewModel;
import app.sudoku.viewmodel.DailyChallengeViewModel2;
import app.sudoku.viewmodel.DailyChallengeViewModel;
import ui.viewmodel.LiveValueViewModel;

/**
 * Sets HomeActivity's injected fields.
 */
public final class HomeActivityAccessor {
    /**
     * homeViewModel holds a DailyChallengeViewModel, which is kept apart from the
     * DailyChallengeViewModel2 set below.
     */
    public static void setHomeViewModel(HomeActivity instance, DailyChallengeViewModel value) {
        instance.homeViewModel = value;
    }

    public static void setDailyChallengeViewModel2(HomeActivity instance, DailyChallengeViewModel2 value) {
        instance.dailyChallengeViewModel2 = value;
    }

    public static void setCalendarViewModel(HomeActivity instance, CalendarViewModel value) {
        instance.calendarViewModel = value;
    }

    public static void setLiveValueViewModel(HomeActivity instance, LiveValueViewModel value) {
        instance.liveValueViewModel = value;
    }
}
