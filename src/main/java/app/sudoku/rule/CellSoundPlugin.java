package app.sudoku.rule;

import com.minovex.common.utils.SoundUtil;
import com.minovex.sudoku.plugin.SudokuPlugin;

/**
 * Plays the tap sound when a number is entered on the board (not for hint fills).
 */
public class CellSoundPlugin extends SudokuPlugin {

    @Override
    public void onCellChanged(PluginTag eventSender, int row, int col, int number, boolean isUserAction) {
        // Fills tagged with HintPlugin's class are hint fills and stay silent; every other sender
        // plays the tap.
        if (!eventSender.equals(PluginTag.forClass(HintPlugin.class))) {
            SoundUtil.play(SoundUtil.SoundType.SOUND_BUTTON);
        }
    }
}
