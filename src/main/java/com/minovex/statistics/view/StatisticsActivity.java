package com.minovex.statistics.view;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.minovex.trophy.activity.PageHostActivity;

import app.res.LayoutRes2;
import app.statistics.StatisticsFragment;
import app.statistics.StatisticsPresenter;
import injection.ActivityInjector;

/**
 * Host of the statistics screen, opened from a named screen ("refer"): a title bar over the
 * statistics page.
 */
public class StatisticsActivity extends PageHostActivity {
    /**
     * Injected through inject from PageHostActivity.onCreate; used only when the screen is
     * destroyed.
     */
    StatisticsPresenter presenter;
    /**
     * Taken when the object is built, which happens before onCreate.
     */
    private final long openedAt = System.currentTimeMillis();

    public static void start(Context context, String refer) {
        Intent intent = new Intent(context, StatisticsActivity.class);
        intent.putExtra("refer", refer);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.activity_statistics;
    }

    @Override
    protected void inject(ActivityInjector injector) {
        injector.injectStatisticsActivity(this);
    }

    @Override
    protected Fragment createPage() {
        return new StatisticsFragment();
    }

    /**
     * The page's "+N" counts from the last opening, so this opening is recorded only when the
     * screen closes and every row it showed kept the previous one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped on recreation such as rotation, where the activity is destroyed but not
        // finishing, so nothing is recorded then.
        if (isFinishing()) {
            presenter.setLastOpenDate(openedAt);
        }
    }
}
