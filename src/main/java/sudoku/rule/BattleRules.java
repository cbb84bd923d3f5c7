/*
 * Mistake-limit rules that also pass the game's season progress record to the control's
 * BattleManager module.
 */
package sudoku.rule;

import com.minovex.sudoku.SudokuControl;
import com.minovex.sudoku.rules.GameRulesDescribe;

import app.sudoku.rule.BattleManager;
import app.season.SeasonProgress;

public class BattleRules extends MistakeLimitRules {
    private final SeasonProgress battleBean;
    private BattleManager battleTracker;

    public BattleRules(SeasonProgress battleRecord, GameRulesDescribe describe) {
        super(describe);
        this.battleBean = battleRecord;
    }

    @Override
    public void attachControl(SudokuControl control) {
        super.attachControl(control);
        // The module is looked up once and kept, but the record is handed over again on every
        // attach; a control without the module receives nothing.
        if (battleTracker == null) {
            battleTracker = control.getModule(BattleManager.class);
        }
        if (battleTracker != null) {
            battleTracker.setBattleRecord(battleBean);
        }
    }
}
