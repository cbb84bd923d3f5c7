package app.sudoku.rule;

import com.minovex.data.bean.GameData;
import com.minovex.sudoku.plugin.SudokuPlugin;

/**
 * Its class tags the fills a hint makes; each such fill counts one hint used in the game.
 */
public class HintPlugin extends SudokuPlugin {

    @Override
    public void onCellChanged(PluginTag eventSender, int row, int col, int number, boolean isUserAction) {
        GameData gameData = control.getGameData();
        // Without game data nothing is counted, and fills from any other sender never count as
        // hints.
        if (gameData != null && eventSender.equals(PluginTag.forClass(HintPlugin.class))) {
            gameData.incrHintUsedCount();
        }
    }
}
