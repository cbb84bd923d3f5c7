/*
 * One day cell of a calendar: a day number, a circle behind it when the day is selected, and a
 * reward icon reflecting a game record. init builds the children, the pulse animation and a
 * one-shot pre-draw hook, and must run before any method that touches those views. update derives
 * the state from the date against now, refresh turns Normal into Select or back by asking the
 * CalendarWidget and sets visibilities, and a click on a Normal cell asks the widget to select its
 * date.
 */
package com.minovex.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.TimeUtils;
import com.minovex.data.bean.GameRecord;

import org.joda.time.DateTime;

import app.res.AttributeIds;
import app.res.Dimens;
import app.theme.ThemeManager;

public class CalendarCell extends FrameLayout implements ViewTreeObserver.OnPreDrawListener {

    private SudokuTextView dayText;
    private ImageView backgroundIcon;
    private ImageView rewardIcon;
    private State state = State.Empty;
    private int normalTextColor, selectTextColor, unreachableTextColor;
    private AnimatorSet pulseAnimator;
    private DateTime date;
    private CalendarWidget calendarWidget;
    private GameRecord cellBean;

    /**
     * Empty shows no day, Normal a reachable day, Select the widget's selected day and Unreachable
     * a day after today.
     */
    public enum State {
        Empty, Normal, Select, Unreachable
    }

    public CalendarCell(@NonNull Context context) {
        super(context);
    }

    private void onCellClicked(View view) {
        // Selected, unreachable and empty cells ignore clicks.
        if (state == State.Normal) {
            calendarWidget.setSelectTime(date);
        }
    }

    private void applyTextColor() {
        // Empty keeps whatever color the text last had.
        switch (state) {
            case Normal:
                dayText.setTextColor(normalTextColor);
                break;
            case Select:
                dayText.setTextColor(selectTextColor);
                break;
            case Unreachable:
                dayText.setTextColor(unreachableTextColor);
                break;
            default:
                break;
        }
    }

    public void refresh() {
        // Only reachable days are re-evaluated; Unreachable and Empty keep their state.
        if (state == State.Normal || state == State.Select) {
            state = calendarWidget.isSelected(date) ? State.Select : State.Normal;
        }
        switch (state) {
            case Empty:
                dayText.setVisibility(GONE);
                backgroundIcon.setVisibility(GONE);
                break;
            case Normal:
                dayText.setVisibility(VISIBLE);
                backgroundIcon.setVisibility(GONE);
                if (cellBean != null && !cellBean.isFinished()) {
                    rewardIcon.setVisibility(VISIBLE);
                }
                break;
            case Select:
                dayText.setVisibility(VISIBLE);
                backgroundIcon.setVisibility(VISIBLE);
                // While selected, an unfinished record's icon is made invisible and it reappears
                // in Normal; a finished record's icon is left as update set it.
                if (cellBean != null && !cellBean.isFinished()) {
                    rewardIcon.setVisibility(INVISIBLE);
                }
                break;
            case Unreachable:
                dayText.setVisibility(VISIBLE);
                backgroundIcon.setVisibility(GONE);
                break;
            default:
                break;
        }
        applyTextColor();
    }

    public void reset() {
        // Only the state and visibilities are cleared; date and record keep their last values
        // until the next update.
        state = State.Empty;
        dayText.setVisibility(GONE);
        backgroundIcon.setVisibility(GONE);
        rewardIcon.setVisibility(INVISIBLE);
    }

    public void playPulse() {
        // Runs only on the selected cell, the one whose circle is visible.
        if (state == State.Select) {
            pulseAnimator.start();
        }
    }

