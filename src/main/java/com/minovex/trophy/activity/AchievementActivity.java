/*
 * Shows the achievements page inside PageHostActivity's frame. start launches the screen. The
 * three overrides give the host its layout, the injector call made during its onCreate, and the
 * AchievementFragment page.
 */
package com.minovex.trophy.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.res.LayoutRes2;
import app.sudoku.viewmodel.RecordListViewModel;
import injection.ActivityInjector;
import profile.AchievementFragment;

/**
 * The achievements screen's host: a title bar over the achievements page.
 */
public class AchievementActivity extends PageHostActivity {
    /**
     * Package-visible so AchievementActivityHelper can assign it from outside the class.
     */
    RecordListViewModel viewModel;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AchievementActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.activity_achievement;
    }

    @Override
    protected void inject(ActivityInjector injector) {
        injector.injectAchievementActivity(this);
    }

    @Override
    protected Fragment createPage() {
        // Builds a fresh page on each call. The host adds it only when there is no saved state, so
        // a recreated screen keeps its restored fragment.
        return new AchievementFragment();
    }
}
