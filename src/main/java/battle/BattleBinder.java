/*
 * Static setters that write a given BattleSeasonDao or SudokuRepository straight into a
 * BattleManager's package-visible injected fields.
 */
package battle;

import app.battle.medal.BattleSeasonDao;
import achievement.SudokuRepository;

public final class BattleBinder {

    public static void setBattleSeasonDao(BattleManager obj, BattleSeasonDao arg) {
        obj.battleSeasonDao = arg;
    }

    public static void setSudokuRepository(BattleManager obj, SudokuRepository arg) {
        obj.sudokuRepository = arg;
    }
}
