package app.sudoku.rule;

import achievement.SudokuRepository;

public final class LoggerInjector {
    /**
     * Sets StartPlugin's package-private logger field from outside the class.
     */
    public static void injectLogger(StartPlugin object, SudokuRepository repository) {
        object.logger = repository;
    }
}
