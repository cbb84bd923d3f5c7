package app.sudoku.rule;

import com.minovex.sudoku.SudokuControl;

/**
 * The events SudokuControl hands to each of its plugins, in registration order.
 */
public interface GameEventListener {
    /**
     * eventSender is compared by name (PluginTag.equals), so a tag built anew for the same class
     * still matches.
     */
    void onCellChanged(PluginTag eventSender, int row, int col, int number, boolean isUserAction);

    void onCellCleared(PluginTag eventSender, int row, int col, int oldNumber);

    void onGameReset();

    void onGameExit();

    void onGameEnd();

    void onGameStop();

    /**
     * True blocks the erase of the cell.
     */
    boolean canChangeCell(PluginTag eventSender, int row, int col, int oldNumber);

    /**
     * True takes the fill over: the cell is left as it is.
     */
    boolean canApplyCell(PluginTag eventSender, int row, int col, int newNumber, boolean isUserAction);

    void onGameStart();

    void onGameResume();

    void onLayerChanged(int layerCount, int delta);

    /**
     * True stops a restart.
     */
    boolean isBattleMode();

    /**
     * Gives the listener the SudokuControl whose events it receives.
     */
    void attachControl(SudokuControl control);
}
