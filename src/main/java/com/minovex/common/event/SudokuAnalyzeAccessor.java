package com.minovex.common.event;

import achievement.SudokuRepository;

/**
 * Placed in SudokuAnalyze's package to reach its package-private field from other packages.
 */
public final class SudokuAnalyzeAccessor {

    /**
     * Sets the package-private repository that the game-start event counts games with.
     */
    public static void setSudokuRepository(SudokuAnalyze analyze, SudokuRepository repository) {
        analyze.sudokuRepository = repository;
    }
}
