/*
 * Shows a month as a six-row, seven-column grid of day cells under a header of weekday labels, and
 * tracks one selected day. setup must run first, because it builds the header and all 42 cells
 * that the other methods walk. bindMonth then fills the cells for a month, resets the cells before
 * and after it, and can pick a default selection. setSelectTime and bindMonth both write
 * selectTime, which the cells can read back through isSelected. Each selection is reported through
 * the style's listener.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.TimeUtils;
import com.minovex.data.bean.DateTimeHolder;
import com.minovex.data.bean.GameRecord;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.StringIds;
import app.theme.ThemeManager;

import calendar.CalendarStyle;
import app.calendar.CellBeanProvider;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class CalendarWidget extends LinearLayout {
    /**
     * Weekday labels in column order, Sunday first, to match the column mapping in bindMonth.
     */
    private final int[] weekDayRes = {
            StringIds.sun, StringIds.mon, StringIds.tue, StringIds.wed, StringIds.thu, StringIds.fri,
            StringIds.sat
    };

    /**
     * Flat grid of 42 cells, read row by row, so index r * 7 + c is row r, column c. It stays null
     * until setup runs.
     */
    private CalendarCell[] cells;

    private DateTime selectTime;
    private CalendarStyle style;
    private int cellPadding;
    private List<WeekLabelView> weekLabels;

    public CalendarWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public void refreshTheme() {
        // Takes the background from the current theme, then repaints every weekday label and cell
        // so they all follow the same theme.
        setBackgroundColor(ThemeManager.getInstance().resolveColor(AttributeIds.bgColor00));
        for (WeekLabelView cl : weekLabels) {
            cl.applyTextColor();
        }
        for (CalendarCell cell : cells) {
            cell.applyTheme();
        }
    }

    /**
     * match in cells. find last day of current month, find to the left.
     */
    private DateTime clampToEnabledDate(DateTime time) {
        // Walks backward from the last cell and returns the first cell in the given month whose
        // state is neither Unreachable nor Empty. Cells from other months are skipped. If no cell
        // matches, the input time is returned unchanged.
        for (int i = cells.length - 1; i >= 0; i--) {
            CalendarCell cell = cells[i];
            CalendarCell.State s = cell.getState();
            DateTime t = cell.getTime();
            if (TimeUtils.isSameMonth(t, time)) {
                if (s != CalendarCell.State.Unreachable && s != CalendarCell.State.Empty) {
                    return t;
                }
            }
        }
        return time;
    }

    /**
     * try resolve default select time.
     * 1. Today is in the month and not finished.
     * 2. Otherwise the last normal, unfinished day of the month.
     */
    private DateTime resolveSelectableTime(DateTime time) {
        DateTime now = DateTime.now();
        // Today only wins if the month holds the current date and today's cell has no record, or a
        // record that is not finished. The value returned is now itself, with its time of day, not
        // the cell's time.
        if (TimeUtils.isSameMonth(time, now)) {
            for (CalendarCell c : cells) {
                if (TimeUtils.isSameDay(c.getTime(), now)) {
                    GameRecord cellBean = c.getCalendarCellBean();
                    if (cellBean == null || !cellBean.isFinished()) {
                        return now;
                    }
                }
            }
        }

        // Fallback: the last Normal cell of the month with no record or an unfinished one. If none
        // is found, the time passed in is returned.
        for (int i = cells.length - 1; i >= 0; i--) {
            CalendarCell cell = cells[i];
            DateTime t = cell.getTime();

            if (TimeUtils.isSameMonth(t, time)) {
                GameRecord cellBean = cell.getCalendarCellBean();
                if (cellBean == null || !cellBean.isFinished()) {
                    if (cell.getState() == CalendarCell.State.Normal) {
                        return t;
                    }
                }
            }
        }
        return time;
    }

    private void initCells() {
        // 42 cells are enough for any month: up to 6 leading blanks plus 31 days is 37 cells.
        cells = new CalendarCell[42];
        setClipToPadding(false);
        int cellHeight = ScreenUtils.dimenToPx(getContext(), Dimens.dp_40);
        // -1 is MATCH_PARENT, so each row fills the widget's width at a fixed 40dp height. Width 0
        // with weight 1 splits a row evenly into seven cells.
        LayoutParams rc = new LayoutParams(-1, cellHeight);
        LayoutParams cc = new LayoutParams(0, -1, 1);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setClipChildren(false);
            // cellPadding must already be set (setup does this) so the rows line up with the
            // padded week header.
            row.setPadding(cellPadding, 0, cellPadding, 0);
            for (int c = 0; c < 7; c++) {
                CalendarCell cell = new CalendarCell(getContext());
                cell.setClipChildren(false);
                // Gives each cell a reference back to this widget, before any refresh runs.
                cell.init(this);
                cells[r * 7 + c] = cell;
                row.addView(cell, cc);
            }
            addView(row, rc);
        }
        for (CalendarCell cell : cells) {
            cell.refresh();
        }
    }

    private void initWeekHeader() {
        LinearLayout layout = new LinearLayout(getContext());
        LayoutParams c = new LayoutParams(0, -1, 1);
        weekLabels = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            WeekLabelView label = new WeekLabelView(getContext());
            label.addLabel();
            label.setWeek(weekDayRes[i]);
            layout.addView(label, c);
            weekLabels.add(label);
        }
        layout.setPadding(cellPadding, 0, cellPadding, 0);
        int weekLabelHeight = ScreenUtils.dimenToPx(getContext(), Dimens.dp_37);
        // The header takes layout weight 1 on top of its fixed height, unlike the cell rows.
        addView(layout, new LinearLayout.LayoutParams(-1, weekLabelHeight, 1));
    }

    /**
     * Returns the first cell on the same calendar day as time, or null when no cell in the grid
     * holds that day.
     */
    public CalendarCell getCellByTime(DateTime time) {
        for (CalendarCell c : cells) {
            if (TimeUtils.isSameDay(time, c.getTime())) {
                return c;
            }
        }
        return null;
    }

    public void setup(CalendarStyle style) {
        this.style = style;
        // Padding is resolved before initWeekHeader and initCells, which both read it.
        this.cellPadding = ScreenUtils.dimenToPx(getContext(), Dimens.dp_10);
        setOrientation(VERTICAL);
        initWeekHeader();
        initCells();
    }

    /**
     * Compares at day granularity.
     */
    public boolean isSelected(DateTime day) {
        return TimeUtils.isSameDay(this.selectTime, day);
    }

    public CalendarWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Drawable getDcNoFinishDrawable() {
        return style.getNoFinishDrawable();
    }

    public Drawable getDcRewardDrawable() {
        return style.getRewardDrawable();
    }

    public DateTime getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(DateTime selectTime) {
        // Picking the day that is already selected skips the refresh and the pulse, but still
        // notifies the listener.
        if (TimeUtils.isSameDay(this.selectTime, selectTime)) {
            if (style != null && style.getSelectListener() != null) {
                style.getSelectListener().onDateSelected(selectTime);
            }
            return;
        }
        this.selectTime = selectTime;
        // On a real change, every cell refreshes and pulses, not only the old and new selection.
        for (CalendarCell cell : cells) {
            cell.refresh();
            cell.playPulse();
        }
        if (style != null && style.getSelectListener() != null) {
            style.getSelectListener().onDateSelected(selectTime);
        }
    }

    /**
     * 使用传入的 times 配置并刷新日历
     */
    public void bindMonth(DateTimeHolder dateTime, boolean autoSelect, CellBeanProvider bp) {
        // Starts from the first day of the month in the holder, whatever day it held.
        DateTime monthTime = dateTime.getTime()
                                     .withDayOfMonth(1);
        // Joda's Sunday (7) maps to the first column
        int d = monthTime.getDayOfWeek() % 7;
        // Clears the leading cells before the first day. Example: a month starting on Wednesday
        // (getDayOfWeek 3) gives d = 3, so cells 0 to 2 are reset.
        for (int i = 0; i < d; i++) {
            cells[i].reset();
        }
        int m = monthTime.getMonthOfYear();
        // Binds one cell per day until plusDays rolls into the next month. The extra d++ before
        // break leaves d one past the last bound cell. Example: a 30-day month starting Wednesday
        // fills cells 3 to 32 and leaves d = 33.
        while (true) {
            GameRecord cb = null;
            if (bp != null) {
                cb = bp.getCellBean(monthTime);
            }
            cells[d].bind(monthTime, cb);
            monthTime = monthTime.plusDays(1);
            if (m != monthTime.getMonthOfYear()) {
                d++;
                break;
            }
            d++;
        }

        // last enabled day of the bound month
        monthTime = clampToEnabledDate(monthTime.minusDays(1));
        if (autoSelect) {
            // The default is only worked out again when the current selection is not that last
            // enabled day.
            if (!TimeUtils.isSameDay(this.selectTime, monthTime)) {
                this.selectTime = resolveSelectableTime(monthTime);
            }
        }

        // Resets the trailing cells, from d up to 41, so no days from an earlier month stay
        // visible.
        for (; d < 42; d++) {
            cells[d].reset();
        }

        for (CalendarCell cell : cells) {
            cell.refresh();
        }

        refreshTheme();
    }

}
