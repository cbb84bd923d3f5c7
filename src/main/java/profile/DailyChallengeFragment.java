/*
 * Shows months in a three-column grid. Rows flagged visible are full-width year titles, and the
 * others are month cells with a cup image. The view model is injected in onAttach, before
 * onCreateView asks it to load the calendar and observes its month list. Each update replaces the
 * adapter's list and redraws it.
 */
package profile;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.active3.MonthInfo;
import app.res.DrawableRes2;
import app.res.LayoutRes2;
import app.res.ViewIds;
import app.sudoku.viewmodel.DailyChallengeViewModel;

import app.dialog6.PageTracker;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Tab of the personal page, and the daily challenge trophy room's page: each year's months with
 * their cup, in colour once every day of the month is won. It takes its view model from the
 * host's injector.
 */
public class DailyChallengeFragment extends Fragment {
    private static final int COLUMNS = 3;

    DailyChallengeViewModel viewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection happens here, before onCreateView, which uses viewModel at once. The host
        // activity must be a PageTracker, or the cast throws.
        super.onAttach(context);
        ((PageTracker) requireActivity()).getDialog().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes2.fragment_dc_trophy, container, false);
        RecyclerView list = root.findViewById(ViewIds.recyclerView);
        MonthAdapter adapter = new MonthAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), COLUMNS);
        // A year's title spans the whole width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == 1 ? COLUMNS : 1;
            }
        });
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // Passes the current date as text: two-digit month, two-digit day and four-digit year,
        // joined by slashes.
        viewModel.loadCalendar(true, DateTime.now().toString("MM/dd/yyyy"));
        // The view's lifecycle owner stops updates once the view is destroyed, and a recreated
        // view registers its own observer.
        viewModel.getMonthsLiveData().observe(getViewLifecycleOwner(), adapter::setMonths);
        return root;
    }

    private static class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * One saturation-0 filter, shared by all cells, draws a cup in greyscale.
         */
        private final ColorMatrixColorFilter grayFilter;
        /**
         * Starts empty, so counts and lookups work before the first update. setMonths then swaps
         * in the given list without copying it.
         */
        private List<MonthInfo> months = new ArrayList<>();

        MonthAdapter() {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0F);
            grayFilter = new ColorMatrixColorFilter(matrix);
        }

        void setMonths(List<MonthInfo> list) {
            months = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 marks a year title. It matches the full-width span and the divider layout,
            // and 2 is a month cell.
            return months.get(position).isVisible() ? 1 : 2;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == 1 ? LayoutRes2.layout_trophy_room_item_divider : LayoutRes2.layout_trophy_room_item;
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MonthInfo month = months.get(position);
            if (month.isVisible()) {
                ((TextView) holder.itemView.findViewById(ViewIds.monthTitle)).setText(String.valueOf(month.getYear()));
                return;
            }
            ImageView cup = holder.itemView.findViewById(ViewIds.trophyMonthImg);
            // Picks the month's cup by offset from the first cup drawable, so month 3 gives
            // dc_cup_01_gold + 2. The twelve cups need consecutive ids in month order.
            cup.setImageResource(DrawableRes2.dc_cup_01_gold + month.getMonth() - 1);
            // A null filter clears grey left on a recycled view once the month is complete.
            cup.setColorFilter(month.isMonthComplete() ? null : grayFilter);
            ((TextView) holder.itemView.findViewById(ViewIds.monthTv)).setText(String.format(Locale.ROOT, "%s %d/%d",
                    month.getMonthLabel(), month.getCurrentDay(), month.getDaysInMonth()));
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }
}
