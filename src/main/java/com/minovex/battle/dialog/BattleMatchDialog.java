/*
 * A timed two-step sequence on the main thread: initViews fills both cards, starts the loading
 * animation and posts showOther after SEARCH_TIME; showOther stops the loader, reveals the
 * opponent's details, starts the VS view and posts close after VS_TIME. The dismissal then
 * triggers the listener that calls onEnd. Detaching removes both pending runnables and stops the
 * loader, so neither step runs on a dialog that is already gone.
 */
package com.minovex.battle.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.minovex.common.utils.MainThreadUtils;

import app.base.BaseDialog;
import app.callback3.ActionCallback;
import app.databinding.DialogBattleMatchBinding;
import app.res.StringIds;
import app.season.PlayerStats;
import battle.BattleManager;
import battle.anim.LoadingAnimator;

import java.util.Locale;

/**
 * The match before a battle (both players from GameViewModel.fetchBattleResults): the user's card at once, the
 * opponent's card searching for a moment, then the opponent's name, level, wins and fails and the VS animation.
 * It closes itself, and onEnd starts the battle.
 */
public class BattleMatchDialog extends BaseDialog {
    /**
     * Milliseconds the opponent's card searches before showOther; with VS_TIME the dialog lasts
     * 1500 + 1500 = 3000 ms.
     */
    private static final long SEARCH_TIME = 1500;
    /** How long BattleMatchVSView's animation runs. */
    private static final long VS_TIME = 1500;
    private final PlayerStats self;
    private final PlayerStats other;
    private final LoadingAnimator loadingAnimator = new LoadingAnimator();
    /**
     * The runnables live in fields so the very instances that were posted can be passed to
     * removeCallbacks; a new method reference there would not match them.
     */
    private final Runnable showOther = this::showOther;
    private final Runnable close = this::dismiss;
    private DialogBattleMatchBinding binding;

    public BattleMatchDialog(@NonNull Activity context, PlayerStats self, PlayerStats other, ActionCallback onEnd) {
        super(context, "battle_match");
        this.self = self;
        this.other = other;
        // Back presses and outside touches cannot dismiss it mid-sequence, so normally only the
        // close runnable ends it.
        setCancelable(false);
        // Any dismissal, timed or not, ends in onEnd and so starts the battle.
        setOnDismissListener(dialog -> onEnd.onAction());
    }

    @Override
    protected View createContentView() {
        binding = DialogBattleMatchBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        bindPlayer(self, binding.selfNameTv, binding.selfHeadLevelTv, binding.selfWinCountTv,
                binding.selfFailCountTv, binding.selfHeadIv, binding.selfCupIv);
        bindPlayer(other, binding.otherNameTv, binding.otherHeadLevelTv, binding.otherWinCountTv,
                binding.otherFailCountTv, binding.otherHeadIv, binding.otherCupIv);
        loadingAnimator.setViews(binding.loadingFirstAnim, binding.loadingSecondAnim);
        loadingAnimator.scheduleStart();
        MainThreadUtils.postDelayed(showOther, SEARCH_TIME);
    }

    /** Packed as fetchBattleResults packs them: rank the level, points the wins, level the fails, score the flag. */
    private void bindPlayer(PlayerStats player, TextView name, TextView level, TextView wins, TextView fails,
                            ImageView head, ImageView cup) {
        name.setText(player.getTitle());
        // Formatted in the user's locale: rank 5 gives "Lv5".
        level.setText(String.format(Locale.getDefault(), "Lv%d", player.getRank()));
        wins.setText(getContext().getString(StringIds.wins) + " " + player.getPoints());
        fails.setText(getContext().getString(StringIds.losses) + " " + player.getLevel());
        // The cup is chosen by the same rank that is shown as the level.
        cup.setImageResource(BattleManager.getGoldForLevel(player.getRank()));
        // The value from getScore is loaded into the head view, cropped to a circle.
        Glide.with(getContext()).load(player.getScore())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(head);
    }

    private void showOther() {
        // The searching animation stops before its layout is hidden.
        loadingAnimator.cancel();
        binding.otherInfoLoadingLayout.setVisibility(View.GONE);
        binding.otherInfoDetailLayout.setVisibility(View.VISIBLE);
        binding.vsView.startAnimation();
        MainThreadUtils.postDelayed(close, VS_TIME);
    }

    @Override
    public void onDetachedFromWindow() {
        // Runs after the timed dismissal as well as on early teardown; removing a runnable that
        // has already run does nothing.
        super.onDetachedFromWindow();
        MainThreadUtils.removeCallbacks(showOther);
        MainThreadUtils.removeCallbacks(close);
        loadingAnimator.cancel();
    }
}
