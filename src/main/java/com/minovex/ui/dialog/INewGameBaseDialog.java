/*
 * Base bottom-sheet dialog for starting a new game, holding an optional listener that subclasses
 * call with the chosen menu entry. The enum lists every entry a subclass can report, and the
 * listener is set from outside after construction.
 */
package com.minovex.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import app.base.BaseBottomSheetDialog;

public abstract class INewGameBaseDialog extends BaseBottomSheetDialog {
    protected MenuListener menuListener;

    public INewGameBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }


    public interface MenuListener {
        void onMenuItemSelected(NewGameMenuItem item);
    }

    public enum NewGameMenuItem {
        PlayWithFriend, Easy, Medium, Hard, Expert, Sixteen, Extreme, Six
    }

}
