package app.dialog4;

import achievement.SudokuRepository;

public final class ConfigBinder {
    /**
     * Writes the repository into the dialog's sudokuRepository field; nothing else is set.
     */
    public static void assignSudokuRepository(SimulateScoreDialog dialog, SudokuRepository repository) {
        dialog.sudokuRepository = repository;
    }
}
