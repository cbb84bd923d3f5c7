/*
 * Standard rule set: the game ends once the mistake module reports a mistake at or above its
 * limit. Progress checks treat fixed cells as correct and compare each editable cell's filled
 * digit with its answer. setGameData wraps the puzzle in a CellGrid and attachControl fetches the
 * MistakeRule module; every check except the size getters reads one or both, so both calls must
 * come first.
 */
package sudoku.rule;

import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;
import com.minovex.sudoku.SudokuControl;
import com.minovex.sudoku.rules.GameRulesDescribe;

import java.util.Arrays;
import java.util.List;

import app.sudoku.rule.MistakeRule;
import app.game.CellGrid;

public class MistakeLimitRules implements SudokuRules {
    protected CellGrid board;

    protected MistakeRule mistakeCounter;
    protected final int cellRow;
    protected final int cellCol;
    private final int blockRow;
    private final int blockCol;

    /**
     * Reused between calls to getDigitCounts and reallocated only when the required length
     * changes.
     */
    protected int[] digitCounts;

    public MistakeLimitRules(GameRulesDescribe describe) {
        cellRow = describe.getCellRow();
        cellCol = describe.getCellCol();
        blockRow = describe.getBlockRow();
        blockCol = describe.getBlockCol();
    }

    @Override
    public boolean isGameOver() {
        // An inactive mistake rule or a guide game never ends. Otherwise, with a limit of 3, a
        // current mistake at count 3 ends the game while count 2 does not.
        if (!mistakeCounter.isMistakeRuleActive()) {
            return false;
        }
        if (board.getGameData().isGuideGame()) {
            return false;
        }
        boolean mistake = mistakeCounter.isMistake() && mistakeCounter.getMistakeCount() >= mistakeCounter.getMistakeLimit();
        return mistake;
    }

    @Override
    public boolean isRowFilled(int index) {
        CellData[] column = board.getColumn(index);
        for (CellData cell : column) {
            if (cell.isCanEdit() && cell.getAnswerNum() != cell.getFilledNum()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isColumnFilled(int index) {
        CellData[] row = board.getRow(index);
        for (CellData cell : row) {
            if (cell.isCanEdit() && cell.getAnswerNum() != cell.getFilledNum()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int[] getDigitCounts() {
        // Slot n-1 counts the cells showing digit n; the length is getCellRow()*getCellCol().
        int digitCount = getCellRow() * getCellCol();

        // The same array is returned each time, so a caller keeping an earlier result sees it
        // overwritten.
        if (digitCounts == null || digitCounts.length != digitCount) {
            digitCounts = new int[digitCount];
        } else {
            Arrays.fill(digitCounts, 0);
        }

        for (CellData cell : board.getCellDataList()) {
            int num;
            // Fixed cells count their answer. An editable cell counts only when filled correctly:
            // answer 5 filled with 7 adds nothing, while filled with 5 it adds to slot 4.
            if (cell.isCanEdit()) {
                if (cell.getFilledNum() == cell.getAnswerNum()) {
                    num = cell.getFilledNum();
                } else {
                    num = 0;
                }
            } else {
                num = cell.getAnswerNum();
            }
            // Digits outside 1..length are skipped, including the 0 given to wrong or empty cells.
            if (num > 0 && num <= digitCount) {
                digitCounts[num - 1]++;
            }
        }
        return digitCounts;
    }

    @Override
    public int getBlockRow() {
        return blockRow;
    }

    @Override
    public boolean isSolved(boolean success) {
        // The parameter is ignored; the puzzle counts as solved when no editable cell differs from
        // its answer, which includes a grid with no editable cells.
        for (CellData cell : board.getCellDataList()) {
            if (cell.isCanEdit() && cell.getFilledNum() != cell.getAnswerNum()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getBlockCol() {
        return blockCol;
    }

    @Override
    public void attachControl(SudokuControl control) {
        if (mistakeCounter == null) {
            mistakeCounter = control.getModule(MistakeRule.class);
        }
    }

    @Override
    public boolean isBlockFilled(int row, int col) {
        CellData[] cells = board.getBlockCells(row, col);
        for (CellData cell : cells) {
            if (cell.isCanEdit() && cell.getAnswerNum() != cell.getFilledNum()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getCellRow() {
        return cellRow;
    }

    @Override
    public void setGameData(GameData data) {
        // A new CellGrid is built only for a different GameData object; passing the same instance
        // keeps the current grid.
        if (board == null || board.getGameData() != data) {
            board = new CellGrid(data);
        }
    }

    @Override
    public int getCellCol() {
        return cellCol;
    }
}
