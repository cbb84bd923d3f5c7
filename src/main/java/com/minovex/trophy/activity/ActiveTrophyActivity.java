/*
 * Shows the events' trophy page inside PageHostActivity's frame. start launches the screen. The
 * overrides give the host its layout, the injector call made during its onCreate, and a
 * ProfileTabFragment as the page.
 */
package com.minovex.trophy.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.res.LayoutRes2;
import app.sudoku.viewmodel.ActiveListViewModel;
import injection.ActivityInjector;
import profile.ProfileTabFragment;

/**
 * The event trophy room's host: a title bar over the events' medals page.
 */
public class ActiveTrophyActivity extends PageHostActivity {
    /**
     * Package-visible so ActiveTrophyActivityHelper can assign it from outside the class.
     */
    ActiveListViewModel viewModel;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActiveTrophyActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.activity_active_trophy;
    }

    @Override
    protected void inject(ActivityInjector injector) {
        injector.injectActiveTrophyActivity(this);
    }

    @Override
    protected Fragment createPage() {
        // Builds a new fragment on each call. The host uses it only on a fresh start, because the
        // fragment manager restores the old one after recreation.
        return new ProfileTabFragment();
    }
}
