/*
 * Rule set for step-limited play tracked by the IceRule module: the player wins when no ice
 * remains and loses when steps run out with ice left. Its cell checks compare editable cells with
 * their answers, as the mistake-limit rules do, and it has no mistake limit. setGameData and
 * attachControl must run before the queries that read the grid or the module.
 */
package sudoku.rule;

import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;
import com.minovex.sudoku.SudokuControl;
import com.minovex.sudoku.rules.GameRulesDescribe;

import java.util.List;

import app.sudoku.rule.IceRule;
import app.game.CellGrid;

/**
 * 这个类是游戏规则类.
 * 其中包含了一个游戏所需要的核心规则的算法.
 */
public class StepLimitRules implements SudokuRules {
    protected CellGrid board;
    protected IceRule stepCounter;

    private final int cellRow;
    private final int cellCol;

    private final int blockRow;
    private final int blockCol;

    public StepLimitRules(GameRulesDescribe describe) {
        cellRow = describe.getCellRow();
        cellCol = describe.getCellCol();
        blockRow = describe.getBlockRow();
        blockCol = describe.getBlockCol();
    }

    @Override
    public boolean isGameOver() {
        // Zero steps with 2 ice left ends the game; zero steps with no ice left does not, since
        // that state counts as solved.
        return stepCounter.getRemainingStep() <= 0 && stepCounter.getRemainingIce() > 0;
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
        int digitCount = getCellRow() * getCellCol();
        // A fresh array is built on each call, so earlier results are never overwritten.
        int[] digitCounts = new int[digitCount];
        for (CellData cell : board.getCellDataList()) {
            // -1 marks an editable cell that is empty or wrong, and any value outside 1..length is
            // skipped; fixed cells always count their answer.
            int num = -1;
            if (cell.isCanEdit()) {
                if (cell.getAnswerNum() == cell.getFilledNum()) {
                    num = cell.getAnswerNum();
                }
            } else {
                num = cell.getAnswerNum();
            }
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
        // Depends only on the ice count; the parameter and the cell values are ignored.
        return stepCounter.getRemainingIce() <= 0;
    }

    @Override
    public int getBlockCol() {
        return blockCol;
    }

    @Override
    public void attachControl(SudokuControl control) {
        // Looked up on the first attach and kept afterwards.
        if (stepCounter == null) {
            stepCounter = control.getModule(IceRule.class);
        }
    }

    @Override
    public boolean isBlockFilled(int row, int col) {
        // True when every editable cell in the block at (row, col) holds its answer; a block of
        // only fixed cells is always filled.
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
        // Rebuilt only when given a different GameData instance.
        if (board == null || board.getGameData() != data) {
            board = new CellGrid(data);
        }
    }

    @Override
    public int getCellCol() {
        return cellCol;
    }
}
