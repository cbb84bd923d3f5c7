package ice;

import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;

/**
 * Lays the ice of an ice game: every cell to fill starts under ice two thaws thick. A correct
 * fill thaws the cells of its row and column by one, and its own cell twice (IceRule), so each
 * correct fill frees its cell. The player has one step per iced cell.
 */
public class IceSudokuHelper {
    private static final int ICE_THICKNESS = 2;

    public void initIce(GameData gameData) {
        int iced = 0;
        for (CellData cell : gameData.getCellDataList()) {
            if (cell.isCanEdit()) {
                cell.setHaveIce(true);
                cell.setShowIce(true);
                // Two thaws, so the fill's own double thaw frees the cell.
                cell.setIceLastStep(ICE_THICKNESS);
                iced++;
            }
        }
        // Limit and steps both equal the iced count: 45 editable cells give 45 steps.
        gameData.setIceLimitNum(iced);
        gameData.setIceLimitStep(iced);
        // Progress restarts at 0, so calling this again resets the game's ice.
        gameData.setIceCurrentStep(0);
        gameData.setIceFixNum(0);
    }
}
