package profile;

import androidx.recyclerview.widget.GridLayoutManager;

import app.achievement.AchievementAdapter;
import app.base.BaseFragment;
import app.databinding.ListViewBinding;
import app.res.LayoutRes2;
import app.sudoku.viewmodel.RecordListViewModel;

import app.dialog6.PageTracker;

/**
 * Tab of the personal page, and the achievements screen's page: each level's title, then its
 * achievements, grey until unlocked. It takes its view model from the host's injector.
 */
public class AchievementFragment extends BaseFragment<ListViewBinding> {
    private static final int COLUMNS = 3;

    /**
     * Package-private so AchievementFragmentInjector can set it; null until initViews injects it.
     */
    RecordListViewModel viewModel;
    private AchievementAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.fragment_achievement;
    }

    /**
     * Injection comes first because onResume reads viewModel, and the adapter must exist before
     * the span lookup asks it.
     */
    @Override
    protected void initViews() {
        ((PageTracker) requireActivity()).getDialog().inject(this);
        adapter = new AchievementAdapter(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, COLUMNS);
        // A level's title row (view type 1) spans the whole width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == 1 ? COLUMNS : 1;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh before reading, so an achievement unlocked since the tab last showed appears.
        viewModel.refresh();
        adapter.setAchievements(viewModel.getRecords());
    }
}
