package app.sudoku.rule;

import achievement.SudokuRepository;

/**
 * Lives in StartPlugin's package, which is what lets it reach the package-private field.
 */
public final class StartPluginInjector {
    /**
     * Sets StartPlugin's package-private sudokuRepository field from outside the class.
     */
    public static void injectSudokuRepository(StartPlugin object, SudokuRepository repository) {
        object.sudokuRepository = repository;
    }
}
