/*
 * Writes the given repository into a NewGameDialog's package-visible dataProvider field.
 */
package com.minovex.ui.dialog;

import achievement.SudokuRepository;

public final class NewGameDialogBinder {
    public static void setDataProvider(NewGameDialog instance, SudokuRepository provider) {
        instance.dataProvider = provider;
    }
}
