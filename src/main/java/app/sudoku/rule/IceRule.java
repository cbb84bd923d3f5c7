/*
 * Tracks ice cells and a step budget for ice puzzles. Each change that leaves a filled cell spends
 * one step. A correct entry counts down the ice on every cell of that row and column, thawing
 * those that reach zero. The counters are mirrored into GameData, so onGameExit can rebuild them,
 * while start and resume reset them from the puzzle limits. Listeners get the remaining ice with
 * the ice limit, and the remaining steps.
 */
package app.sudoku.rule;

import app.callback3.SingleParamCallback;
import app.callback3.TwoParamCallback;
import app.game.CellGrid;
import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;
import com.minovex.sudoku.SudokuControl;
import com.minovex.sudoku.plugin.SudokuPlugin;

import java.util.HashSet;
import java.util.Set;

public class IceRule extends SudokuPlugin {

    private int mQLIce = 0;// 剩余冰块
    private int mFixNum = 0;// 已解决冰块
    private int mCurStep = 0;// 当前步数
    private int mQLIStep = 0;// 剩余冰块步数

    /**
     * Both listener sets are HashSets: a duplicate registers once and call order is unspecified.
     */
    private Set<SingleParamCallback<Integer>> mIceStepListeners = new HashSet<>();

    private Set<TwoParamCallback<Integer, Integer>> mIceListeners = new HashSet<>();

    private GameData getGameData() {
        return control.getGameData();
    }

    /**
     * Sends remaining ice with the total ice limit; nothing is sent when no GameData is attached.
     */
    private void notifyIceChange() {
        if (getGameData() != null) {
            for (TwoParamCallback<Integer, Integer> listener : mIceListeners) {
                listener.accept(mQLIce, getGameData().getIceLimitNum());
            }
        }
    }

    private void notifyIceStepChange() {
        if (getGameData() != null) {
            for (SingleParamCallback<Integer> listener : mIceStepListeners) {
                listener.accept(mQLIStep);
            }
        }
    }

    /**
     * Only cells still showing ice count down. At zero the cell thaws, and the remaining count,
     * the fix count and its GameData copy move together. Example: a cell with 2 steps left thaws
     * after two correct entries in its row or column.
     */
    private void processIce(CellData data) {
        if (data.isShowIce()) {
            int step = data.getIceLastStep();
            step--;
            data.setIceLastStep(step);
            if (step <= 0) {
                data.setShowIce(false);
                mQLIce--;
                mFixNum++;
                getGameData().setIceFixNum(mFixNum);
            }
        }
    }

    @Override
    public void onCellChanged(PluginTag tag, int row, int col, int value, boolean isAction) {
        super.onCellChanged(tag, row, col, value, isAction);
        CellGrid cellBoard = control.getCellBoard();
        CellData cell = cellBoard.getCell(row, col);

        // Any non-empty fill costs a step whether or not it is correct, and nothing here stops
        // mQLIStep at zero.
        if (cell.getFilledNum() > 0) {
            mCurStep++;
            mQLIStep--;
            getGameData().setIceCurrentStep(mCurStep);
            notifyIceStepChange();
        }

        // Empty or wrong entries stop here, so only correct entries advance the ice.
        if (cell.getFilledNum() != cell.getAnswerNum()) {
            return;
        }

        // Only the row and the column are processed; cells elsewhere in the block are not.
        CellData[] items = cellBoard.getRow(row);
        for (CellData item : items) {
            processIce(item);
        }
        items = cellBoard.getColumn(col);
        for (CellData item : items) {
            processIce(item);
        }
        notifyIceChange();
    }

    @Override
    public void onGameResume() {
        super.onGameResume();
        // Same reset as onGameStart: counts go to zero and the remainders reload from the puzzle
        // limits.
        mCurStep = 0;
        mFixNum = 0;
        mQLIce = getGameData().getIceLimitNum();
        mQLIStep = getGameData().getIceLimitStep();
        notifyIceChange();
        notifyIceStepChange();
    }

    @Override
    public void onGameStart() {
        super.onGameStart();
        mCurStep = 0;
        mFixNum = 0;
        mQLIce = getGameData().getIceLimitNum();
        mQLIStep = getGameData().getIceLimitStep();
        notifyIceChange();
        notifyIceStepChange();
    }

    @Override
    public void attachControl(SudokuControl helper) {
        this.control = helper;
    }

    @Override
    public void onGameExit() {
        super.onGameExit();
        // Rebuilds the counters from the GameData copies; e.g. an ice limit of 10 with 4 fixed
        // gives 6 remaining.
        mCurStep = getGameData().getIceCurrentStep();
        mFixNum = getGameData().getIceFixNum();
        mQLIce = getGameData().getIceLimitNum() - getGameData().getIceFixNum();
        mQLIStep = getGameData().getIceLimitStep() - getGameData().getIceCurrentStep();
        notifyIceChange();
        notifyIceStepChange();
    }

    public void addIceListener(TwoParamCallback<Integer, Integer> listener) {
        mIceListeners.add(listener);
    }

    public void addStepListener(SingleParamCallback<Integer> listener) {
        mIceStepListeners.add(listener);
    }

    public int getRemainingIce() {
        return mQLIce;
    }

    public int getRemainingStep() {
        return mQLIStep;
    }
}
