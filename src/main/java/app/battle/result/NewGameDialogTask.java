/*
 * Queues a mode-selection dialog from the result screen; when the player picks a mode, the host
 * activity is finished.
 */
package app.battle.result;

import android.app.Dialog;

import com.minovex.sudoku.GameMode;

import app.gamemode.ModeSelectDialog;

import ui.dialog.DialogTask;

class NewGameDialogTask extends DialogTask {
    final ResultFragment fragment;
    final String key;

    NewGameDialogTask(ResultFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    /**
     * The chosen mode is not used here; selecting it only closes the host activity.
     */
    private void finishAfterSelect(GameMode gameMode) {
        fragment.hostActivity.finish();
    }

    @Override
    public Dialog createDialog() {
        return ModeSelectDialog.create(
            fragment.context, key, this::finishAfterSelect
        );
    }
}
