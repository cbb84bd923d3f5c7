/*
 * Contract each rule set fulfils: game-over and solved tests, filled checks for lines and blocks,
 * per-digit counts and grid sizes. The implementations here need setGameData and attachControl
 * before any query.
 */
package sudoku.rule;

import com.minovex.data.bean.GameData;
import com.minovex.sudoku.SudokuControl;

/**
 * 这个类是游戏规则类.
 * 其中包含了一个游戏所需要的核心规则的算法.
 */
public interface SudokuRules {

    boolean isGameOver();

    boolean isRowFilled(int index);

    boolean isColumnFilled(int index);

    int[] getDigitCounts();

    int getBlockRow();

    boolean isSolved(boolean success);

    int getBlockCol();

    void attachControl(SudokuControl control);

    boolean isBlockFilled(int row, int col);

    int getCellRow();

    void setGameData(GameData data);

    int getCellCol();
}
