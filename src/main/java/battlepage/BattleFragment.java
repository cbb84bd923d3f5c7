package battlepage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.sudoku.viewmodel.CalendarViewModel;

import app.dialog6.PageTracker;

/**
 * The battle page: its screen comes with the battle screens. It takes its view model from the host's injector.
 */
public class BattleFragment extends Fragment {
    CalendarViewModel viewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((PageTracker) requireActivity()).getDialog().inject(this);
    }
}
