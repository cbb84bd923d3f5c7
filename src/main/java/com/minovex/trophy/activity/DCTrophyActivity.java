/*
 * Shows the daily challenge trophy page inside PageHostActivity's frame. start launches the
 * screen. The overrides give the host its layout, the injector call made during its onCreate, and
 * a DailyChallengeFragment as the page.
 */
package com.minovex.trophy.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.res.LayoutRes2;
import app.sudoku.viewmodel.DailyChallengeViewModel;
import injection.ActivityInjector;
import profile.DailyChallengeFragment;

/**
 * The daily challenge trophy room's host: a title bar over the months' cups.
 */
public class DCTrophyActivity extends PageHostActivity {
    /**
     * Package-visible so DCTrophyActivityHelper can assign it from outside the class.
     */
    DailyChallengeViewModel viewModel;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DCTrophyActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.activity_dc_trophy;
    }

    @Override
    protected void inject(ActivityInjector injector) {
        injector.injectDCTrophyActivity(this);
    }

    @Override
    protected Fragment createPage() {
        // Builds a new fragment on each call. The host adds it only when savedInstanceState is
        // null, so recreation keeps the restored page.
        return new DailyChallengeFragment();
    }
}