    public void init(CalendarWidget calendarWidget) {
        this.calendarWidget = calendarWidget;
        backgroundIcon = new ImageView(getContext());
        FrameLayout.LayoutParams backgroundLayoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        backgroundLayoutParams.gravity = Gravity.CENTER;
        backgroundIcon.setScaleType(ImageView.ScaleType.CENTER);
        addView(backgroundIcon, backgroundLayoutParams);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A white oval that applyTheme recolors with an SRC_IN filter, which keeps the shape and
        // replaces its color.
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setShape(GradientDrawable.OVAL);
        backgroundIcon.setImageDrawable(gradientDrawable);

        dayText = new SudokuTextView(getContext());
        int sizePx = ScreenUtils.dimenToPx(getContext(), Dimens.dp_14);
        LayoutParams tvLayoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        dayText.setupPaint(sizePx, false, null);
        addView(dayText, tvLayoutParams);

        rewardIcon = new ImageView(getContext());
        LayoutParams rewardIconLayoutParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        rewardIconLayoutParams.gravity = Gravity.CENTER;
        rewardIcon.setVisibility(INVISIBLE);
        rewardIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(rewardIcon, rewardIconLayoutParams);

        setOnClickListener(this::onCellClicked);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(backgroundIcon, "scaleX", 0.7f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(backgroundIcon, "scaleY", 0.7f, 1f);
        pulseAnimator = new AnimatorSet();
        pulseAnimator.setDuration(1300);
        // Damped sine: 2^(-10t) times a sine of period 0.2, plus 1. It gives 0 at t=0, 1.5 at
        // t=0.1 and about 1 at t=1, so the circle overshoots to 0.7+0.3*1.5 = 1.15 before settling
        // at full size.
        pulseAnimator.setInterpolator(new Interpolator() {
            final float period = 0.2f;

            @Override
            public float getInterpolation(float input) {
                return (float) (Math.pow(2.0f, -10.0f * input)
                        * Math.sin((input - period / 4) * 2 * Math.PI / period) + 1.0f);
            }
        });
        pulseAnimator.playTogether(scaleX, scaleY);

        // Icon sizing waits for the first pre-draw, when the cell's own size is known.
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    public void claimReward() {
        // Marks the record finished and reruns update so the icon switches to the reward drawable;
        // update leaves the state Normal or Unreachable, so a selected cell needs refresh to show
        // as Select again.
        if (cellBean != null) {
            cellBean.setFinished(true);
        }
        update(this.date, this.cellBean, true);
    }

    public GameRecord getCalendarCellBean() {
        return cellBean;
    }

    public View getRewardView() {
        return rewardIcon;
    }

    public State getState() {
        return state;
    }

    public DateTime getTime() {
        return date;
    }

    public void applyTheme() {
        int cellIconColor = ThemeManager.getInstance()
                .resolveColorInContext(getContext(), AttributeIds.primaryColor01);
        unreachableTextColor = ThemeManager.getInstance()
                .resolveColorInContext(getContext(), AttributeIds.textColor04);
        selectTextColor = ThemeManager.getInstance()
                .resolveColorInContext(getContext(), AttributeIds.whiteColorAlpha1);
        normalTextColor = ThemeManager.getInstance()
                .resolveColorInContext(getContext(), AttributeIds.textColor01);

        // The circle takes the primary color and the text colors are applied at once.
        backgroundIcon.getDrawable().setColorFilter(cellIconColor, PorterDuff.Mode.SRC_IN);
        applyTextColor();
    }

    public void bind(DateTime dateTime, GameRecord cellBean) {
        update(dateTime, cellBean, false);
    }

    public void update(DateTime dateTime, GameRecord cellBean, boolean animal) {
        this.date = dateTime;
        // A day is Unreachable only if it is not before now and not today; the same-day check
        // keeps today Normal even when the date's time is later than now, e.g. today at 23:00
        // checked at 10:00.
        if (!dateTime.isBefore(TimeUtils.now()) && !TimeUtils.isSameDay(dateTime, TimeUtils.now())) {
            state = State.Unreachable;
        } else {
            state = State.Normal;
        }
        dayText.setText(String.valueOf(dateTime.getDayOfMonth()));
        this.cellBean = cellBean;

        // No record hides the icon; with one, the unfinished or reward drawable is chosen and the
        // icon is shown either way.
        if (cellBean == null) {
            rewardIcon.setVisibility(INVISIBLE);
        } else {
            if (!cellBean.isFinished()) {
                rewardIcon.setImageDrawable(calendarWidget.getDcNoFinishDrawable());
            } else {
                rewardIcon.setImageDrawable(calendarWidget.getDcRewardDrawable());
            }
            rewardIcon.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onPreDraw() {
        // Removed at once so sizing runs only on the first pre-draw; returning false cancels that
        // draw so the new layout params take effect first.
        getViewTreeObserver().removeOnPreDrawListener(this);
        int h = getWidth();
        int w = getHeight();
        // Sizes come from the smaller side: a 100 by 120 cell gives base 100, 80 after the 0.8
        // factor, a circle of 72 and a reward icon of 64.
        int base = h > w ? w : h;

        h = (int) (0.8 * base);
        int bgSize = (int) (h * 0.9);
        int rewardSize = (int) (h * 0.8);

        LayoutParams layoutParams = (LayoutParams) backgroundIcon.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = bgSize;
        layoutParams.width = bgSize;
        backgroundIcon.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) rewardIcon.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = rewardSize;
        layoutParams.height = rewardSize;
        rewardIcon.setLayoutParams(layoutParams);

        return false;
    }
}
