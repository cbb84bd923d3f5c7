/*
 * Shows the daily challenge as a horizontal pager with one calendar page per month, from
 * FIRST_MONTH up to the current month. monthIndex and FIRST_MONTH.plusMonths convert between a
 * page position and a date. showMonth reads the visible page and redraws the title, the trophy,
 * the won-day count and the arrows. It then calls showDay for the selected day, which updates the
 * detail panel and the play button. onResume swaps in a freshly loaded record provider and redraws
 * everything. playDay asks the presenter for the day's state and opens the game screen with either
 * a resume message or a begin message.
 */
package com.minovex.ui.dc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.App;
import com.minovex.common.utils.TimeUtils;
import com.minovex.data.bean.DateTimeHolder;
import com.minovex.data.bean.GameRecord;
import com.minovex.data.bean.GameState;
import com.minovex.module.common.BaseActivity;
import com.minovex.sudoku.GameType;
import com.minovex.ui.activity.MainRoute;
import com.minovex.ui.view.CalendarWidget;

import app.calendar.CellBeanProvider;
import app.databinding.DailyChallengeResultBinding;
import app.di.ViewModelModule;
import app.res.DrawableRes2;
import app.res.LayoutRes2;
import calendar.CalendarStyle;
import org.joda.time.DateTime;
import org.joda.time.Months;

import app.sudoku.viewmodel.DailyChallengeViewModel;
import schedulers.MainSchedulers;

import java.util.Locale;

/**
 * Host of the daily challenge screen: the month's calendar, or the day a won game returns to.
 * A past day or today starts or resumes that day's puzzle; a won day shows its result.
 */
public class DcActivity extends BaseActivity implements CalendarStyle.SelectListener {
    /** The first month of the calendar, as DailyChallengeViewModel.loadCalendar counts them. */
    private static final DateTime FIRST_MONTH = new DateTime(2018, 1, 1, 0, 0);

    /**
     * This is filled by the injector call in onCreate. Every later use of presenter runs after
     * that call.
     */
    DailyChallengeViewModel presenter;
    private DailyChallengeResultBinding binding;
    private LinearLayoutManager layoutManager;
    private CalendarStyle style;
    /**
     * The provider is replaced whole by each onResume load. The adapter, showMonth and showDay
     * always read the current one.
     */
    private CellBeanProvider provider = new CellBeanProvider();
    /**
     * This is the day shown in the detail panel and passed to playDay. It is set in onCreate and
     * changed only by onDateSelected.
     */
    private DateTime selectTime;

    public static void launchSimple(Context context) {
        Intent intent = new Intent(context, DcActivity.class);
        context.startActivity(intent);
    }

