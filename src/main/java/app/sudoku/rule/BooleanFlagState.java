/*
 * Keeps an int bit set and tells registered Boolean listeners whether any bit is set. addFlags and
 * clearFlags notify only when that answer flips, while game start and resume always push the
 * current answer so listeners get a starting value. The cell-gating hooks return false and the
 * cell hooks do nothing.
 */
package app.sudoku.rule;

import app.callback3.SingleParamCallback;
import com.minovex.sudoku.plugin.SudokuPlugin;

import java.util.HashSet;
import java.util.Set;

public class BooleanFlagState extends SudokuPlugin {

    /**
     * A HashSet, so the same callback added twice is registered once, and call order is
     * unspecified.
     */
    private Set<SingleParamCallback<Boolean>> listeners = new HashSet<>();

    private int flags;

    private void notifyListeners() {
        for (SingleParamCallback<Boolean> listener : listeners) {
            listener.accept(hasFlags());
        }
    }

    @Override
    public void onCellChanged(PluginTag tag, int row, int col, int value, boolean isAction) {

    }

    @Override
    public boolean canChangeCell(PluginTag tag, int row, int col, int oldValue) {
        return false;
    }

    @Override
    public void onGameResume() {

        notifyListeners();
    }

    @Override
    public boolean canApplyCell(PluginTag tag, int row, int col, int value, boolean isNoteMode) {
        return false;
    }

    @Override
    public void onGameStart() {
        notifyListeners();
    }

    @Override
    public boolean isBattleMode() {
        return false;
    }

    @Override
    public void onCellCleared(PluginTag tag, int row, int col, int oldValue) {

    }

    @Override
    public void onGameExit() {
    }

    public void addFlags(int flags) {
        boolean hadOrignFlags = hasFlags();
        // Example: flags 0b0100 OR 0b0010 gives 0b0110; hasFlags was true and stays true, so no
        // listener is called.
        this.flags |= flags;
        if (hadOrignFlags != hasFlags()) {
            notifyListeners();
        }
    }

    public void addListener(SingleParamCallback<Boolean> property) {
        listeners.add(property);
    }

    public boolean hasFlags() {
        return flags != 0;
    }

    public void clearFlags(int imgGuide) {
        boolean hasOriginBoolean = hasFlags();
        // Clears only the bits set in the argument: 0b0110 minus 0b0100 leaves 0b0010, still true,
        // so no notification.
        this.flags = flags & ~imgGuide;

        if (hasOriginBoolean != hasFlags()) {
            notifyListeners();
        }
    }
}
