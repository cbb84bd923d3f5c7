/*
 * Shows the game-over dialog after a failed sudoku game, offering a cancel button and a restart
 * that needs a rewarded ad. A key built from the game type and sudoku type names the ad placement
 * and tags the analytics events. The ad loader is created with an inner listener that shows a
 * loading state on the restart button and triggers the restart once the ad completes. VIP users
 * and bonus games skip the ad and restart at once. Results go back through a dismiss callback and
 * a restart callback that callers set beforehand.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.minovex.common.event.SudokuAnalyze;
import com.minovex.iap.hepler.PurchaseManager2;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;

import app.callback3.ActionCallback;
import app.callback3.SingleParamCallback;
import app.base.BaseDialog;
import app.crash.CrashReporter;
import app.databinding.DialogBonusGameFailBinding;
import app.dialog4.EmptyAdListener;
import app.dialog4.RewardedAdLoader;
import app.res.AttributeIds;
import app.res.LayoutRes2;
import app.res.ServiceLocator;
import app.res.StringIds;
import app.theme.ThemeManager;
import events2.GameEventKeys;

public class MistakeDialog extends BaseDialog {
    private final RewardedAdLoader adController;
    private final SudokuType sudokuType;
    private final String gameKey;
    /**
     * Set in initViews; true for VIP users or bonus games.
     */
    private boolean adRemoved;
    private DialogBonusGameFailBinding binding;
    private final boolean bonusGame;

    public MistakeDialog(@NonNull Context context, GameType gameType, SudokuType sudokuType, boolean bonusGame, String from) {
        super(context, from);
        this.sudokuType = sudokuType;
        this.bonusGame = bonusGame;
        this.gameKey = GameEventKeys.getGameRevivalKey(gameType, sudokuType);
        adController = new RewardedAdLoader(context, gameKey, new RestartAdListener());
    }

    private String getFailKey() {
        // ICE and KILLER have their own analytics names; every other type reports as classic.
        if (sudokuType == SudokuType.ICE) {
            return "ice_fail_dlg";
        } else if (sudokuType == SudokuType.KILLER) {
            return "killer_fail_dlg";
        } else {
            return "classic_fail_dlg";
        }
    }

    private void onCancelClick(View v) {
        cancelGame();
    }

    private void onRestartClick(View v) {
        restartWithAd();
    }

    private void cancelGame() {
        SudokuAnalyze.getInstance().sendBtnClickEvent("cancel",getFailKey());

        // The ad loader is released and the loading state cleared before the dialog closes and the
        // dismiss callback runs.
        if (adController != null) {
            adController.release();
        }
        showLoading(false);
        dismiss();
        if (dismissCallback != null) {
            dismissCallback.onAction();
        }

    }

    // 重玩
    private void restartWithAd() {
        SudokuAnalyze.getInstance().sendBtnClickEvent("restart_ad", getFailKey(), null, gameKey, null);

        // Without an ad the callback gets the inverse of bonusGame: true for a VIP user in a
        // normal game, false for a bonus game. After a watched ad it always gets false.
        if (adRemoved) {
            if (restartCallback != null) {
                restartCallback.accept(!bonusGame);
            }
            dismiss();
        } else {
            // Dismissal and restart wait for onAdCompleted, and the loading state comes through
            // onLoadStart.
            adController.showRewardAd();
        }
    }

    /**
     * Declared as an inner class rather than a static one, so it can reach the binding, the
     * callbacks and dismiss.
     */
    private class RestartAdListener extends EmptyAdListener {

        @Override
        public void onAdCompleted() {
            // Failures while dismissing or restarting are reported to the crash reporter, wrapped
            // with the dialog name, and not rethrown.
            try {
                dismiss();
                if (restartCallback != null) {
                    restartCallback.accept(false);
                }
            } catch (Exception e) {
                ServiceLocator.getService(CrashReporter.class).recordException(new Throwable("MistakeDialog", e));
                e.printStackTrace();
            }
        }

        @Override
        public void onRetryNeeded() {
            // Clicking the button again reruns restartWithAd, which sends another analytics event
            // and asks for the ad again.
            binding.watchAd.performClick();
        }

        @Override
        public void onTimeout() {
            showLoading(false);
        }

        @Override
        public void onAdClose() {
            showLoading(false);
        }

        @Override
        public void onLoadStart() {
            showLoading(true);
        }
    }

    /**
     * While loading, the button is disabled and the spinner replaces the ad icon, which blocks
     * repeat taps.
     */
    private void showLoading(boolean isLoading) {
        if (isLoading) {
            binding.watchAd.setEnabled(false);
            binding.watchIcon.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.watchAd.setEnabled(true);
            binding.watchIcon.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public View createContentView() {
        if (binding == null) {
            binding = DialogBonusGameFailBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.dialog_bonus_game_fail;
    }

    @Override
    protected void initViews() {
        // Neither the back button nor a tap outside closes it, so the dialog ends only through its
        // two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        binding.cancelBtn.setOnClickListener(this::onCancelClick);
        binding.watchAd.setOnClickListener(this::onRestartClick);


        // VIP users and bonus games restart without watching an ad
        adRemoved = ServiceLocator.getService(PurchaseManager2.class).hasVip() || this.bonusGame;
        if (adRemoved) {
            binding.watchIcon.setVisibility(View.GONE);
        }

        int color = ThemeManager.getInstance().resolveColorInContext(getContext(),AttributeIds.whiteColorAlpha1);
        binding.progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        if (sudokuType == SudokuType.ICE) {
            // ICE games get their own failure text; all other types use the three-mistakes
            // message.
            binding.tvFail.setText(StringIds.ice_sudoku_fail_content);
        } else {
            binding.tvFail.setText(StringIds.lost_game_3mistakes);
        }

        SudokuAnalyze.getInstance().sendRewardCoinEvent(gameKey);
        SudokuAnalyze.getInstance().sendButtonEvent(getFailKey(), title,gameKey,true);
    }

    @Override
    protected void initData() {
        int color = ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1);
        // The icon and the spinner are tinted with the same theme color.
        ThemeManager.getInstance().tintImage(binding.watchIcon,color,false);

        binding.progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Also released here, so the loader is let go when the window goes away without a cancel.
        if (adController != null) {
            adController.release();
        }
    }

    /**
     * Both callbacks are optional and checked for null before use; set them before the dialog can
     * be clicked.
     */
    private ActionCallback dismissCallback;
    private SingleParamCallback<Boolean> restartCallback;

    public void setDismissCallback(ActionCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setRestartCallback(SingleParamCallback<Boolean> restartCallback) {
        this.restartCallback = restartCallback;
    }
}
