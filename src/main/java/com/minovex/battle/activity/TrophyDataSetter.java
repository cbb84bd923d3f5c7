/*
 * Writes the activity's package-visible viewModel straight into the field, with no checks on
 * either argument.
 */
package com.minovex.battle.activity;

import app.sudoku.viewmodel.CalendarViewModel;

/**
 * Sets BattleTrophyActivity's injected field.
 */
public final class TrophyDataSetter {
    public static void setViewModel(BattleTrophyActivity instance, CalendarViewModel value) {
        instance.viewModel = value;
    }
}
