/*
 * Counts wrong entries into GameData and reports the running count to listeners, with a flag
 * telling whether a new mistake caused the report. Each change that leaves a cell holding a value
 * other than its answer raises both the current and the total mistake counts. Start, resume, end
 * and exit resend the count with the flag false. Queries give the limit, the count, whether the
 * last change was wrong, and whether the rule applies to the current game.
 */
package app.sudoku.rule;

import app.callback3.TwoParamCallback;
import app.game.CellGrid;
import com.minovex.active.bean.ActiveQuestionBean;
import com.minovex.common.utils.AdUtil;
import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;
import com.minovex.sudoku.plugin.SudokuPlugin;
import com.minovex.sudoku.rules.GameRulesDescribe;

import java.util.HashSet;
import java.util.Set;

public class MistakeRule extends SudokuPlugin {

    private final Set<TwoParamCallback<Integer, Boolean>> listeners = new HashSet<>();

    /**
     * Reflects only the latest onCellChanged call; a correct or emptied cell resets it.
     */
    boolean hasMistake = false;

    private boolean enabled = true;

    /**
     * Public and non-final, so any code can change the default that getMistakeLimit and onGameEnd
     * use.
     */
    public static int DEFAULT_MISTAKE_LIMIT = 3;

    private void notifyMistakeChange(boolean isAction) {
        GameData gameData = control.getGameData();
        int mistake = gameData.getMistake();
        for (TwoParamCallback<Integer, Boolean> listener : listeners) {
            listener.accept(mistake, isAction);
        }
    }

    @Override
    public void onCellChanged(PluginTag tag, int row, int col, int value, boolean isAction) {
        CellGrid cellBoard = control.getCellBoard();
        GameData data = cellBoard.getGameData();
        CellData cell = cellBoard.getCell(row, col);
        // An empty cell (0) or the correct answer is not a mistake.
        if (cell.getFilledNum() != 0 && cell.getFilledNum() != cell.getAnswerNum()) {

            hasMistake = true;

            data.setMistake(data.getMistake() + 1);
            data.setTotalMistake(data.getTotalMistake() + 1);
            notifyMistakeChange(true);
            // Runs on every mistake, after listeners have seen the new count.
            AdUtil.applyFullNoAds();
        } else {
            hasMistake = false;
        }
    }

    @Override
    public boolean canChangeCell(PluginTag tag, int row, int col, int oldValue) {
        return false;
    }

    @Override
    public void onGameResume() {
        notifyMistakeChange(false);
    }

    @Override
    public boolean canApplyCell(PluginTag tag, int row, int col, int value, boolean isNoteMode) {
        return false;
    }

    @Override
    public void onGameStart() {
        notifyMistakeChange(false);
    }

    @Override
    public boolean isBattleMode() {
        return false;
    }

    @Override
    public void onCellCleared(PluginTag tag, int row, int col, int oldValue) {

    }

    @Override
    public void onGameEnd() {
        GameData gameData = control.getGameData();
        if (gameData == null) {
            return;
        }
        // Under the timed 9x9 limit rule, a count that reached the limit is pulled back by one,
        // e.g. limit 3 and count 3 become 2. Any other rule sets the count to
        // DEFAULT_MISTAKE_LIMIT - 1, which is 2 with the default.
        if (gameData.getDescribe() == GameRulesDescribe.TIME_AND_MISTAKE_LIMIT_9_9 && gameData.getMistake() == gameData.getLimitMistake()) {
            gameData.setMistake(gameData.getLimitMistake() - 1);
        }
        if (gameData.getDescribe() != GameRulesDescribe.TIME_AND_MISTAKE_LIMIT_9_9) {
            gameData.setMistake(DEFAULT_MISTAKE_LIMIT - 1);
        }
        notifyMistakeChange(false);
    }

    @Override
    public void onGameExit() {
        notifyMistakeChange(false);
    }

    public void addMistakeListener(TwoParamCallback<Integer, Boolean> listener) {
        listeners.add(listener);
    }

    public int getMistakeLimit() {
        GameData gameData = control.getGameData();
        if (gameData == null) {
            return DEFAULT_MISTAKE_LIMIT;
        }
        // A limitMistake of -1 means no explicit limit, so the default applies.
        if (gameData.getDescribe() == GameRulesDescribe.TIME_AND_MISTAKE_LIMIT_9_9 && gameData.getLimitMistake() != -1) {
            return gameData.getLimitMistake();
        }
        return DEFAULT_MISTAKE_LIMIT;
    }

    public int getMistakeCount() {
        GameData gameData = control.getGameData();
        if (gameData == null) {
            return 0;
        }
        return gameData.getMistake();
    }

    public boolean isMistake() {
        return hasMistake;
    }

    public boolean isMistakeRuleActive() {
        GameData gameData = control.getGameData();
        if (gameData == null) {
            return enabled;
        }
        // The checks run in order. Ice and guide games never use the rule. The timed limit rule
        // with a non-default limit, an active mistake-limit game, or a battle always does.
        // Otherwise the enabled switch decides, as it also does when no GameData exists.
        if (gameData.isIce()) {
            return false;
        }
        if (gameData.isGuideGame()) {
            return false;
        }
        if (gameData.getDescribe() == GameRulesDescribe.TIME_AND_MISTAKE_LIMIT_9_9 && gameData.getLimitMistake() != ActiveQuestionBean.DEFAULT_NUMBER) {
            return true;
        }
        if (gameData.getDescribe() == GameRulesDescribe.MISTAKE_LIMIT_9_9 && gameData.isActive()) {
            return true;
        }
        if (gameData.isBattle()) {
            return true;
        }
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