    public static void launchWithWinState(Context context, DateTime dateTime, boolean autoFill, boolean noteMode) {
        Intent intent = new Intent(context, DcActivity.class);
        // The day is passed as epoch milliseconds. onCreate reads it back and selects that day.
        intent.putExtra("dateTime", dateTime.getMillis());
        intent.putExtra("autoFill", autoFill);
        intent.putExtra("noteMode", noteMode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this)).injectDcActivity(this);
        binding = DataBindingUtil.setContentView(this, LayoutRes2.activity_dc);
        // Without the extra, as with launchSimple, the value is 0 and the screen selects today.
        long won = getIntent().getLongExtra("dateTime", 0);
        selectTime = won == 0 ? DateTime.now() : new DateTime(won);
        // Passing this as the listener makes a tap on a calendar day call onDateSelected.
        style = new CalendarStyle(ContextCompat.getDrawable(this, DrawableRes2.dc_result_reward),
                ContextCompat.getDrawable(this, DrawableRes2.dc_reward_gold), this);

        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(new MonthAdapter());
        // Each swipe snaps to a single month. Swipes do not go through scrollMonths, so the idle
        // callback below is what refreshes the header after one.
        new PagerSnapHelper().attachToRecyclerView(binding.recyclerView);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showMonth();
                }
            }
        });
        // The pager opens on the selected month. For example, 15 March 2020 gives monthIndex 26,
        // which becomes the first visible page.
        layoutManager.scrollToPosition(monthIndex(selectTime));
        binding.leftImgParent.setOnClickListener(v -> scrollMonths(-1));
        binding.rightImgParent.setOnClickListener(v -> scrollMonths(1));
        binding.toolBar.setLeftIconParentCallback(v -> finish());
        binding.newGameBtn.setOnClickListener(v -> playDay(selectTime));
        // This can run before the first layout. In that case currentMonth finds no visible item
        // and falls back to the selected month.
        showMonth();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Games won or saved while the game screen was open show on return.
        scheduler.accept(presenter.loadSavedDates(DateTime.now(), false, false)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(dates -> {
                    // The new provider feeds the page cells, the trophy count and the day panel
                    // together, so all three are redrawn.
                    provider = dates;
                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                    showMonth();
                }, Throwable::printStackTrace));
    }

    private static int monthIndex(DateTime time) {
        // The date is moved to the first of its month at midnight, so every day of a month gets
        // the same index. For example, 15 Feb 2019 gives 1 Feb 2019, which is 13 months after
        // January 2018.
        return Months.monthsBetween(FIRST_MONTH, time.withDayOfMonth(1).withTimeAtStartOfDay()).getMonths();
    }

    private DateTime currentMonth() {
        int position = layoutManager.findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition returns -1 when nothing is laid out yet. The selected day's
        // month stands in until then.
        return FIRST_MONTH.plusMonths(position < 0 ? monthIndex(selectTime) : position);
    }

    private void scrollMonths(int step) {
        // The target page is clamped between January 2018 and the current month. For example,
        // stepping back from page 0 gives max(0, -1) = 0.
        int position = Math.max(0, Math.min(monthIndex(DateTime.now()), monthIndex(currentMonth()) + step));
        layoutManager.scrollToPosition(position);
        // scrollToPosition takes effect on the next layout pass. The post lets showMonth read the
        // page that becomes visible.
        binding.recyclerView.post(this::showMonth);
    }

    /**
     * The month's title and its trophy: the days won so far out of the month's days.
     */
    private void showMonth() {
        DateTime month = currentMonth();
        binding.dcMonthText.setText(month.toString("MMMM", Locale.getDefault()));
        binding.dcYearText.setText(String.valueOf(month.getYear()));
        // The month picks the drawable id offset from dc_cup_01_gold by month minus 1, so March
        // uses dc_cup_01_gold + 2.
        binding.trophyImg.setImageResource(DrawableRes2.dc_cup_01_gold + month.getMonthOfYear() - 1);
        // Every day of the month is counted, future ones included. For example, 10 wins in a
        // 31-day month shows "10/31", and the trophy stays at 0.4 alpha until all 31 are won.
        int days = month.dayOfMonth().getMaximumValue();
        int won = 0;
        for (int d = 1; d <= days; d++) {
            GameRecord record = provider.getRecord(month.withDayOfMonth(d));
            if (record != null && record.isFinished()) {
                won++;
            }
        }
        binding.trophyImg.setAlpha(won >= days ? 1f : 0.4f);
        binding.dcDetailDataTv.setText(String.format(Locale.ROOT, "%d/%d", won, days));
        // INVISIBLE hides an arrow at either end of the range while keeping its space in the
        // layout.
        binding.leftImgParent.setVisibility(monthIndex(month) > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.rightImgParent.setVisibility(monthIndex(month) < monthIndex(DateTime.now()) ? View.VISIBLE : View.INVISIBLE);
        // The panel always describes selectTime, even when the visible page is a different month.
        showDay(selectTime);
    }

    @Override
    public void onDateSelected(DateTime date) {
        selectTime = date;
        showDay(date);
    }

    /**
     * A won day shows its result; any other reachable day offers its game.
     */
    private void showDay(DateTime date) {
        GameRecord record = provider.getRecord(date);
        boolean won = record != null && record.isFinished();
        binding.dcDetailDataGroup.setVisibility(won ? View.VISIBLE : View.GONE);
        binding.winIcon.setVisibility(won ? View.VISIBLE : View.GONE);
        binding.noCompleteTv.setVisibility(won ? View.GONE : View.VISIBLE);
        // Won days and days after now offer no play button.
        binding.newGameBtn.setVisibility(won || date.isAfterNow() ? View.GONE : View.VISIBLE);
        if (won) {
            binding.diffTv.setText(record.getGameMode().getNameLocal());
            // DailyChallengeViewModel.loadSavedDates keeps a won game's time as its mistake count
            // and its score as its hint count.
            binding.timeTv.setText(TimeUtils.formatDuration(record.getMistakeCount()));
            // A negative stored score is shown as 0.
            binding.scoreNumberTv.setText(String.valueOf(Math.max(record.getHintCount(), 0)));
        }
    }

    /**
     * A day with a saved game resumes it; otherwise the day's puzzle starts.
     */
    private void playDay(DateTime date) {
        // The lookup happens before loading. Any record for the day, won or not, makes the game
        // resume rather than begin.
        GameRecord saved = provider.getRecord(date);
        presenter.loadGame(date, state -> {
            if (state == null) {
                // With no state for the day, nothing opens.
                return;
            }
            MainRoute.MainMsg msg = saved != null
                    ? new MainRoute.ResumeGameMsg(GameType.DC, date, "dc_scr")
                    : new MainRoute.DcBeginGameMsg(state.getValue(), state.getLimit(), state.getPosition(),
                            state.getMode(), state.getType(), date, "dc_scr");
            MainRoute.startMainActivity(this, msg, false);
        });
    }

    private class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CalendarWidget widget = new CalendarWidget(parent.getContext(), null);
            // Each page takes the pager's measured width. If the pager has not been measured yet,
            // the page falls back to MATCH_PARENT.
            widget.setLayoutParams(new ViewGroup.LayoutParams(parent.getWidth() > 0 ? parent.getWidth()
                    : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Every page shares the same style, so every page uses the same drawables and reports
            // taps to this activity.
            widget.setup(style);
            return new RecyclerView.ViewHolder(widget) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CalendarWidget widget = (CalendarWidget) holder.itemView;
            DateTime month = FIRST_MONTH.plusMonths(position);
            widget.bindMonth(new DateTimeHolder(month), false, provider);
            // Holders are reused, so the month is bound again on every bind. Only the page holding
            // selectTime is given the selection.
            if (selectTime != null && TimeUtils.isSameMonth(month, selectTime)) {
                widget.setSelectTime(selectTime);
            }
        }

        @Override
        public int getItemCount() {
            // The count runs from January 2018 through the current month inclusive; in January
            // 2018 it would be 1.
            return monthIndex(DateTime.now()) + 1;
        }
    }
}
