/*
 * A queued dialog task that shows the battle master guide dialog when the queue runs it, tagged
 * with the fragment's result screen name.
 */
package app.battle.result;

import android.app.Dialog;

import app.battle.dialog.BattleMasterGuideDialog;

import ui.dialog.DialogTask;

class ResultDialogProvider extends DialogTask {
    final BattleResultFragment fragment;

    ResultDialogProvider(BattleResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Dialog createDialog() {
        return BattleMasterGuideDialog.show(
                fragment.context,
                BattleResultFragment.getResultTag(fragment)
        );
    }
}
