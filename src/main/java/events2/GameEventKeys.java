/*
 * Builds analytics event key strings for game screens, battle tickets and replays, using Locale.US
 * formatting so keys do not vary with the device locale.
 */
package events2;

import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;

import java.util.Locale;

public class GameEventKeys {

    public static String getFailTicketsKey(boolean isMaster) {
        return isMaster ? "battle_master_fail_tickets" : "battle_fail_tickets";
    }

    public static String getSuccessTicketsKey(boolean isMaster) {
        return isMaster ? "battle_master_success_tickets" : "battle_success_tickets";
    }

    public static String getSuccessReplayKey(SudokuType type) {
        // The sudoku event name is inserted as is, not lowercased.
        return String.format(Locale.US, "ds_%s_success_replay", type.getEventName());
    }

    public static String getGameScrPropKey(GameType gameType, SudokuType sudokuType) {
        return buildEventKey(gameType, sudokuType, false, "game_scr_prop");
    }

    public static String getGamePlayKey(GameType gameType, SudokuType sudokuType, boolean isMaster) {
        return buildEventKey(gameType, sudokuType, isMaster, "game_play");
    }

    public static String getGameResultKey(GameType gameType, SudokuType sudokuType, boolean isMaster) {
        return buildEventKey(gameType, sudokuType, isMaster, "game_result");
    }

    public static String getGameRevivalKey(GameType gameType, SudokuType sudokuType) {
        return buildEventKey(gameType, sudokuType, false, "game_revival");
    }

    public static String getHintKey(GameType gameType, SudokuType sudokuType) {
        return buildEventKey(gameType, sudokuType, false, "hint");
    }

    /**
     * Null types default to NORMAL, and "_master" is added only for BATTLE with isMaster set. For
     * example, with a game name that lowercases to g and a sudoku name s, a BATTLE master
     * game_play key is "g_master_s_game_play". Only the game name is lowercased.
     */
    public static String buildEventKey(GameType gameType, SudokuType sudokuType, boolean isMaster, String format) {
        gameType = gameType == null ? GameType.NORMAL : gameType;
        sudokuType = sudokuType == null ? SudokuType.NORMAL : sudokuType;
        String separator = gameType == GameType.BATTLE && isMaster ? "_master" : "";
        String gt = gameType.getEventName().toLowerCase(Locale.US);
        String st = sudokuType.getEventName();
        return String.format(Locale.US, "%s%s_%s_%s", gt, separator, st, format);
    }
}
