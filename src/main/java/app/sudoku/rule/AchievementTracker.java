/*
 * Turns board events into achievement calls on the AchievementManager set through setSource; with
 * no source set, both entry points do nothing.
 */
package app.sudoku.rule;

import com.minovex.data.bean.CellData;
import com.minovex.sudoku.plugin.SudokuPlugin;

import achievement.AchievementManager;
import app.game.CellGrid;

/**
 * Advances the fill achievements: a column, row or box completed, and every cell of a number
 * placed.
 */
public class AchievementTracker extends SudokuPlugin {
    private AchievementManager source;

    public void setSource(AchievementManager source) {
        this.source = source;
    }

    /**
     * Each true flag counts one completion, so a fill that ends a row and its box at once reports
     * both.
     */
    public void awardByFlags(boolean colComplete, boolean rowComplete, boolean blockComplete) {
        if (source == null) {
            return;
        }
        if (colComplete) {
            source.completeFillCol();
        }
        if (rowComplete) {
            source.completeFillRow();
        }
        if (blockComplete) {
            source.completeFillBox();
        }
    }

    @Override
    public void onCellChanged(PluginTag eventSender, int row, int col, int number, boolean isUserAction) {
        CellGrid board = control.getCellBoard();
        if (source == null || board == null) {
            return;
        }
        CellData filled = board.getCell(row, col);
        // Only a correct entry can complete its number.
        if (filled.getFilledNum() != number || filled.getAnswerNum() != number) {
            return;
        }
        // Given cells are skipped, and any editable cell still lacking this number stops the
        // award; so the last correct 5 on the board triggers it, and an earlier one does not.
        for (CellData cell : board.getCellDataList()) {
            if (cell.getAnswerNum() == number && cell.isCanEdit() && cell.getFilledNum() != number) {
                return;
            }
        }
        source.completeFillNumber();
    }
}
