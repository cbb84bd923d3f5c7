/*
 * Forwards board events to optional listener callbacks and never approves a move itself.
 * onCellChanged tells the fill-result callback whether the edit came from the hint plugin and
 * whether the digit matches the cell's answer. canApplyCell reports correct placements to the
 * check callback. onLayerChanged passes the old and new layer values on. Each handler does nothing
 * while the control has no board.
 */
package app.sudoku.rule;

import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;
import com.minovex.sudoku.plugin.SudokuPlugin;

import app.callback3.ThreeParamCallback;
import app.callback3.TwoParamCallback;
import app.game.CellGrid;

public class CellCallbackPlugin extends SudokuPlugin {
    private ThreeParamCallback<Integer, Integer, Boolean> cellCheckCallback;
    private TwoParamCallback<Integer, Integer> selectCallback;
    private TwoParamCallback<Boolean, Boolean> fillResultCallback;

    @Override
    public void onCellChanged(PluginTag pluginTag, int row, int col, int number, boolean resetFlag) {
        CellGrid board = control.getCellBoard();
        if (board == null) {
            return;
        }

        CellData cell = board.getCell(row, col);
        if (fillResultCallback != null) {
            // An edit counts as a hint only when its tag equals the tag built for HintPlugin; any
            // other source is reported as false.
            boolean fromHint = pluginTag.equals(PluginTag.forClass(HintPlugin.class));
            boolean isCorrect = number == cell.getAnswerNum();
            fillResultCallback.accept(fromHint, isCorrect);
        }
    }

    @Override
    public boolean canApplyCell(PluginTag pluginTag, int row, int col, int number, boolean fromUndo) {
        CellGrid board = control.getCellBoard();
        if (board == null) {
            return false;
        }
        GameData gameData = control.getGameData();
        if (gameData == null) {
            return false;
        }
        CellData cellData = board.getCell(row, col);
        // The check callback fires only for a correct digit, e.g. proposing 5 into a cell whose
        // answer is 5, and receives the same hint flag as onCellChanged.
        if (cellCheckCallback != null && number == cellData.getAnswerNum()) {
            cellCheckCallback.accept(row, col, pluginTag.equals(PluginTag.forClass(HintPlugin.class)));
        }
        // Every path returns false, whether or not a callback was notified.
        return false;
    }

    @Override
    public void onLayerChanged(int before, int now) {
        if (control.getCellBoard() != null && selectCallback != null) {
            selectCallback.accept(before, now);
        }
    }

    public void setFillResultCallback(TwoParamCallback<Boolean, Boolean> fillResultCallback) {
        this.fillResultCallback = fillResultCallback;
    }
}
