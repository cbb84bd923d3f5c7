/*
 * Shows statistics one game mode at a time: a mode picker (ModeAdapter) drives a card list
 * (StatisticsAdapter) that ends with a share row. The presenter reports a mode through
 * onModeChanged, which is registered on every resume and again after each successful sync. A
 * report that arrives before the picker has a selection fills the picker; later reports keep the
 * user's choice and only reload its stats. Picking a mode reloads the list and logs an event,
 * sharing builds its data from the selected mode, and theme changes restyle both lists by
 * rebinding every row.
 */
package app.statistics;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.share.ShareMsgData;
import com.minovex.statistics.StatisticShareData;
import com.minovex.statistics.bean.StatisticsBean;
import com.minovex.sudoku.GameMode;

import app.base.BaseFragment;
import app.databinding.StatisticsBinding;
import app.dialog6.PageTracker;
import app.res.AttributeIds;
import app.res.Dimens;
import app.res.LayoutRes2;
import app.res.ServiceLocator;
import share.ShareLauncher;
import app.sync2.SyncManager;
import app.theme.Theme2;
import app.theme.ThemeChangeListener;
import app.theme.ThemeManager;

import java.util.List;

public class StatisticsFragment
        extends BaseFragment<StatisticsBinding>
        implements ThemeChangeListener, SyncManager.SyncCallback {

    private ModeAdapter modeAdapter;

    /**
     * Package-private so StatisticsFragmentBinder can assign it. onResume and the mode callbacks
     * use it without a null check.
     */
    StatisticsPresenter presenter;

    private StatisticsAdapter shareAdapter;

    @Override
    public void onFinished(boolean success) {
        // A failed sync leaves the screen as it is. A successful one registers the mode callback
        // again, as onResume does.
        if (!success) {
            return;
        }

        presenter.setOnModeChangedListener(this::onModeChanged);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.fragment_statistics;
    }

    @Override
    protected void initViews() {
        ((PageTracker) requireActivity()).getDialog().inject(this);
    }

    @Override
    protected void initData() {
        // Passing false makes this list show the share row after the cards.
        shareAdapter = new StatisticsAdapter(context, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(shareAdapter);
        shareAdapter.setShareClickListener(this::onShareClicked);

        modeAdapter = new ModeAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        binding.statisticsView.setLayoutManager(layoutManager);
        binding.statisticsView.setAdapter(modeAdapter);
        modeAdapter.setOnModeSelectedListener(this::onModeSelected);

        // Each mode row gets the dp_4 dimension as left and right spacing and twice that at top
        // and bottom. Example: if dp_4 resolves to 8px, the offsets are 8, 8, 16 and 16.
        int offset = ScreenUtils.dimenToPx(context, Dimens.dp_4);
        binding.statisticsView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = offset;
                outRect.right = offset;
                outRect.top = offset * 2;
                outRect.bottom = offset * 2;
            }
        });
        // Colors the root and notifies both adapters before the theme listener is added. That
        // listener stays registered until onDestroy.
        refreshViews();
        ThemeManager.getInstance().addListener(this);
    }

    private void onShareClicked(View view) {
        share();
    }

    private void onModeSelected(GameMode mode) {
        // The card list reloads from the presenter for the picked mode. The diff keeps cards whose
        // value is unchanged in place.
        shareAdapter.submitList(presenter.getStatistics(mode));
        SudokuAnalyze.getInstance().sendEventWithPlace(buildEventName(mode), "personal_classic_statistics_scr");
    }

    public void share() {
        SudokuAnalyze.getInstance().sendEventSimple("share", "statistics_scr");
        ShareMsgData shareMsgData = new ShareMsgData();
        ServiceLocator.getService(ShareLauncher.class).shareStatistics(context, buildShareData(), shareMsgData, false, "statistics_scr");
    }

    /**
     * 构建分享数据
     */
    private StatisticShareData buildShareData() {
        // Returns null if the picker is not built yet, the context is gone, or the selected mode
        // has no stats. Otherwise it pairs the selected mode with its list.
        if (modeAdapter == null) {
            return null;
        }
        GameMode gameMode = modeAdapter.getSelectedMode();
        List<StatisticsBean> statisticsList = presenter.getStatistics(gameMode);
        if (context == null || statisticsList == null || statisticsList.size() == 0) {
            return null;
        }
        return new StatisticShareData(gameMode, statisticsList);
    }

    private void onModeChanged(GameMode mode) {
        // Once the picker has a selection, the reported mode is replaced by that selection. Only a
        // report that arrives while there is no selection fills the picker with the presenter's
        // modes, selects the reported mode and logs the view event.
        if (modeAdapter.hasSelection()) {
            mode = modeAdapter.getSelectedMode();
        } else {
            modeAdapter.setModes(mode, presenter.getModes());
            SudokuAnalyze.getInstance().sendEventWithPlace(buildEventName(mode), "personal_classic_statistics_scr");
        }
        shareAdapter.submitList(presenter.getStatistics(mode));
    }

    private String buildEventName(GameMode mode) {
        return "statistic_" + mode.getEventName();
    }

    @Override
    public void onThemeChanged(Theme2 theme) {
        refreshViews();
    }

    private void refreshViews() {
        binding.rootLayout.setBackgroundColor(ThemeManager.getInstance().resolveColor(AttributeIds.bgColor00));
        // Each count is read from its adapter, so the share row is included and every row rebinds
        // with fresh theme colors.
        shareAdapter.notifyItemRangeChanged(0, shareAdapter.getItemCount());
        modeAdapter.notifyItemRangeChanged(0, modeAdapter.getItemCount());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeManager.getInstance().removeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sync listener is registered only between onResume and onPause, unlike the theme
        // listener, which stays until onDestroy.
        ServiceLocator.getService(SyncManager.class).removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.setOnModeChangedListener(this::onModeChanged);
        SudokuAnalyze.getInstance().sendEventWithPlace("personal_classic_statistics_scr","personal_scr");
        ServiceLocator.getService(SyncManager.class).addListener(this);
    }
}
