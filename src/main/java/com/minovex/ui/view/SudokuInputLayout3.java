/*
 * Shows a row of numbered input buttons and turns taps on them into callbacks to the host.
 * setNumberCount builds the row from one or two inflated layouts and binds each NumberInputView2
 * child to a 1-based number, in order. Per-view callbacks are converted to 0-based indexes and
 * forwarded to host callbacks. Background loops then post view-state changes outward from the
 * chosen button, one neighbor ring at a time. updateNumberCounts hides used-up numbers and caches
 * its arguments so a later rebuild can replay them. Theme colors, deferred guide tooltips and a
 * guide mode that reacts only to one button complete the state.
 */
package com.minovex.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.minovex.common.utils.ExecutorUtils;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.TooltipUtils;
import com.minovex.library.base.ScreenUtil;
import com.minovex.sudoku.rules.GameRulesDescribe;

import java.util.ArrayList;
import java.util.List;

import app.callback3.ActionCallback;
import app.callback3.SingleParamCallback;
import app.callback3.TwoParamCallback;
import app.res.AttributeIds;
import app.res.Dimens;
import app.res.LayoutRes2;
import app.theme.Theme2;
import app.theme.ThemeChangeListener;
import app.theme.ThemeManager;

public class SudokuInputLayout3 extends LinearLayout
        implements ThemeChangeListener, LifecycleObserver, NumberInputView2.ColorScheme {
    @ColorInt
    private int normalTextColor;
    @ColorInt
    private int normalPencilTextColor;
    @ColorInt
    private int normalBgColor;
    @ColorInt
    private int shadowColor;
    @ColorInt
    private int numberLastColor;

    /**
     * Last count passed to setNumberCount; calling it again with the same count skips the rebuild.
     */
    private int numberCount;
    /**
     * Null until the first setNumberCount. Position i holds the button bound to number i + 1, so
     * callers' 1-based numbers are always shifted down by one before indexing.
     */
    private List<NumberInputView2> numberViews;
    /**
     * This field, numberCounts and remainingLimit cache the last updateNumberCounts arguments so
     * setNumberCount and setShowRemainingNumber can replay them.
     */
    private int selectedNumber;
    private int[] numberCounts;
    private int remainingLimit;
    /**
     * 1-based number of the guided button, or -1 when no guide is shown; in guide mode clicks on
     * any other number are ignored.
     */
    private int selectedIndex = -1;
    private boolean guideMode;
    private boolean lightMode;
    private boolean pencilMode;
    private boolean showRemainingNumber;
    /**
     * True while a number-first selection is on; written by dispatchNumberSelect before any views
     * are checked.
     */
    private boolean numberFirstSelected = false;
    private boolean canNumberFirst;
    /**
     * Set when counts arrive before enough views exist; setNumberCount clears it and reapplies the
     * cached counts.
     */
    private boolean pendingReflow;
    private TwoParamCallback<Integer, Boolean> lightModeCallback;
    private SingleParamCallback<Integer> onClickCallback;
    private SingleParamCallback<Integer> onNumberFirstCallback;
    private SingleParamCallback<Integer> pageCountChange;
    private ViewTooltip tooltip;
    /**
     * Starts false, so tooltips requested before the first ON_RESUME are stored in the three
     * fields below and shown from onResume.
     */
    private boolean resumed;
    private boolean pendingTooltip;
    private String tooltipText;
    private View tooltipAnchor;

    public SudokuInputLayout3(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SudokuInputLayout3(
            Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        // Not clipping children lets a button drawn with a negative lift offset extend past this
        // layout's bounds.
        setClipChildren(false);
        // Disabling splitting keeps a multi-finger gesture from reaching two buttons at once.
        setMotionEventSplittingEnabled(false);
        initEditPreview();
    }

    private void numberFirstOut(int index) {
        dispatchNumberFirst(index - 1, false);
    }

    private void lightModeIn(int index) {
        dispatchLightMode(index - 1, true, false);
    }

    /**
     * While a number-first selection is active, any click only clears it. In guide mode only the
     * button matching selectedIndex acts; it drops back to its rest position and its neighbors
     * sweep back to Normal with no completion callback.
     */
    private void onNumberClick(int index, NumberInputView2 view, View v) {
        if (numberFirstSelected) {
            dispatchNumberFirst(index - 1, false);
        } else {
            if (guideMode) {
                if (index == selectedIndex) {
                    // The scale feedback plays only when number-first selection is disabled.
                    if (!canNumberFirst) {
                        view.playScaleAnimation();
                    }
                    if (this.onClickCallback != null) {
                        this.onClickCallback.accept(index);
                    }
                    view.setLiftOffset(0, false);
                    runNeighborAnimation(index - 1, NumberInputView2.ViewState.Normal, null);
                }
            } else {
                if (!canNumberFirst) {
                    view.playScaleAnimation();
                }
                if (this.onClickCallback != null) {
                    this.onClickCallback.accept(index);
                }
            }
        }
    }


    private void selectNumberAnimated(int index, boolean status) {
        animateSelect(index, status, 0);
    }

    /**
     * A true flag staggers the outward sweep by 50 ms per ring; false applies every ring at once.
     */
    private void selectNumberWithDelay(int index, boolean status, boolean time) {
        animateSelect(index, status, time ? 50 : 0);
    }

    private void refreshNumberStates() {
        for (int i = 0; i < numberViews.size(); i++) {
            if (lightMode) {
                numberViews.get(i).applyViewState(NumberInputView2.ViewState.NumberFirstUnSelect);
            } else {
                numberViews.get(i).applyViewState(NumberInputView2.ViewState.Normal);
            }
        }
    }

    /**
     * Marks the buttons exactly step positions to the left and right of index as unselected,
     * skipping any side that falls outside the list. For example, index 2 with step 3 gives left
     * -1, which is skipped, and right 5, which is updated.
     */
    private void highlightNeighbors(int index, int step) {
        if (index <= numberViews.size()) {
            int left = index - step;
            if (left >= 0) {
                numberViews.get(left)
                        .applyViewState(NumberInputView2.ViewState.NumberFirstUnSelect);
            }
            int right = index + step;
            if (right < numberViews.size()) {
                numberViews.get(right)
                        .applyViewState(NumberInputView2.ViewState.NumberFirstUnSelect);
            }
        }
    }

    /**
     * i is 1-based. With numberLimit 9 and number 9 placed, 9 - 9 = 0, so the button becomes
     * INVISIBLE; it still keeps its slot in the row.
     */
    private void updateNumberView(int i, boolean isSelected, int numberLimit, int number) {
        // No view exists yet for this number, so the request is remembered and setNumberCount
        // replays the cached counts after building.
        if (numberViews == null || i > numberViews.size()) {
            pendingReflow = true;
            return;
        }
        boolean visibility = numberLimit - number > 0;
        NumberInputView2 numberInputView = numberViews.get(i - 1);
        numberInputView.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        // Remaining counts are shown only when the limit is at most the 9x9 rule's getAllCol
        // value. Larger limits turn showRemainingNumber off, and it stays off until
        // setShowRemainingNumber turns it back on.
        if (numberLimit <= GameRulesDescribe.MISTAKE_LIMIT_9_9.getAllCol()) {
            numberInputView.setNumberLast(numberLimit - number);
        } else {
            showRemainingNumber = false;
        }
        numberInputView.setShowRemainingNumber(showRemainingNumber);
        // A selected number that has just run out cannot stay selected, so the active light or
        // number-first selection is cleared.
        if ((isNumberFirstMode() || isNumberFirstActive()) && !visibility && isSelected) {
            resetNumberFirst();
        }
    }

    /**
     * Any open tooltip is closed first, so empty text simply closes the current one. When the host
     * is not resumed, the text and anchor are stored and onResume calls this method again.
     */
    private void showTooltip(String text, View anchor) {
        if (tooltip != null) {
            tooltip.close();
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (!resumed) {
            pendingTooltip = true;
            tooltipText = text;
            tooltipAnchor = anchor;
        } else {
            tooltip = TooltipUtils.buildTooltipForView(anchor, text, ViewTooltip.Position.TOP)
                    .autoHide(false, 1L)
                    .show();
            tooltipText = null;
            tooltipAnchor = null;
            pendingTooltip = false;
        }
    }

    /**
     * Runs on an executor thread; synchronized so two sweeps do not interleave their posts.
     * Deselecting posts a full state refresh and returns. Selecting marks the chosen button, then
     * posts ring after ring outward, sleeping time ms between rings.
     */
    private synchronized void animateSelect(int index, boolean status, int time) {
        NumberInputView2 view = numberViews.get(index);
        if (!status) {
            view.post(() -> refreshNumberStates());
        }
        if (status) {
            view.post(() -> view.applyViewState(NumberInputView2.ViewState.NumberFirstSelect));
        } else {
            return;
        }
        int step = 1;

        // Continues while either side is still in range. With 9 buttons and index 4, steps 1 to 4
        // run; at step 5 left is -1 and right is 9, so the loop stops.
        while ((index - step) >= 0 || (index + step) < numberViews.size()) {
            int finalStep = step;
            view.post(() -> highlightNeighbors(index, finalStep));
            try {
                Thread.sleep(time);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            step++;
        }
    }

    /**
     * In the layout editor, fixed preview colors replace the theme lookup.
     */
    private void loadColors() {
        if (isInEditMode()) {
            normalTextColor = Color.parseColor("#0C64CC");
            normalPencilTextColor = Color.parseColor("#B3000000");
            normalBgColor = Color.parseColor("#FFFFFF");
            shadowColor = Color.parseColor("#3D000000");
            numberLastColor = Color.parseColor("#B3000000");
            return;
        }

        int[] attrs = new int[]{
                AttributeIds.chessboardFgTextColor01,
                AttributeIds.chessboardBgStrongColor,
                AttributeIds.chessboardShadowColor01,
        };
        ThemeManager manager = ThemeManager.getInstance();
        // Colors come back in attrs order; the pencil text color and the remaining-count color
        // both use the first entry.
        int[] colors = manager.resolveColors(getContext(), attrs);
        normalTextColor = ThemeColors.getFgPrimaryColor();
        normalPencilTextColor = colors[0];
        normalBgColor = colors[1];
        shadowColor = colors[2];
        numberLastColor = colors[0];
    }

    /**
     * The host callback receives the 1-based number when status is on and 0 when off, with the
     * color flag passed through unchanged. The 0-based index then drives the selection animation.
     */
    private void dispatchLightMode(int index, boolean status, boolean color) {
        if (lightModeCallback != null) {
            if (status) {
                lightModeCallback.accept(index + 1, color);
            } else {
                lightModeCallback.accept(0, color);
            }
        }
        selectNumber(index, status);
    }

    private void dispatchNumberFirst(int index, boolean status) {
        dispatchNumberFirstSelect(index, status, true);
    }

    /**
     * Reports 1-based numbers to the host and 0 for a cleared selection, then runs the selection
     * sweep.
     */
    private void dispatchNumberFirstSelect(int index, boolean status, boolean animator) {
        if (onNumberFirstCallback != null) {
            if (status) {
                onNumberFirstCallback.accept(index + 1);
            } else {
                onNumberFirstCallback.accept(0);
            }
        }
        dispatchNumberSelect(index, status, animator);
    }

    /**
     * Numbering continues from the current list size, so buttons in a second inflated layout
     * follow those in the first. If the first layout holds 9 buttons, the second's first button
     * becomes 10. Only direct children are examined.
     */
    private void collectNumberViews(ViewGroup parent) {
        int startIndex = numberViews.size();
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof NumberInputView2) {
                NumberInputView2 view = (NumberInputView2) child;
                startIndex++;
                view.bind(this, startIndex);
                numberViews.add(view);
            }
        }
    }


    private void runNeighborAnimation(int startIndex, NumberInputView2.ViewState state,
                                      ActionCallback callback) {
        // The sweep sleeps between rings, so it runs on an executor thread and posts each state
        // change back to the views.
        ExecutorUtils.execute(() -> animateNeighborsLoop(startIndex, state, callback));
    }

    private void initEditPreview() {
        if (!isInEditMode()) {
            return;
        }
        setNumberCount(GameRulesDescribe.MISTAKE_LIMIT_9_9.getAllCol());
    }


    /**
     * Applies viewState to the two buttons gap positions away on each side, leaving the start
     * button itself untouched. It waits 50 ms per ring and stops on the first pass where both
     * sides are out of range.
     */
    private void animateNeighborsLoop(int start, NumberInputView2.ViewState viewState,
                                      ActionCallback callback) {
        int gap = 1;

        while (true) {
            int right = start + gap;
            if (right < numberViews.size()) {
                NumberInputView2 nextRight = numberViews.get(right);
                nextRight.post(() -> nextRight.applyViewState(viewState));
            }
            int left = start - gap;
            if (left >= 0) {
                NumberInputView2 nextLeft = numberViews.get(left);
                nextLeft.post(() -> nextLeft.applyViewState(viewState));
            }

            gap++;
            if (right >= numberViews.size() && left < 0) {
                break;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Posting through the first button runs the callback on the UI thread after the ring posts
        // queued above; this needs a non-empty list.
        numberViews.get(0).post(() -> {
            if (callback != null) {
                callback.run();
            }
        });
    }


    private void numberFirstIn(int index) {
        dispatchNumberFirst(index - 1, true);
    }

    /**
     * numberCounts[i] is the count already used for number i + 1. With numberLimit 9 and
     * numberCounts[2] = 7, button 3 shows 2 remaining.
     */
    public void updateNumberCounts(int currentSelectedNumber, int[] numberCounts,
                                   int numberLimit) {
        selectedNumber = currentSelectedNumber;
        this.numberCounts = numberCounts;
        remainingLimit = numberLimit;

        for (int i = 0, length = numberCounts.length; i < length; i++) {
            int count = numberCounts[i];
            boolean isSelected = currentSelectedNumber == i + 1;
            updateNumberView(i + 1, isSelected, numberLimit, count);
        }
    }

    /**
     * The flag is stored even before any views exist.
     */
    public void setPencil(boolean isPencil) {
        pencilMode = isPencil;
        if (numberViews != null) {
            for (NumberInputView2 view : numberViews) {
                view.setPencil(isPencil);
            }
        }
    }

    public void togglePencil() {
        setPencil(!pencilMode);
    }

    /**
     * number is 1-based, and 0 only records the flag. A used-up, invisible button cannot be lit,
     * so the request becomes a cleared light selection instead.
     */
    public void selectLightModeNumber(boolean lighting, int number) {
        lightMode = lighting;
        if (numberViews != null && number > 0) {
            int edited = number - 1;
            NumberInputView2 currentView = numberViews.get(edited);
            if (currentView.getVisibility() == View.INVISIBLE) {
                dispatchLightMode(0, false, true);
            } else {
                currentView.setEnableLightMode(lighting);
                if (lighting) {
                    dispatchLightMode(edited, true, true);
                } else {
                    dispatchLightMode(0, false, true);
                }
            }
        }
    }

    public void selectNumber(int index, boolean status) {
        if (numberViews == null || numberViews.size() == 0) {
            return;
        }
        ExecutorUtils.execute(() -> selectNumberAnimated(index, status));
    }

    public void dispatchNumberSelect(int index, boolean status, boolean animator) {
        // The previous status is captured before overwriting it; the sweep is staggered only when
        // turning on from off with animator true.
        boolean lastStatus = numberFirstSelected;
        this.numberFirstSelected = status;
        if (numberViews == null || numberViews.size() == 0) {
            return;
        }
        ExecutorUtils.execute(
                () -> selectNumberWithDelay(index, status, animator && !lastStatus));
    }

    /**
     * 根据数量配置动态布局
     */
    @SuppressLint({"RestrictedApi", "ClickableViewAccessibility"})
    public void setNumberCount(int number) {
        if (number == numberCount) {
            return;
        }
        this.loadColors();
        this.numberCount = number;
        this.removeAllViews();
        this.numberViews = new ArrayList<>();
        // Each page is the screen width minus two dp_5_5f margins.
        int itemMaxWidth = ScreenUtil.getScreenWidth(getContext());
        int parentWidth = itemMaxWidth -
                ScreenUtils.dimenToPx(getContext(), Dimens.dp_5_5f) * 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                parentWidth, LayoutParams.MATCH_PARENT);
        int sixNumber = GameRulesDescribe.MISTAKE_LIMIT_6_6.getAllCol();
        int nineNumber = GameRulesDescribe.MISTAKE_LIMIT_9_9.getAllCol();
        // Counts up to the 6x6 rule's getAllCol use one item3 page; counts up to the 9x9 value use
        // one item1 page. Larger counts place an item1 page and an item2 page side by side,
        // separated by margins.
        if (number <= sixNumber) {
            ViewGroup itemLayout = (ViewGroup) View.inflate(
                    getContext(), LayoutRes2.layout_sudoku_input_item3, null);
            addView(itemLayout, params);
            collectNumberViews(itemLayout);
        } else if (number <= nineNumber) {
            ViewGroup itemLayout = (ViewGroup) View.inflate(
                    getContext(), LayoutRes2.layout_sudoku_input_item1, null);
            addView(itemLayout, params);
            collectNumberViews(itemLayout);
        } else {
            ViewGroup itemLayout = (ViewGroup) View.inflate(
                    getContext(), LayoutRes2.layout_sudoku_input_item1, null);
            params.rightMargin = ScreenUtils.dimenToPx(getContext(), Dimens.dp_5_5f);
            addView(itemLayout, params);
            collectNumberViews(itemLayout);

            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                    params.width, params.height);
            params3.leftMargin = ScreenUtils.dimenToPx(getContext(), Dimens.dp_5_5f);
            itemLayout = (ViewGroup) View.inflate(
                    getContext(), LayoutRes2.layout_sudoku_input_item2, null);
            addView(itemLayout, params3);
            collectNumberViews(itemLayout);
        }
        // The rebuilt views have no click listeners yet, so the stored callback is bound to them
        // again.
        if (this.onClickCallback != null) {
            setOnClickCallback(this.onClickCallback);
        }
        // Reapplies number-first callbacks and the enabled flag to the new views.
        setCanNumberFirst(canNumberFirst);
        if (pageCountChange != null) {
            // Reports the page count, 1 or 2, as the number of children added above.
            pageCountChange.accept(getChildCount());
        }
        if (pendingReflow) {
            pendingReflow = false;
            updateNumberCounts(selectedNumber, numberCounts, remainingLimit);
        }
    }

    @Override
    public boolean isLocked() {
        return guideMode;
    }

    @Override
    public boolean isNumberFirstMode() {
        return lightMode;
    }

    public boolean isNumberFirstActive() {
        return canNumberFirst && numberFirstSelected;
    }

    @Override
    public int getNormalBgColor() {
        return normalBgColor;
    }

    @Override
    public int getNormalPencilTextColor() {
        return normalPencilTextColor;
    }

    @Override
    public int getNormalTextColor() {
        return normalTextColor;
    }

    @Override
    public int getNumberLastColor() {
        return numberLastColor;
    }

    @Override
    public int getShadowColor() {
        return shadowColor;
    }

    @Override
    public void onThemeChanged(Theme2 theme) {
        loadColors();
        if (numberViews != null) {
            for (NumberInputView2 view : numberViews) {
                view.refreshColors();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        // The theme listener is held only while attached, and never in the layout editor.
        ThemeManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isInEditMode()) {
            return;
        }
        ThemeManager.getInstance().removeListener(this);
    }

    /**
     * Invoked when this object is registered as an observer on a Lifecycle; pausing defers later
     * tooltips.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        resumed = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Resuming shows a tooltip that was deferred while paused.
        resumed = true;
        if (pendingTooltip) {
            showTooltip(tooltipText, tooltipAnchor);
        }
    }

    public void showGuideTooltip(int index, String text, ActionCallback callback,
                                 boolean animation) {
        // The animation argument is passed as the finish flag, and the lift animation is always
        // requested.
        showGuide(index, text, callback, animation, true);
    }

    /**
     * Enabling wires each button's in and out callbacks to its 1-based number. Disabling unwires
     * them and dispatches a cleared selection for each button.
     */
    public void setCanNumberFirst(boolean canNumberFirst) {
        this.canNumberFirst = canNumberFirst;
        if (numberViews == null) {
            return;
        }
        for (int i = 0; i < numberViews.size(); i++) {
            NumberInputView2 view = numberViews.get(i);
            int number = i + 1;
            view.setEnableNumberFirst(canNumberFirst);
            if (canNumberFirst) {
                view.setNumberFirstInCallback(() -> numberFirstIn(number));
                view.setNumberFirstOutCallback(() -> numberFirstOut(number));
            } else {
                view.setNumberFirstInCallback(null);
                view.setNumberFirstOutCallback(null);
                dispatchNumberFirst(0, false);
            }
        }
    }

    /**
     * Turning light mode on shows every button as unselected and wires its light callback. Turning
     * it off unwires the callback and dispatches a cleared light selection.
     */
    public void setLightMode(boolean lightMode) {
        this.lightMode = lightMode;
        if (numberViews == null) {
            return;
        }
        for (int i = 0; i < numberViews.size(); i++) {
            NumberInputView2 view = numberViews.get(i);
            int number = i + 1;
            view.setEnableLightMode(lightMode);
            if (lightMode) {
                view.setLightModeInCallback(() -> lightModeIn(number));
                view.applyViewState(NumberInputView2.ViewState.NumberFirstUnSelect);
            } else {
                view.setLightModeInCallback(null);
                dispatchLightMode(0, false, false);
            }
        }
    }

    public void setLightModeCallback(TwoParamCallback<Integer, Boolean> callback) {
        this.lightModeCallback = callback;
    }

    public void setOnClickCallback(SingleParamCallback<Integer> onClickCallback) {
        this.onClickCallback = onClickCallback;
        if (numberViews != null) {
            for (int i = 0, count = numberViews.size(); i < count; i++) {
                NumberInputView2 view = numberViews.get(i);
                int number = i + 1;
                // The captured number is 1-based, matching the value sent to onClickCallback.
                view.setOnClickListener(v -> onNumberClick(number, view, v));
            }
        }
    }

    public void setOnNumberFirstCallback(SingleParamCallback<Integer> callback) {
        this.onNumberFirstCallback = callback;
    }

    public void setPageCountChange(SingleParamCallback<Integer> pageCountChange) {
        this.pageCountChange = pageCountChange;
    }

    /**
     * Reapplies the cached counts so each button picks up the new flag, but only after views and
     * counts both exist.
     */
    public void setShowRemainingNumber(boolean showRemainingNumber) {
        this.showRemainingNumber = showRemainingNumber;
        if (numberViews == null) {
            return;
        }
        if (numberCounts != null) {
            updateNumberCounts(selectedNumber, numberCounts, remainingLimit);
        }
        invalidate();
    }

    /**
     * index is 1-based. All buttons are first reset to Normal with no lift. When finish is true,
     * the layout enters guide mode and shows the tooltip on that button. With animation, the
     * button is lifted by dp_7 and its neighbors sweep to GuideModeDisable; the callback runs
     * after the sweep.
     */
    public void showGuide(int index, String text, ActionCallback callback, boolean finish,
                          boolean isAnimation) {
        if (numberViews == null) {
            return;
        }
        this.guideMode = finish;
        this.selectedIndex = index;

        for (NumberInputView2 view : numberViews) {
            view.applyViewState(NumberInputView2.ViewState.Normal);
            view.setLiftOffset(0, false);
        }

        NumberInputView2.ViewState state;
        if (finish) {
            int itemIndex = index - 1;
            NumberInputView2 view = numberViews.get(itemIndex);
            int offset = ScreenUtils.dimenToPx(getContext(), Dimens.dp_7);
            if (isAnimation) {
                view.setLiftOffset(-offset, true);
                state = NumberInputView2.ViewState.GuideModeDisable;
            } else {
                state = NumberInputView2.ViewState.Normal;
            }
            showTooltip(text, view);
        } else {
            state = NumberInputView2.ViewState.Normal;
        }
        runNeighborAnimation(index - 1, state, callback);
    }

    /**
     * Leaves view states as they are; only lifts, the tooltip and guide mode are reset.
     */
    public void clearGuide() {
        if (numberViews != null) {
            for (NumberInputView2 view : numberViews) {
                view.setLiftOffset(0, false);
            }
        }
        if (tooltip != null) {
            tooltip.close();
        }
        this.guideMode = false;
        this.selectedIndex = -1;
    }

    /**
     * Clears whichever selection mode is active; light mode takes priority.
     */
    public void resetNumberFirst() {
        if (lightMode) {
            dispatchLightMode(0, false, true);
        } else {
            dispatchNumberFirst(0, false);
        }
    }
}
