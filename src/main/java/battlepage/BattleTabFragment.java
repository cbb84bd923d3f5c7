package battlepage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.sudoku.viewmodel.CalendarViewModel;

import app.dialog6.PageTracker;

/**
 * Tab of the personal page: the battle season; its screen comes with the tab. It takes its view model from the host's injector.
 */
public class BattleTabFragment extends Fragment {
    CalendarViewModel viewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((PageTracker) requireActivity()).getDialog().inject(this);
    }

    /**
     * Called when the personal page is left.
     */
    public void onHide() {
    }
}
