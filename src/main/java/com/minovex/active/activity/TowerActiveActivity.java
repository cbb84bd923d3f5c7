/*
 * Shows one tower event's levels as a vertical list and starts a game for a tapped level. onCreate
 * injects the view model and hands it the event id. Each onResume reloads progress, and when the
 * load succeeds, showLevels rebuilds the list, the done/total count and the medal row from the
 * view model's frames. play lets only levels up to the unlocked number start, and passes the
 * status's frame data on to the game.
 */
package com.minovex.active.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minovex.App;
import com.minovex.active.view.TowerActiveLeveView;
import com.minovex.active.view.TowerActiveMedalLayout;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.module.common.BaseActivity;
import com.minovex.module.common.view.BackTitleView;
import com.minovex.sudoku.GameType;
import com.minovex.ui.activity.MainRoute;

import active.model.ButtonImageSet;
import active.model.TowerLevel;
import active.model.TowerLevelStatus;
import active.service.ActiveService;
import app.di.ViewModelModule;
import app.active2.ActiveProgressViewModel;
import app.res.Dimens;
import app.res.LayoutRes2;
import app.res.ServiceLocator;
import app.res.ViewIds;

/**
 * Host of the tower event screen for one event.
 */
public class TowerActiveActivity extends BaseActivity {
    /**
     * Package-private so TowerActivityInjector can set it.
     */
    ActiveProgressViewModel viewModel;
    /**
     * One image set, shared by every level view that bind receives it in.
     */
    private final ButtonImageSet levelImages = new ButtonImageSet();

    public static void start(Context context, int activeId, String name, boolean enabled) {
        Intent intent = new Intent(context, TowerActiveActivity.class);
        intent.putExtra("activeId", activeId);
        intent.putExtra("name", name);
        intent.putExtra("enabled", enabled);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this)).injectTowerActiveActivity(this);
        setContentView(LayoutRes2.activity_acitve_tower);
        BackTitleView titleView = findViewById(ViewIds.titleView);
        titleView.setLeftIconParentCallback(view -> finish());
        // Must run before onResume's loadProgress, which is given no id of its own; a missing
        // extra gives 0.
        viewModel.initActive(getIntent().getIntExtra("activeId", 0));
    }

    /**
     * Progress is read again on each return, so a level won in the game screen shows as done,
     * the next one opens and a medal level won shows its medal.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewModel.loadProgress(loaded -> {
            // A failed load leaves the views of the last successful one in place.
            if (loaded) {
                showLevels();
            }
        });
    }

    private void showLevels() {
        ((BackTitleView) findViewById(ViewIds.titleView)).setTitleText(ServiceLocator.getService(ActiveService.class).getActiveInfo(viewModel.getActiveId()).getTitle());
        LinearLayout list = findViewById(ViewIds.list);
        // Rows are rebuilt from scratch on each load, so the old level views are dropped first.
        list.removeAllViews();
        // Each row is twice the pixel size of Dimens.dp_64 high and spans the list's width.
        int height = ScreenUtils.dpToPx(this, Dimens.dp_64) * 2;
        TowerLevel medal = null;
        for (TowerLevelStatus status : viewModel.getFrames()) {
            TowerLevel level = status.getLevel();
            // A frame without a level gets no row but still counts in the total shown below.
            if (level == null) {
                continue;
            }
            // Later matches overwrite earlier ones, so the medal shown is that of the last
            // successful rank-1 level in frame order.
            if (status.isSuccess() && level.getRank() == 1) {
                medal = level;
            }
            TowerActiveLeveView levelView = new TowerActiveLeveView(this, null);
            levelView.bind(status, levelImages, viewModel.getUnlockedFrames());
            levelView.setOnClickListener(view -> play(status));
            list.addView(levelView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        TextView progress = findViewById(ViewIds.progressTv);
        // Example: 3 completed frames out of 10 reads "3/10".
        progress.setText(viewModel.getCompletedFrames() + "/" + viewModel.getFrames().size());
        TowerActiveMedalLayout medalLayout = findViewById(ViewIds.medalItem1);
        if (medal != null) {
            medalLayout.setVisibility(View.VISIBLE);
            medalLayout.getLevelTv().setText(medal.getDescription());
            Glide.with(this).load(medal.getIcon()).into(medalLayout.getIconIv());
        }
    }

    /**
     * Levels open in order: the unlocked one and those before it can be played; a level's win
     * earns the frame reward its status carries.
     */
    private void play(TowerLevelStatus status) {
        TowerLevel level = status.getLevel();
        // Example: with 4 unlocked frames, levels 1 to 4 start a game and a tap on level 5 is
        // ignored.
        if (level.getLevelNumber() > viewModel.getUnlockedFrames()) {
            return;
        }
        // No question bean is passed; the level number goes in the question id slot.
        MainRoute.ActiveBeginGameMsg msg = new MainRoute.ActiveBeginGameMsg(viewModel.getActiveId(), level.getLevelNumber(),
                level.getGameMode(), GameType.ACTIVE, null, "tower");
        // The status's message and count go to the game as its frame url and frame type.
        msg.frameUrl = status.message;
        msg.frameType = status.count;
        MainRoute.startMainActivity(this, msg, false);
    }
}
