package app.gamemode;

import android.app.Dialog;
import android.content.Context;

import com.minovex.sudoku.GameMode;
import com.minovex.ui.activity.MainRoute;
import com.minovex.ui.dialog.INewGameBaseDialog;
import com.minovex.ui.dialog.NewGameDialog;

import java.util.Locale;

import app.callback3.SingleParamCallback;
import app.dialog4.PlayWithFriendDialog;

/**
 * The new game sheet: a picked difficulty starts a new game of that mode, "play with a friend"
 * opens the puzzle id sheet.
 */
public final class ModeSelectDialog {
    private ModeSelectDialog() {
    }

    /**
     * Shows the sheet; onSelect, when given, hears the mode after its game has been started.
     */
    public static Dialog create(Context context, String source, SingleParamCallback<GameMode> onSelect) {
        NewGameDialog dialog = new NewGameDialog(context, source);
        dialog.setMenuListener(item -> {
            // Handled first and returned from, so this item never reaches valueOf and onSelect
            // never hears it.
            if (item == INewGameBaseDialog.NewGameMenuItem.PlayWithFriend) {
                new PlayWithFriendDialog(context).show();
                return;
            }
            // The item's name, upper-cased with Locale.ROOT, must equal a GameMode constant, or
            // valueOf throws IllegalArgumentException. ROOT keeps the result independent of the
            // device locale.
            GameMode mode = GameMode.valueOf(item.name().toUpperCase(Locale.ROOT));
            MainRoute.startMainActivity(context, new MainRoute.NewGameMenuMsg(mode, false, source), false);
            if (onSelect != null) {
                onSelect.accept(mode);
            }
        });
        dialog.show();
        return dialog;
    }
}
