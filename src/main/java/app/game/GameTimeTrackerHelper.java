/*
 * Sets the repository whose games a GameTimeTracker sums during migration.
 */
package app.game;

import achievement.SudokuRepository;

public final class GameTimeTrackerHelper {

    public static void setRecords(GameTimeTracker tracker, SudokuRepository recordsRepository) {
        tracker.gameRecords = recordsRepository;
    }
}
