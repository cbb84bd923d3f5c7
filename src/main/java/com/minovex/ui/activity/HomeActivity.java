/*
 * Runs the home screen's shell. onCreate builds an activity injector, lets it fill the four
 * view-model fields, sets the layout, and places HomeFragment in the content container on a fresh
 * start. The footer's three buttons swap the content for the home, battle or personal page. Both
 * onCreate and onNewIntent check the incoming intent for a finished-game message that may bring up
 * the rating prompt. Fragments get a new fragment injector from the stored activity injector each
 * time they ask.
 */
package com.minovex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.minovex.App;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.module.common.BaseActivity;

import app.battle.result.HomeFragment;
import app.battle.result.UserCenterFragment;
import app.di.ViewModelModule;
import app.dialog4.RateDialog;
import app.res.LayoutRes2;
import app.res.ViewIds;
import app.dialog6.PageTracker;
import app.sudoku.viewmodel.CalendarViewModel;
import app.sudoku.viewmodel.DailyChallengeViewModel;
import app.sudoku.viewmodel.DailyChallengeViewModel2;
import battlepage.BattleFragment;
import di.ComponentProvider;
import injection.ActivityInjector;
import injection.SubInjector;
import ui.viewmodel.LiveValueViewModel;

/**
 * Host of the home screen, the battle page and the personal tab, chosen in its footer; their
 * fragments take their injection from it.
 */
public class HomeActivity extends BaseActivity implements PageTracker, ComponentProvider {
    DailyChallengeViewModel homeViewModel;
    DailyChallengeViewModel2 dailyChallengeViewModel2;
    CalendarViewModel calendarViewModel;
    LiveValueViewModel liveValueViewModel;

    private ActivityInjector injector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injector = App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this));
        injector.injectHomeActivity(this);
        setContentView(LayoutRes2.activity_home);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // shown page, and adding again would stack a second HomeFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(ViewIds.content, new HomeFragment()).commit();
        }
        // Each tap replaces the content with a new fragment without using the back stack, so the
        // previous tab's state is dropped.
        findViewById(ViewIds.homeIconParent).setOnClickListener(v -> showTab(new HomeFragment()));
        findViewById(ViewIds.battleIconParent).setOnClickListener(v -> showTab(new BattleFragment()));
        // Unlike the other two tabs, the personal tab goes on the back stack, so back returns to
        // the page that was under it.
        findViewById(ViewIds.userIconParent).setOnClickListener(v -> showPersonalTab());
        offerRating(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        offerRating(intent);
    }

    /**
     * Back from a won game (HomeRoute's message): the rating prompt, when RateDialog's win count
     * asks for it.
     */
    private void offerRating(Intent intent) {
        HomeRoute.HomeNormalBackMsg msg = (HomeRoute.HomeNormalBackMsg) intent.getSerializableExtra(HomeRoute.EXTRA_MSG);
        // A missing or non-message extra gives null, so a plain launch never offers the rating.
        if (msg != null && msg.finished && RateDialog.shouldShowDialog(this, 0)) {
            RateDialog.create(this, "homepage_scr").show();
        }
    }

    private void showTab(Fragment tab) {
        getSupportFragmentManager().beginTransaction().replace(ViewIds.content, tab).commit();
    }

    @Override
    public SubInjector getDialog() {
        // Each call builds a new fragment injector from the single activity injector; getComponent
        // does the same.
        return injector.newFragmentInjector();
    }

    @Override
    public SubInjector getComponent() {
        return injector.newFragmentInjector();
    }

    /**
     * Brings the personal tab to the front; back returns to the home screen.
     */
    public void showPersonalTab() {
        getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.content, new UserCenterFragment())
                .addToBackStack(null)
                .commit();
    }

    public void openMainActivity(Activity activity, MainRoute.MainMsg msg) {
        MainRoute.startMainActivity(activity, msg, false);
    }

    public int getStatusBarHeight() {
        return ScreenUtils.getTopInset(getWindow().getDecorView());
    }
}
