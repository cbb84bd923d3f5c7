/*
 * Non-cancelable dialog that pauses on a game: it shows a random tip and the current game's type
 * or mode. Its quit button dismisses and runs the confirm callback, and its continue button
 * dismisses and runs the cancel callback. createContentView inflates the binding once, and
 * initViews reads it, so the content view must exist before initViews runs.
 */
package app.dialog4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.TipProvider;
import com.minovex.data.bean.GameData;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;

import app.base.BaseDialog;
import app.callback3.ActionCallback;
import app.databinding.DialogPauseBinding;
import app.res.AttributeIds;
import app.res.Dimens;
import app.res.ServiceLocator;
import app.res.StringIds;
import app.theme.ThemeManager;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class GameModeDialog extends BaseDialog {

    /**
     * Holds the gameTypeHint argument shown in hintTv; it is separate from the title handed to
     * BaseDialog.
     */
    private final String title2;
    private final ActionCallback cancelCallback;
    private final ActionCallback confirmCallback;
    private final GameData gameData;

    public GameModeDialog(@NonNull Context context, String gameTypeHint, GameData gameData, ActionCallback confirmCallback, ActionCallback cancelCallback, String title) {
        super(context, title);
        this.cancelCallback = cancelCallback;
        this.confirmCallback = confirmCallback;
        this.gameData = gameData;
        title2 = gameTypeHint;
    }

    private DialogPauseBinding binding;

    /**
     * Wired to quitBtn; the dialog is dismissed before the confirm callback runs, and
     * confirmCallback must be non-null.
     */
    private void onConfirmClick(View v) {
        this.dismiss();
        confirmCallback.execute();
    }

    /**
     * Wired to continueBtn, so the "cancel" callback here means resuming play; cancelCallback must
     * be non-null.
     */
    private void onCancelClick(View v) {
        this.dismiss();
        cancelCallback.execute();
    }

    @Override
    public View createContentView() {
        // Inflated only on the first call; later calls return the same root, which initViews then
        // fills.
        if(binding == null) {
            binding = DialogPauseBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        setCancelable(false);
        // When no tip comes back, the icon and both tip texts keep their layout defaults.
        TipProvider.Tip tip = ServiceLocator.getService(TipProvider.class).randomTip();
        if (tip != null) {
            Glide.with(binding.iconIv)
                    .load(tip.getIcon())
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            resource.setTint(ThemeManager.getInstance().resolveColor(AttributeIds.textColor02));
                            binding.iconIv.setImageDrawable(resource);
                        }

                        // Nothing is cleared here, so the last tinted icon stays in place.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
            // The tip's title and description are string resource ids, resolved through the
            // context.
            binding.tipTv.setText(getContext().getString(tip.getTitle()));
            binding.timeTv.setText(getContext().getString(tip.getDescription()));
        }
        binding.quitBtn.setOnClickListener(this::onConfirmClick);
        // Gives dividerRight an 8dp rounded background in the alert background color.
        final var drawable = new GradientDrawable();
        drawable.setCornerRadius(ScreenUtils.getDimen(getContext(), Dimens.dp_8));
        drawable.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.alertBgColor01));
        binding.dividerRight.setBackground(drawable);
        binding.hintTv.setText(title2);
        // Daily games label the row "type" and show the puzzle variant: killer, ice, or any other
        // sudoku type, which falls back to championship. Every other game type shows the localized
        // mode name, found by passing the mode's name back through GameMode.fromString.
        if (gameData.getGameType() == GameType.DAILY) {
            binding.continueTv.setText(StringIds.type);
            if (gameData.getSudokuType() == SudokuType.KILLER) {
                binding.contentTv.setText(StringIds.killer_sudoku);
            } else if (gameData.getSudokuType() == SudokuType.ICE) {
                binding.contentTv.setText(StringIds.ice_sudoku);
            } else {
                binding.contentTv.setText(StringIds.championship_sudoku);
            }
        } else {
            binding.contentTv.setText(GameMode.fromString(gameData.getGameMode().getName()).getNameLocal());
        }
        binding.continueBtn.setOnClickListener(this::onCancelClick);
    }
}
