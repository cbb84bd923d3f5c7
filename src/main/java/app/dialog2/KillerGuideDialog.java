/*
 * Shows a one-time how-to-play dialog for killer sudoku. It records in the key-value store that it
 * was shown, picks a background image by theme, and reports its display and its OK click to
 * analytics. Back presses are ignored, so only the OK button closes it and runs the caller's
 * callback.
 */
package app.dialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.minovex.common.event.SudokuAnalyze;

import app.achievement2.KeyValueStore;
import app.base.BaseDialog;
import app.callback3.ActionCallback;
import app.databinding.DialogBonusGameGuideBinding;
import app.res.DrawableRes2;
import app.res.ServiceLocator;
import app.settings.Themes2;
import app.theme.Theme2;
import app.theme.ThemeManager;

public class KillerGuideDialog extends BaseDialog {
    private DialogBonusGameGuideBinding binding;
    private final ActionCallback callback;

    public KillerGuideDialog(@NonNull Context context, ActionCallback callback, String from) {
        super(context, from);
        this.callback = callback;
    }

    /**
     * 是否需要显示新手引导
     */
    public static boolean shouldShowGuide() {
        KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
        // Returns true until initViews stores the flag, so a caller that checks this before
        // showing sees the guide only once.
        return !keyValueStore.getBoolean("key_game_start_guide_dialog_show", false);
    }


    private String getAnalyticsName() {
        return "killer_htp_dlg";
    }

    private void onOkClick(View v) {
        if (callback != null) {
            // The callback runs before dismissal; with a null callback the button just closes the
            // dialog.
            callback.onAction();
        }
        dismiss();
        SudokuAnalyze.getInstance().sendBtnClickEvent("ok",getAnalyticsName());
    }

    public static void show(Context context, ActionCallback callback, String from) {
        KillerGuideDialog dialog = new KillerGuideDialog(context, callback, from);
        dialog.show();
    }

    @Override
    protected View createContentView() {
        if (binding == null) {
            binding = DialogBonusGameGuideBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
        // The flag is written as soon as the views are set up, not when OK is pressed, so the
        // guide counts as seen even if the app closes while it is open.
        keyValueStore.putBoolean("key_game_start_guide_dialog_show", true);


        binding.confirmButton.setOnClickListener(this::onOkClick);

        Theme2 theme = ThemeManager.getInstance().getCurrentTheme();
        int bg = DrawableRes2.killer_sudoku_guide_dialog_light_bg;
        // The black and quiet themes share the dark image; any other theme keeps the light one.
        if (theme == Themes2.blackTheme) {
            bg = DrawableRes2.killer_sudoku_guide_dialog_black_bg;
        } else if (theme == Themes2.quietTheme) {
            bg = DrawableRes2.killer_sudoku_guide_dialog_black_bg;
        }

        Glide.with(getContext()).load(bg).into(binding.imageView);

        SudokuAnalyze.getInstance().sendButtonClick(getAnalyticsName(), title,true);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onBackPressed() {
        // 不许按返回键取消
    }
}
