/*
 * Builds screen names for game and success screens by appending a fixed suffix to
 * SudokuAnalyze.buildEventName, taking the types and battle master flag from game data, route
 * messages or win results.
 */
package events2;

import com.minovex.common.event.SudokuAnalyze;
import com.minovex.data.bean.GameData;
import com.minovex.data.bean.GameWin;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;
import com.minovex.ui.activity.MainRoute;

public class GameScreenNames {
    /**
     * Passes null types and a non-master flag; how those nulls are named is decided by
     * SudokuAnalyze.
     */
    public static String getDefaultGameScreen() {
        return buildGameScreen(null, null, false);
    }

    public static String getGameDataScreen(GameData gameData) {
        // A null source returns null rather than the default screen name; getMainMsgGameScreen and
        // getWinScreen do the same.
        if (gameData == null) return null;
        GameType gameType = gameData.getGameType();
        SudokuType sudokuType = gameData.getSudokuType();
        boolean isMaster = gameData.isBattleMaster();

        return buildGameScreen(gameType, sudokuType, isMaster);
    }

    /**
     * The by-type variants always build the non-master name.
     */
    public static String getGameScreenByType(GameType gameType, SudokuType sudokuType) {
        return buildGameScreen(gameType, sudokuType, false);
    }

    public static String buildGameScreen(GameType gameType, SudokuType sudokuType, boolean isMaster) {
        // The suffix is appended directly to the event name, with no separator added here.
        return SudokuAnalyze.buildEventName(gameType, sudokuType, isMaster) + "game_scr";
    }

    public static String getMainMsgGameScreen(MainRoute.MainMsg msg) {
        if (msg == null) return null;
        GameType gameType = msg.getGameType();
        SudokuType sudokuType = msg.getSudokuType();
        boolean isMaster = msg.isBattleMaster();
        return buildGameScreen(gameType, sudokuType, isMaster);
    }

    public static String getWinScreen(GameWin gameWin) {
        if (gameWin == null) return null;
        GameType gameType = gameWin.getGameType();
        SudokuType sudokuType = gameWin.getSudokuType();
        boolean isMaster = gameWin.isBattleMaster();
        return buildSuccessScreen(gameType, sudokuType, isMaster);
    }

    public static String getSuccessScreenByType(GameType gameType, SudokuType sudokuType) {
        return buildSuccessScreen(gameType, sudokuType, false);
    }

    public static String buildSuccessScreen(GameType gameType, SudokuType sudokuType, boolean isMaster) {
        return SudokuAnalyze.buildEventName(gameType, sudokuType, isMaster) + "success_scr";
    }
}
