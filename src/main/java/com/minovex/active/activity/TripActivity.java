/*
 * Shows one trip event's pages and starts a game for a tapped item. onCreate injects the view
 * model, gives it the event id, sets the title and observes the pages. onResume reloads them, and
 * each list that arrives refills the trip layout and its click handler, which sends the item's
 * question to MainRoute as a "trip" event game.
 */
package com.minovex.active.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.minovex.App;
import com.minovex.module.common.BaseActivity;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.ui.activity.MainRoute;

import active.model.ActiveQuestionItem;
import active.service.ActiveService;
import app.databinding.TripActivityBinding;
import app.di.ViewModelModule;
import app.active2.ActivePageViewModel;
import app.res.LayoutRes2;
import app.res.ServiceLocator;

/**
 * Host of the trip event screen for one event.
 */
public class TripActivity extends BaseActivity {
    /**
     * Package-private so TripActivityInjector can set it.
     */
    ActivePageViewModel viewModel;
    private TripActivityBinding binding;
    private int activeId;

    public static void start(Context context, int activeId, String name) {
        Intent intent = new Intent(context, TripActivity.class);
        intent.putExtra("activeId", activeId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this)).injectTripActivity(this);
        binding = DataBindingUtil.setContentView(this, LayoutRes2.activity_trip);
        binding.titleView.setLeftIconParentCallback(view -> finish());
        activeId = getIntent().getIntExtra("activeId", 0);
        // Set before any load, so loadPages in onResume reads the right event; a missing extra
        // gives 0.
        viewModel.setActiveId(activeId);
        binding.titleView.setTitleText(ServiceLocator.getService(ActiveService.class).getActiveInfo(activeId).getTitle());
        viewModel.getPages().observe(this, pages -> {
            binding.tripLinearLayout.setContent(pages);
            // The click handler is set again each time pages arrive, and only the item is passed
            // on to play.
            binding.tripLinearLayout.setOnClickCallback((frame, item) -> play(item));
        });
    }

    /**
     * The pages are read again on each return, so a level won in the game screen shows as done
     * and the next one opens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewModel.loadPages();
    }

    private void play(ActiveQuestionItem item) {
        // The question id comes from the item, and the game mode from its question bean.
        MainRoute.startMainActivity(this, new MainRoute.ActiveBeginGameMsg(activeId, item.getQuestionId(),
                GameMode.fromString(item.getActiveQuestionBean().getGameMode()), GameType.ACTIVE,
                item.getActiveQuestionBean(), "trip"), false);
    }
}
