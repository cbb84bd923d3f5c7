package battlepage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.battle.ui.TrophyRoomAdapter;
import app.res.LayoutRes2;
import app.res.ViewIds;
import app.sudoku.viewmodel.CalendarViewModel;

import app.dialog6.PageTracker;

/**
 * Tab of the personal page, and the battle trophy room's page: the seasons of the past months, each
 * year under its label. It takes its view model from the host's injector.
 */
public class BattleTabFragment extends Fragment {
    private static final int COLUMNS = 3;

    CalendarViewModel viewModel;

    /**
     * Injection happens on attach so viewModel is set before onCreateView; the host activity must
     * implement PageTracker.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((PageTracker) requireActivity()).getDialog().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes2.fragment_battle_trophy, container, false);
        RecyclerView list = root.findViewById(ViewIds.recyclerView);
        TrophyRoomAdapter adapter = new TrophyRoomAdapter(requireContext(), null);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), COLUMNS);
        // A year's label and the empty placeholder span the whole width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 1 is a trophy cell taking one of the three columns; any other type
                // spans all COLUMNS.
                return adapter.getItemViewType(position) == 1 ? 1 : COLUMNS;
            }
        });
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // Bound to the view lifecycle, so months loaded after the view is gone are not delivered
        // to the adapter.
        viewModel.getListLiveData().observe(getViewLifecycleOwner(), adapter::setTrophies);
        viewModel.loadMonths();
        return root;
    }

    /**
     * Called when the personal page is left.
     */
    public void onHide() {
    }
}
