/*
 * Shows a guide dialog only once. shouldShowGuide reads a stored flag, and show sets that flag
 * before opening the dialog, so later checks return false. The dialog's start button just
 * dismisses it.
 */
package app.battle.dialog;

import android.app.Dialog;
import android.content.Context;

import app.achievement2.KeyValueStore;
import app.base.BaseDialog;
import app.res.LayoutRes2;
import app.res.ServiceLocator;
import app.res.ViewIds;

/**
 * Told once, after a battle win, when master battles have been unlocked.
 */
public class BattleMasterGuideDialog extends BaseDialog {
    private static final String KEY_SHOWN = "key_battle_master_guide_shown";

    private BattleMasterGuideDialog(Context context, String source) {
        super(context, source);
    }

    /**
     * True until show has run once; the flag defaults to false when it was never stored.
     */
    public static boolean shouldShowGuide() {
        return !ServiceLocator.getService(KeyValueStore.class).getBoolean(KEY_SHOWN, false);
    }

    public static Dialog show(Context context, String source) {
        // The flag is written before the dialog opens, so the guide counts as shown even if the
        // user closes it at once.
        ServiceLocator.getService(KeyValueStore.class).putBoolean(KEY_SHOWN, true);
        BattleMasterGuideDialog dialog = new BattleMasterGuideDialog(context, source);
        dialog.show();
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.dialog_battle_master_guide;
    }

    @Override
    protected void initViews() {
        findViewById(ViewIds.startTv).setOnClickListener(v -> dismiss());
    }
}
