package profile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.sudoku.viewmodel.RecordListViewModel;

import app.dialog6.PageTracker;

/**
 * Tab of the personal page: the achievements; its screen comes with the tab. It takes its view model from the host's injector.
 */
public class AchievementFragment extends Fragment {
    RecordListViewModel viewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((PageTracker) requireActivity()).getDialog().inject(this);
    }
}
