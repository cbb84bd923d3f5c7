/*
 * Adds a time-based bonus to the game score whenever a digit that does not come from the hint
 * plugin matches the cell's answer, then reports the new score to an optional listener. A score of
 * -1 turns scoring off for that game.
 */
package app.sudoku.rule;

import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.plugin.SudokuPlugin;

import app.callback3.SingleParamCallback;
import app.game.CellGrid;

public class ScorePlugin extends SudokuPlugin {
    private SingleParamCallback<Integer> scoreListener;

    @Override
    public void onCellChanged(PluginTag pluginTag, int row, int col, int num, boolean resetFlag) {
        CellGrid board = control.getCellBoard();
        if (board == null) {
            return;
        }

        CellData cell = board.getCell(row, col);
        boolean isHint = pluginTag.equals(PluginTag.forClass(HintPlugin.class));
        boolean isCorrect = num == cell.getAnswerNum();
        // Hint fills and wrong digits score nothing.
        if (isHint || !isCorrect) {
            return;
        }

        GameData gameData = control.getGameData();
        if (gameData == null || gameData.getScore() == -1) {
            return;
        }

        addTimeBonus(gameData, 0);
        if (scoreListener != null) {
            scoreListener.accept(gameData.getScore());
        }
    }

    public void setScoreListener(SingleParamCallback<Integer> scoreListener) {
        this.scoreListener = scoreListener;
    }

    public void addTimeBonus(GameData gameData, int bonus) {
        // The time is capped at 120, so each mode's bonus has a floor. For example, MEDIUM at time
        // 50 gives 420 - 100 = 320, and at time 300 the cap gives 420 - 240 = 180. Modes not
        // listed get no time bonus, but the extra bonus is still added.
        int time = Math.min(gameData.getTime(), 120);
        int timeBonus;
        GameMode gameMode = gameData.getGameMode();
        if (gameMode == GameMode.SIX) {
            timeBonus = 180 - time;
        } else if (gameMode == GameMode.EASY) {
            timeBonus = 270 - time;
        } else if (gameMode == GameMode.MEDIUM) {
            timeBonus = 420 - 2 * time;
        } else if (gameMode == GameMode.HARD) {
            timeBonus = 760 - 3 * time;
        } else if (gameMode == GameMode.EXPERT) {
            timeBonus = 1120 - 4 * time;
        } else if (gameMode == GameMode.EXTREME) {
            timeBonus = 1320 - 4 * time;
        } else {
            timeBonus = 0;
        }
        gameData.setScore(gameData.getScore() + timeBonus + bonus);
    }
}
