/*
 * Lets code in this package set a StartupTask's package-private repository field directly.
 */
package app.res;

import achievement.SudokuRepository;

public final class StartupTaskUtils {
   public static void setSudokuRepository(StartupTask t, SudokuRepository v) {
     t.sudokuRepository = v;
   }
}
