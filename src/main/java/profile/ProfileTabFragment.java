package profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.achievement.TrophyRoomAdapter;
import app.res.LayoutRes2;
import app.res.ViewIds;
import app.sudoku.viewmodel.ActiveListViewModel;

import app.dialog6.PageTracker;

/**
 * Tab of the personal page, and the event trophy room's page: a list of the played events' medals,
 * each kind of event under its label; a medal opens its badge. It takes its view model from the
 * host's injector.
 */
public class ProfileTabFragment extends Fragment {
    /**
     * Package-private so ProfileTabFragmentInjector can set it in onAttach.
     */
    ActiveListViewModel viewModel;
    private TrophyRoomAdapter adapter;

    /**
     * Injects before any view exists, so onResume finds viewModel set.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((PageTracker) requireActivity()).getDialog().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes2.fragment_active_trophy, container, false);
        RecyclerView list = root.findViewById(ViewIds.recyclerView);
        // Made with the view and empty until onResume, which follows view creation, loads the
        // medals into it.
        adapter = new TrophyRoomAdapter(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        return root;
    }

    /**
     * The medals are read again each time the tab shows, so an event completed meanwhile is there.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel.loadActiveList(adapter::setItems);
    }
}
