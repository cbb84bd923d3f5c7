/*
 * Sets a DcActivity's presenter field from outside the class by writing the given view model into
 * it.
 */
package com.minovex.ui.dc.activity;

import app.sudoku.viewmodel.DailyChallengeViewModel;

public final class DcActivityBinder {
    public static void setPresenter(DcActivity instance, DailyChallengeViewModel presenter) {
        instance.presenter = presenter;
    }
}
