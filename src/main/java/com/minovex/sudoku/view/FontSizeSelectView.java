/*
 * A three-position slider for choosing the board number size, drawn between a small "A" on the
 * left edge and a large "A" on the right edge. init reads the saved size id into selectedIndex.
 * onSizeChanged lays out the three tick points, the track path and the selector rectangle, and
 * computes where the letters go. onDraw only paints that layout, so it depends on onSizeChanged
 * having run first. Taps on a letter or on a tick, and drags of the selector, all end in
 * selectTick, which snaps the selector to a tick and saves the new size id through
 * NumberSizeManager when the index changed.
 */
package com.minovex.sudoku.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.ServiceLocator;
import app.settings.NumberSizeManager;
import app.theme.ThemeManager;

import com.minovex.common.utils.FontUtils;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.ui.view.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class FontSizeSelectView extends View {

    private float[] smallTextPosition;
    private float[] largeTextPosition;
    private Rect textBounds;
    private RectF selectionRect;
    private Paint smallTextPaint;
    private Paint largeTextPaint;

    private List<Point> tickPoints;
    private Paint trackPaint;
    private Path trackPath;

    private Paint thumbPaint;
    private int dotRadius;
    private int tickRadius;
    private int trackHeight;
    private int textAreaWidth;
    private RectF leftTextRect;
    private RectF rightTextRect;
    private int selectedIndex;
    private boolean dragging;
    private float lastTouchX;

    private int selectorSize;

    public FontSizeSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Sets textRect to a full-height column textAreaWidth wide, starting at centerX; it later
     * serves as the letter's tap area. Returns the baseline that centers "A" in that column: x is
     * the column middle minus half the advance width, and y is half the measured height plus half
     * the glyph height. For example, with textAreaWidth 72 and an advance of 30, x = centerX + 36
     * - 15.
     */
    private float[] computeTextPosition(float centerX, RectF textRect, Paint textPaint) {
        if (textBounds == null) {
            textBounds = new Rect();
        }
        textRect.set(centerX, 0, centerX + textAreaWidth, getHeight());
        textPaint.getTextBounds("A", 0, 1, textBounds);
        float width = textPaint.measureText("A");
        float[] point = {centerX + textAreaWidth / 2f - width / 2, getMeasuredHeight() / 2f + textBounds.height() / 2f};
        return point;
    }

    /**
     * Returns the index of the tick whose x is closest. On a tie the lower index wins, because
     * only a strictly smaller distance replaces the best one. With no ticks it returns 0.
     */
    private int nearestTickIndex(int x) {
        int closest = Integer.MAX_VALUE;
        int index = 0;
        for (int i = 0; i < tickPoints.size(); i++) {
            int delta = Math.abs(x - tickPoints.get(i).x);
            if (delta < closest) {
                closest = delta;
                index = i;
            }
        }
        return index;
    }

    /**
     * Tests the touch against a square of half-size selectorSize around each tick, with exclusive
     * bounds. The first tick that contains the touch wins, and -1 means no tick was hit.
     */
    private int tickIndexAt(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < tickPoints.size(); i++) {
            Point point = tickPoints.get(i);
            if (x > point.x - selectorSize && y > point.y - selectorSize && x < point.x + selectorSize && y < point.y + selectorSize) {
                return i;
            }
        }
        return -1;
    }

    private void init(Context context) {
        trackPath = new Path();
        leftTextRect = new RectF();
        rightTextRect = new RectF();
        selectorSize = ScreenUtils.dimenToPx(context, Dimens.dp_20);
        dotRadius = ScreenUtils.dimenToPx(context, Dimens.dp_8);
        tickRadius = ScreenUtils.dimenToPx(context, Dimens.dp_4);
        trackHeight = ScreenUtils.dimenToPx(context, Dimens.dp_2);
        textAreaWidth = ScreenUtils.dimenToPx(context, Dimens.dp_24);
        tickPoints = new ArrayList<>();
        trackPaint = new Paint();
        thumbPaint = new Paint();
        smallTextPaint = new Paint();
        largeTextPaint = new Paint();
        smallTextPaint.setTextSize(ScreenUtils.dimenToPx(context, Dimens.dp_14));
        largeTextPaint.setTextSize(ScreenUtils.dimenToPx(context, Dimens.dp_21));
        smallTextPaint.setTypeface(FontUtils.getMediumTypeface());
        largeTextPaint.setTypeface(FontUtils.getMediumTypeface());
        smallTextPaint.setFakeBoldText(true);
        largeTextPaint.setFakeBoldText(true);
        smallTextPaint.setAntiAlias(true);
        largeTextPaint.setAntiAlias(true);
        trackPaint.setAntiAlias(true);
        thumbPaint.setAntiAlias(true);
        String currentSizeId;
        if (isInEditMode()) {
            currentSizeId = "number_size_middle";
        } else {
            NumberSizeManager manager = ServiceLocator.getService(NumberSizeManager.class);
            currentSizeId = manager.getSavedNumberSize();
        }
        // Any id other than these three leaves selectedIndex at its default of 0.
        switch (currentSizeId) {
            case "number_size_small":
                selectedIndex = 0;
                break;
            case "number_size_middle":
                selectedIndex = 1;
                break;
            case "number_size_big":
                selectedIndex = 2;
                break;
        }
        // Runs last because it colors the paints created above.
        updateColors();
    }

    private boolean isTouchOnSelector(MotionEvent event) {
        if (selectionRect == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        return x > selectionRect.left && x < selectionRect.right && y > selectionRect.top && y < selectionRect.bottom;
    }

    /**
     * Tapping the left letter column selects the first tick, and tapping the right column selects
     * the last. Both rects are empty until onSizeChanged fills them, so before layout nothing
     * matches here.
     */
    private boolean handleEdgeTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (x > leftTextRect.left && x < leftTextRect.right
                && y > leftTextRect.top && y < leftTextRect.bottom) {
            //left text // smallest
            selectTick(0);
            invalidate();
            return true;
        }
        if (x > rightTextRect.left && x < rightTextRect.right
                && y > rightTextRect.top && y < rightTextRect.bottom) {
            //right text // biggest
            selectTick(tickPoints.size() - 1);
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * Clamps the offset so the selector center stays between the first and last tick. For example,
     * with center 100, first tick 60 and offset -70, max(-70, -40) gives -40, so the center stops
     * at 60.
     */
    private void dragSelector(float offsetX) {
        float centerX = selectionRect.centerX();
        float startX = tickPoints.get(0).x;
        float endX = tickPoints.get(tickPoints.size() - 1).x;
        offsetX = Math.min(Math.max(offsetX, startX - centerX), endX - centerX);
        selectionRect.offset(offsetX, 0.0F);
    }

    /**
     * Always re-centers selectionRect on the tick, which snaps the selector back after a drag even
     * when the index is unchanged. The setting is saved only when the index differs. Needs
     * selectionRect and the ticks from onSizeChanged.
     */
    private void selectTick(int index) {
        boolean changed = selectedIndex != index;
        selectedIndex = index;
        Point tick = tickPoints.get(index);
        selectionRect.set(tick.x - selectorSize,
                tick.y - selectorSize,
                tick.x + selectorSize,
                tick.y + selectorSize);
        if (!changed) {
            return;
        }
        saveSizeSetting(index);
    }

    private void saveSizeSetting(int index) {
        String sizeId;
        // Any index outside 0..2 returns without saving anything.
        switch (index) {
            case 0:
                sizeId = "number_size_small";
                break;
            case 1:
                sizeId = "number_size_middle";
                break;
            case 2:
                sizeId = "number_size_big";
                break;
            default:
                return;
        }
        NumberSizeManager manager = ServiceLocator.getService(NumberSizeManager.class);
        manager.setNumberSize(sizeId);
    }

    /**
     * Sets colors on the paints only and does not invalidate, so a caller that recolors after
     * layout must trigger a redraw itself. In the layout editor it uses fixed colors instead of
     * the theme.
     */
    public void updateColors() {
        int thumbColor;
        int textColor;
        int trackColor;
        if (isInEditMode()) {
            thumbColor = Color.parseColor("#0C64CC");
            textColor = Color.parseColor("#B3000000");
            trackColor = Color.parseColor("#C9DEFD");
        } else {
            thumbColor = ThemeColors.getFgPrimaryColor();
            textColor = ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgTextColor01);
            trackColor = ThemeColors.getBgSelectWeakColor();
        }
        thumbPaint.setColor(thumbColor);
        smallTextPaint.setColor(textColor);
        largeTextPaint.setColor(textColor);
        trackPaint.setColor(trackColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(trackPath, trackPaint);
        float cx = selectionRect.centerX();
        float cy = selectionRect.centerY();
        canvas.drawCircle(cx, cy, dotRadius, thumbPaint);
        canvas.drawText("A", smallTextPosition[0], smallTextPosition[1], smallTextPaint);
        canvas.drawText("A", largeTextPosition[0], largeTextPosition[1], largeTextPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Created here on first layout; selectTick, onDraw and the touch handling all rely on it.
        if (selectionRect == null) {
            selectionRect = new RectF();
        }
        tickPoints.clear();
        trackPath.reset();

        // Splits the width left after the two letter columns and the dot margins into two gaps.
        // For example, with w 400, dotRadius 24 and textAreaWidth 72, (400 - 48 - 144) / 2 = 104,
        // which puts the ticks at 96, 200 and 304.
        float stepSpace = (w - dotRadius * 2 - textAreaWidth * 2) / 2.0f;
        int startX = dotRadius + textAreaWidth;
        int centerY = h / 2;
        int currentX = startX;

        for (int index = 0; index < 3; index++) {
            tickPoints.add(new Point(currentX, centerY));
            trackPath.addCircle(currentX, centerY, tickRadius, Path.Direction.CCW);
            // Places the selector on the saved tick, so the initial position comes from init's
            // selectedIndex.
            if (index == selectedIndex) {
                selectionRect.set(currentX - selectorSize,
                        centerY - selectorSize,
                        currentX + selectorSize,
                        centerY + selectorSize);
            }
            // The int cast truncates at each step, so tick spacing can drift by under a pixel per
            // step.
            currentX = (int) (currentX + stepSpace);
        }

        float trackRadius = trackHeight / 2.0f;
        // After the loop, currentX is one step past the last tick, so currentX - stepSpace is the
        // last tick's x. The bar therefore runs from the first tick to the last, trackHeight tall,
        // with square corners.
        trackPath.addRoundRect(startX,
                centerY - trackRadius,
                (int) (currentX - stepSpace),
                centerY + trackRadius,
                0.0f,
                0.0f,
                Path.Direction.CCW);

        smallTextPosition = computeTextPosition(0, leftTextRect, smallTextPaint);
        // The right column starts textAreaWidth in from the measured right edge.
        largeTextPosition = computeTextPosition(getMeasuredWidth() - textAreaWidth, rightTextRect, largeTextPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Letter taps return false, so on ACTION_DOWN the view does not receive the rest of that
        // gesture.
        if (handleEdgeTouch(event)) {
            return false;
        }
        // For a touch outside the selector with no drag in progress, hitting a tick selects it. If
        // a drag is in progress and the finger leaves the selector, the selector snaps to the tick
        // nearest the finger and the drag ends.
        if (!isTouchOnSelector(event)) {
            if (!dragging) {
                int index = tickIndexAt(event);
                if (index != -1) {
                    selectTick(index);
                    invalidate();
                }
                return false;
            }
            selectTick(nearestTickIndex((int) event.getX()));
            invalidate();
            dragging = false;
            return false;
        }
        switch (event.getActionMasked()) {
            // A press inside the selector starts a drag. Returning true below keeps the move and
            // up events coming.
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float eventX = event.getX();
                // Moves by the change since the last event rather than from the press point, so
                // clamping in dragSelector does not accumulate error.
                float offsetX = eventX - lastTouchX;
                lastTouchX = eventX;
                dragSelector(offsetX);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // On release the selector snaps to the tick nearest the finger's x, which may save
                // a new size.
                selectTick(nearestTickIndex((int) event.getX()));
                invalidate();
                dragging = false;
                break;
        }
        return true;
    }

    public FontSizeSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
