package app.dialog4;

import achievement.SudokuRepository;

public final class ConfigBinder {
    /**
     * Writes the repository into the dialog's callback field; nothing else is set.
     */
    public static void assignConfig(SimulateScoreDialog dialog, SudokuRepository config) {
        dialog.callback = config;
    }
}
