/*
 * Mistake-limit setup whose only end condition is running out of time, read from the SudokuTime
 * module attached to the control.
 */
package sudoku.rule;

import com.minovex.sudoku.SudokuControl;
import com.minovex.sudoku.plugin.SudokuTime;
import com.minovex.sudoku.rules.GameRulesDescribe;

public class CountdownRules extends MistakeLimitRules {
    private SudokuTime timer;

    public CountdownRules(GameRulesDescribe describe) {
        super(describe);
    }

    @Override
    public boolean isGameOver() {
        // Example: a limit of 600 with 600 elapsed leaves 0, which ends the game; mistakes are not
        // considered.
        int remain = board.getGameData().getLimitTime() - timer.getTime();
        return remain <= 0;
    }

    @Override
    public void attachControl(SudokuControl control) {
        super.attachControl(control);
        if (timer == null) {
            timer = control.getModule(SudokuTime.class);
        }
    }
}
