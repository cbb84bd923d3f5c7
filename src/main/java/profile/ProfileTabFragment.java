package profile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.sudoku.viewmodel.ActiveListViewModel;

import app.dialog6.PageTracker;

/**
 * Tab of the personal page: the events played; its screen comes with the tab. It takes its view model from the host's injector.
 */
public class ProfileTabFragment extends Fragment {
    ActiveListViewModel viewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((PageTracker) requireActivity()).getDialog().inject(this);
    }
}
