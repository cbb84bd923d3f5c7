package app.dialog5;

import achievement.SudokuRepository;

public final class ActiveOverDialogBinder {

    /**
     * Sets the package-private presenter from outside the dialog. This must happen before
     * initViews runs for a tower activity.
     */
    public static void setPresenter(ActiveOverDialog dialog, SudokuRepository presenter) {
        dialog.presenter = presenter;
    }


}
