/*
 * Maps puzzle settings to a GameRulesDescribe, and a describe to a SudokuRules implementation.
 */
package sudoku.rule;

import androidx.annotation.NonNull;

import com.minovex.data.bean.GameData;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;
import com.minovex.sudoku.rules.GameRulesDescribe;

/**
 * 这个类根据题目对应的游戏配置数据和游戏类型, 创建对应的规则类.
 */
public class RulesFactory {
    /**
     * 这个方法根据题目对应的游戏配置数据和游戏类型, 创建对应的规则类.
     *
     * @return 游戏规则.
     */
    @NonNull
    public static SudokuRules createRules(GameData gameData) {
        GameRulesDescribe describe = gameData.getDescribe();
        // Describes without a case, such as the 16x16 and 6x6 mistake-limit ones, get
        // MistakeLimitRules through default. Both step-limit sizes share StepLimitRules, and only
        // battle rules receive the game's battle record.
        switch (describe) {
            case MISTAKE_LIMIT_9_9:
                return new MistakeLimitRules(describe);
            case  COUNTDOWN_9_9:
                return new CountdownRules(describe);
            case TIME_AND_MISTAKE_LIMIT_9_9:
                return new TimeAndMistakeRules(describe);
            case BATTLE_9_9:
                return new BattleRules(gameData.getBattleBean(), describe);
            case STEP_LIMIT_9_9:
            case STEP_LIMIT_16_16:
                return new StepLimitRules(describe);
            default:
                return new MistakeLimitRules(describe);
        }
    }

    /**
     * Picks a describe from the total cell count. An ICE source always gets a step-limit describe:
     * 16x16 when length equals that describe's getAllCol()*getAllRow(), otherwise 9x9. Other
     * sources match the 16x16 and 6x6 mistake-limit sizes by the same product; only a length
     * matching neither consults gameType, giving BATTLE_9_9 for battles and MISTAKE_LIMIT_9_9
     * otherwise.
     */
    public static GameRulesDescribe resolveRules(int length, GameType gameType, SudokuType sourceType) {
        if (sourceType == SudokuType.ICE) {
            if(length == GameRulesDescribe.STEP_LIMIT_16_16.getAllCol()*GameRulesDescribe.STEP_LIMIT_16_16.getAllRow()) {
                return GameRulesDescribe.STEP_LIMIT_16_16;
            }
            return GameRulesDescribe.STEP_LIMIT_9_9;
        }
        if(length == GameRulesDescribe.MISTAKE_LIMIT_16_16.getAllCol()* GameRulesDescribe.MISTAKE_LIMIT_16_16.getAllRow()){
            return GameRulesDescribe.MISTAKE_LIMIT_16_16;
        }
        if(length == GameRulesDescribe.MISTAKE_LIMIT_6_6.getAllCol()* GameRulesDescribe.MISTAKE_LIMIT_6_6.getAllRow()){
            return GameRulesDescribe.MISTAKE_LIMIT_6_6;
        }
        if (gameType == GameType.BATTLE) {
            return GameRulesDescribe.BATTLE_9_9;
        }
        return GameRulesDescribe.MISTAKE_LIMIT_9_9;
    }
}
