/*
 * Gives PageHostActivity this screen's layout, its injection step and a new BattleTabFragment as
 * the page; start launches it with a plain explicit intent.
 */
package com.minovex.battle.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.minovex.trophy.activity.PageHostActivity;

import app.res.LayoutRes2;
import app.sudoku.viewmodel.CalendarViewModel;
import battlepage.BattleTabFragment;
import injection.ActivityInjector;

/**
 * The battle trophy room's host: a title bar over the battle seasons' page.
 */
public class BattleTrophyActivity extends PageHostActivity {
    /**
     * Package-visible so that TrophyDataSetter, in the same package, can assign it.
     */
    CalendarViewModel viewModel;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BattleTrophyActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.activity_battle_trophy;
    }

    @Override
    protected void inject(ActivityInjector injector) {
        injector.injectBattleTrophyActivity(this);
    }

    @Override
    protected Fragment createPage() {
        return new BattleTabFragment();
    }
}
