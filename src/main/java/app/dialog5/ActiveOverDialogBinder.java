package app.dialog5;

import achievement.SudokuRepository;

public final class ActiveOverDialogBinder {

    /**
     * Sets the package-private sudokuRepository from outside the dialog. This must happen before
     * initViews runs for a tower activity.
     */
    public static void setSudokuRepository(ActiveOverDialog dialog, SudokuRepository repository) {
        dialog.sudokuRepository = repository;
    }


}
