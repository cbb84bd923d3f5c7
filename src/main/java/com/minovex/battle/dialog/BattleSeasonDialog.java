/*
 * Shows a dialog about the player's battle season, either the one just finished or a new one, and
 * runs a callback whenever the dialog closes. initViews reads the binding that createContentView
 * inflates, so createContentView has to run first. initViews fills the title and content text from
 * the season type and level, and passes the level, stars, step size, star resource and gold amount
 * to the trophy view. Both the confirm button and any other dismissal go through dismiss, which
 * runs the listener after the base dismissal.
 */
package com.minovex.battle.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import app.res.DrawableRes2;
import app.res.StringIds;

import app.season.SeasonProgress;

import app.databinding.DialogBattleSeasonBinding;

import app.base.BaseDialog;

import app.callback3.ActionCallback;

import battle.BattleManager;

public class BattleSeasonDialog extends BaseDialog {
    private DialogBattleSeasonBinding binding;
    private final BattleSeasonDialogType type;
    private final SeasonProgress season;
    private final ActionCallback listener;

    public enum BattleSeasonDialogType {
        SEASON_LAST,
        SEASON_NEW
    }

    public BattleSeasonDialog(@NonNull Activity context, SeasonProgress season, BattleSeasonDialogType type, ActionCallback listener, String filesDir) {
        super(context, filesDir);
        this.season = season;
        this.type = type;
        this.listener = listener;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    protected View createContentView() {
        // Inflates only once, so repeated calls return the same root and the binding's fields stay
        // tied to the views on screen.
        if (binding == null) {
            binding = DialogBattleSeasonBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener runs on every dismissal, not just the confirm tap, and may be null.
        if (listener != null) {
            listener.onAction();
        }
    }

    @Override
    protected void initViews() {
        binding.confirmButton.setOnClickListener(view -> {
            onCloseClick(view);
        });
        Glide.with(getContext()).load(DrawableRes2.bg_season_dialog).into(binding.imageView);
        // Any type other than SEASON_LAST, including null, takes the new-season branch.
        if (type == BattleSeasonDialogType.SEASON_LAST) {
            binding.contentTv.setText(StringIds.congratulation);
            // The level is turned into a string and passed as the format argument of the season
            // string resource.
            binding.titleTv.setText(getContext().getResources().getString(StringIds.battle_last_season_content, String.valueOf(season.getLevel())));
        } else {
            binding.contentTv.setText(StringIds.new_season);
            binding.titleTv.setText(getContext().getResources().getString(StringIds.battle_current_season_content, String.valueOf(season.getLevel())));
        }
        int currentLevel = season.getLevel();
        // The step size and gold amount are both looked up for the same current level that the
        // titles show.
        binding.trophyView.bindSeason(currentLevel, season.getStar(), season.getStepSize(currentLevel), BattleManager.getLevelStarResource(), BattleManager.getGoldForLevel(currentLevel));
    }

    @Override
    protected void initData() {
        super.initData();
    }

}
