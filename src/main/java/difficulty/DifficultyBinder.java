/*
 * Assigns a DynamicDifficulty's package-private level source from another class, with no null
 * check.
 */
package difficulty;

import achievement.SudokuRepository;

public final class DifficultyBinder {

    public static void setLevelSource(DynamicDifficulty difficulty, SudokuRepository source) {
        difficulty.levelSource = source;
    }
}
