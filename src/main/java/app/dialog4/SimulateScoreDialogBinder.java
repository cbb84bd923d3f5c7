package app.dialog4;

import achievement.SudokuRepository;

public final class SimulateScoreDialogBinder {
    /**
     * Writes the repository into the dialog's sudokuRepository field; nothing else is set.
     */
    public static void assignSudokuRepository(SimulateScoreDialog dialog, SudokuRepository repository) {
        // Assigned as given, with no null check.
        dialog.sudokuRepository = repository;
    }
}
