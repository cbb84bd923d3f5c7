/*
 * Draws short highlight animations over the sudoku board. For each cell reported through
 * SelectAnimationListener, it takes a pooled SelectAnimationPainter, places it at the cell's
 * screen location and tints it, then drives its scale and alpha from a ValueAnimator until the
 * painter goes back to the pool. setAttachView must be called first: it hands bitmap and dimension
 * loading to ExecutorUtils, and every play method does nothing until that sets ready. Highlight
 * cells stay in activeCells while they animate, the fail and wrong animations share the single
 * pendingCell slot, onDraw paints both, and a theme change retints whatever is running.
 */
package com.minovex.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.common.utils.ExecutorUtils;
import com.minovex.common.utils.ScreenUtils;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.DrawableRes2;

import app.callback3.ActionCallback;

import app.theme.Theme2;
import app.theme.ThemeChangeListener;
import app.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.LinkedList;

public class SudokuSelectAnimationView extends View implements ViewTreeObserver.OnGlobalLayoutListener,
        ThemeChangeListener {

    /**
     * Property names shared by the PropertyValuesHolders and the getAnimatedValue lookups in the
     * update methods; they must stay identical for the lookups to find the values.
     */
    private static final String SCALE = "scale";
    private static final String ALPHA = "alpha";

    private Bitmap highlightBitmap;
    private Bitmap shadowBitmap;
    /**
     * The one cell of the fail or wrong animation, drawn after activeCells so it sits on top; each
     * new fail or wrong call overwrites it.
     */
    private SelectAnimationPainter pendingCell;
    /**
     * Cells of running highlight animations; each batch is removed again when its own animator
     * ends.
     */
    private List<SelectAnimationPainter> activeCells;
    /**
     * Painters whose animations have ended, taken back out from the front with remove(0), which a
     * LinkedList does without shifting elements.
     */
    private List<SelectAnimationPainter> recycledCells;
    /**
     * Extra height in pixels added to each cell for the shadow; zero until loadBitmaps runs.
     */
    private int shadowMargin;
    private int animCellPadding;
    /**
     * -1 never matches a real width, so the first onGlobalLayout always resizes this view.
     */
    private int lastWidth = -1;
    private int selectColor;
    private int failColor;
    private View attachedView;

    /**
     * Set only at the end of loadBitmaps; the play methods return early while it is false.
     */
    private boolean ready;

    /**
     * Shared between calls: each play method overwrites it from the scale of the last view it
     * processes, then applies it to the parent.
     */
    private boolean clipChildren;

    public SudokuSelectAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SudokuSelectAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLists();
    }

    /**
     * Returns null before touching the pool when the cell has no screen location or zero scaled
     * width, so no pooled painter is lost and callers skip the cell. The painter's box is the cell
     * grown by shadowMargin with its top moved up by half of it: for location (100, 200), a 60x60
     * cell and shadowMargin 4, top is 198, the center is (130, 230) and the base size is 60x64.
     */
    private SelectAnimationPainter obtainCell(SelectAnimationListener view) {
        int[] location = view.getScreenLocation();
        if (location == null) return null;
        SelectAnimationPainter cell;
        int scaledWidth = view.getScaledWidth();
        int scaledHeight = view.getScaledHeight();
        if (scaledWidth == 0) return null;

        if (recycledCells.size() > 0) {
            cell = recycledCells.remove(0);
        } else {
            cell = new SelectAnimationPainter(this);
        }

        int left = location[0];
        int top = location[1] - shadowMargin / 2;
        cell.setCenterX(left + scaledWidth / 2);
        cell.setCenterY(top + (scaledHeight + shadowMargin) / 2);
        cell.setBaseWidth(scaledWidth);
        cell.setBaseHeight(scaledHeight + shadowMargin);
        cell.setDrawableAlpha(255);
        cell.updateBounds(1);
        return cell;
    }

    private void initLists() {
        activeCells = new ArrayList<>();
        recycledCells = new LinkedList<>();
    }

    /**
     * Decodes both bitmaps and converts both dimensions to pixels, setting ready last so no play
     * method starts before the fields are filled.
     */
    private void loadBitmaps() {
        highlightBitmap = BitmapFactory.decodeResource(getResources(), DrawableRes2.ic_highlight_cell_anim);
        shadowBitmap = BitmapFactory.decodeResource(getResources(), DrawableRes2.ic_highlight_cell_anim_shadow);
        shadowMargin = ScreenUtils.dimenToPx(getContext(), Dimens.dp_2);
        animCellPadding = ScreenUtils.dimenToPx(getContext(), Dimens.dp_4);
        ready = true;
    }

    /**
     * Applies one frame to a whole batch: every cell gets the same scale and alpha, then a single
     * invalidate repaints them all.
     */
    private void updateCells(List<SelectAnimationPainter> cells, ValueAnimator animator) {
        float scale = (float) animator.getAnimatedValue(SCALE);
        int alpha = (int) animator.getAnimatedValue(ALPHA);
        for (SelectAnimationPainter c : cells) {
            c.updateBounds(scale);
            c.setDrawableAlpha(alpha);
        }
        invalidate();
    }

    /**
     * Per-frame update for the single cell of the fail animation.
     */
    private void updateCell(SelectAnimationPainter cell, ValueAnimator animator) {
        float scale = (float) animator.getAnimatedValue(SCALE);
        int alpha = (int) animator.getAnimatedValue(ALPHA);
        cell.updateBounds(scale);
        cell.setDrawableAlpha(alpha);
        invalidate();
    }

    /**
     * Pixel value of dp_4; zero before loadBitmaps has run.
     */
    public int getAnimCellPadding() {
        return animCellPadding;
    }

    public int getShadowMarginTop() {
        return shadowMargin;
    }

    /**
     * Wraps the bitmap in a new drawable on every call; before loadBitmaps finishes the bitmap
     * field is still null.
     */
    public Drawable getHighlightDrawable() {
        return new BitmapDrawable(getResources(), highlightBitmap);
    }

    /**
     * The theme argument is not read, so setAttachView can pass null. Running cells are retinted
     * at once, highlight cells with selectColor and the pending cell with failColor.
     */
    @Override
    public void onThemeChanged(Theme2 theme) {
        // 直接拿ContextTheme里面对应的颜色
        selectColor = ThemeManager.getInstance().resolveColorInContext(getContext(), AttributeIds.selectSameNumberColor);
        // Unlike selectColor, this color is resolved without the view's Context.
        failColor = ThemeManager.getInstance().resolveColor(AttributeIds.gameFailCellAnimationColor);
        if (ready) {
            for (int i = 0; i < activeCells.size(); i++) {
                SelectAnimationPainter cell = activeCells.get(i);
                cell.setHighlightColorFilter(selectColor, PorterDuff.Mode.SRC_IN);
            }
            if (pendingCell != null) {
                pendingCell.setHighlightColorFilter(failColor, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public Drawable getShadowDrawable() {
        return new BitmapDrawable(getResources(), shadowBitmap);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Theme updates are received only while attached; onDetachedFromWindow removes the
        // listener again.
        ThemeManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Highlights are drawn first and the pending cell last, so a fail or wrong cell covers any
        // highlight in the same spot.
        for (int i = 0; i < activeCells.size(); i++) {
            SelectAnimationPainter cell = activeCells.get(i);
            cell.drawAnimation(canvas);
        }
        if (pendingCell != null) {
            pendingCell.drawAnimation(canvas);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Keeps this view a square as wide as attachedView; the width check keeps it from setting
        // layout params, and so requesting another layout, on every pass.
        if (attachedView != null) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null && lastWidth != attachedView.getWidth()) {
                lastWidth = attachedView.getWidth();
                layoutParams.width = lastWidth;
                layoutParams.height = lastWidth;
                setLayoutParams(layoutParams);
            }

        }
    }

    /**
     * 选中动画普通渐出及缩放
     */
    public void playHighlights(List<? extends SelectAnimationListener> views, int duration) {

        // A duration of 0 falls back to 500 ms.
        if (duration == 0) duration = 500;

        if (!ready) return;

        List<SelectAnimationPainter> cells = new ArrayList<>();
        for (SelectAnimationListener view : views) {
            // Overwritten for every view, so the last view's scale decides the parent's clipping.
            clipChildren = view.getScale() != 1;
            SelectAnimationPainter cell = obtainCell(view);
            // Cells without a location or width are skipped; if none remain, nothing is animated.
            if (cell == null) continue;
            cell.setHighlightColorFilter(selectColor, PorterDuff.Mode.SRC_IN);
            cells.add(cell);
        }
        if (cells.size() == 0) return;
        // Scale grows to 1.2 and back once. Alpha has four keyframes, so it holds at 255 for two
        // thirds of the time and fades to 0 in the last third, about 167 ms of the default 500.
        PropertyValuesHolder scaleProperty = PropertyValuesHolder.ofFloat(SCALE, 1.f, 1.2f, 1.f);
        PropertyValuesHolder alphaProperty = PropertyValuesHolder.ofInt(ALPHA, 255, 255, 255, 0);
        ValueAnimator animator = ValueAnimator
                .ofPropertyValuesHolder(scaleProperty, alphaProperty).setDuration(duration);

        animator.addUpdateListener(_a -> updateCells(cells, _a));
        // The listener captures this batch's own list, so overlapping calls each remove only their
        // own cells from activeCells before pooling them.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                activeCells.removeAll(cells);
                recycledCells.addAll(cells);
                invalidate();
            }
        });

        animator.start();
        activeCells.addAll(cells);
        ((ViewGroup) getParent()).setClipChildren(clipChildren);
        invalidate();
        return;
    }

    /**
     * 缩放闪烁两次后渐出
     */
    public void playFailAnimation(SelectAnimationListener view, ActionCallback callback) {
        // Declared outside the try so the finally block can tell whether an animation was started.
        ValueAnimator animator = null;
        try {
            if (!ready) {
                return;
            }
            clipChildren = view.getScale() != 1;
            SelectAnimationPainter cell = obtainCell(view);
            if (cell == null) {
                return;
            }
            cell.setHighlightColorFilter(failColor, PorterDuff.Mode.SRC_IN);

            // Two bounces to 1.2 over 2000 ms; with six alpha keyframes the cell stays opaque for
            // four fifths of the time and fades during the last 400 ms.
            PropertyValuesHolder scaleProperty = PropertyValuesHolder.ofFloat(SCALE, 1f, 1.2f, 1f, 1.2f, 1f);
            PropertyValuesHolder alphaProperty = PropertyValuesHolder.ofInt(ALPHA, 255, 255, 255, 255, 255, 0);
            animator = ValueAnimator.ofPropertyValuesHolder(scaleProperty, alphaProperty).setDuration(2000);
            animator.addUpdateListener(_a -> updateCell(cell, _a));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Clears the slot and pools the cell before the callback runs, so the callback
                    // sees this cell already gone.
                    pendingCell = null;
                    recycledCells.add(cell);
                    if (callback != null) {
                        callback.call();
                    }
                    invalidate();
                }
            });

            animator.start();
            // Gives the animator to the listener of the cell; the wrong animation does not do
            // this.
            view.setAnimator(animator);
            pendingCell = cell;
            ((ViewGroup) getParent()).setClipChildren(clipChildren);
            invalidate();
        } finally {
            // Runs the callback when the method returned before creating an animator (not ready,
            // or no cell), so the caller gets it either way; once started, the end listener calls
            // it instead.
            if (animator == null && callback != null) {
                callback.call();
            }
        }
    }

    /**
     * 渐出闪烁一次
     */
    public void playWrongAnimation(SelectAnimationListener view, ActionCallback callback) {
        ValueAnimator animator = null;
        try {
            if (!ready) {
                return;
            }
            clipChildren = view.getScale() != 1;
            SelectAnimationPainter cell = obtainCell(view);
            if (cell == null) {
                return;
            }
            cell.setHighlightColorFilter(failColor, PorterDuff.Mode.SRC_IN);

            // One bounce over 1000 ms; alpha holds at 255 for two thirds of the time and fades in
            // the last third, about 333 ms.
            PropertyValuesHolder scaleProperty = PropertyValuesHolder.ofFloat(SCALE, 1f, 1.2f, 1f);
            PropertyValuesHolder alphaProperty = PropertyValuesHolder.ofInt(ALPHA, 255, 255, 255, 0);
            animator = ValueAnimator.ofPropertyValuesHolder(scaleProperty, alphaProperty).setDuration(1000);
            animator.addUpdateListener(_a -> updateFadingCell(cell, _a));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    pendingCell = null;
                    recycledCells.add(cell);
                    if (callback != null) {
                        callback.call();
                    }
                    invalidate();
                }
            });

            animator.start();
            pendingCell = cell;
            ((ViewGroup) getParent()).setClipChildren(clipChildren);
            invalidate();
        } finally {
            if (animator == null && callback != null) {
                callback.call();
            }
        }
    }

    /**
     * Per-frame update for the wrong animation, with the same steps as updateCell.
     */
    private void updateFadingCell(SelectAnimationPainter cell, ValueAnimator a) {
        float scale = (float) a.getAnimatedValue(SCALE);
        int alpha = (int) a.getAnimatedValue(ALPHA);
        cell.updateBounds(scale);
        cell.setDrawableAlpha(alpha);
        invalidate();
    }

    /**
     * The layout listener is added only if attachView has no width yet, so an already laid-out
     * view is never resized by onGlobalLayout. Loading is handed to ExecutorUtils, so ready may
     * still be false when this returns, while the colors are resolved right away.
     */
    public void setAttachView(View attachView) {
        long start = System.currentTimeMillis();

        this.attachedView = attachView;
        if (attachView.getWidth() == 0) {
            attachView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        ExecutorUtils.execute(this::loadBitmaps);
        onThemeChanged(null);

        long end = System.currentTimeMillis();

    }

    /**
     * Supplies a cell's position and size to obtainCell and its scale to the clipping choice; a
     * null location or a zero scaled width means that cell is not animated.
     */
    public interface SelectAnimationListener {
        @Nullable
        int[] getScreenLocation();

        int getScaledWidth();

        int getScaledHeight();

        float getScale();

        void setAnimator(Animator animator);
    }
}
