/*
 * Ends the game when either the mistake limit or the time limit is reached, each counting only
 * while its rule is active.
 */
package sudoku.rule;

import com.minovex.data.bean.GameData;
import com.minovex.sudoku.SudokuControl;
import com.minovex.sudoku.plugin.SudokuTime;
import com.minovex.sudoku.rules.GameRulesDescribe;

public class TimeAndMistakeRules extends MistakeLimitRules {
    private SudokuTime timer;

    public TimeAndMistakeRules(GameRulesDescribe describe) {
        super(describe);
    }

    @Override
    public boolean isGameOver() {
        // With both rules inactive the game never ends, and a guide game never ends either.
        if (!mistakeCounter.isMistakeRuleActive() && !timer.isTimeLimitedActive()) {
            return false;
        }
        // 先判断次数达到上限.
        GameData gameData = board.getGameData();
        if (board.getGameData().isGuideGame()) {
            return false;
        }

        // The limit comes from the game data rather than the mistake module; a limit of 3 reached
        // by a current mistake at count 3 ends the game.
        boolean mistake = mistakeCounter.isMistakeRuleActive() && mistakeCounter.isMistake() && mistakeCounter.getMistakeCount() >= gameData.getLimitMistake();
        // 再判断时间达到上限.
        boolean timeFail = timer.isTimeLimitedActive() && (gameData.getLimitTime() - timer.getTime()) <= 0;

        // Either failure ends the game; a time limit of 300 with 300 elapsed gives 0, which
        // already counts as out of time.
        return mistake || timeFail;
    }

    @Override
    public void attachControl(SudokuControl control) {
        super.attachControl(control);
        if (timer == null) {
            timer = control.getModule(SudokuTime.class);
        }
    }
}
