/*
 * Draws one cell of the guide board: a background whose paint follows the cell's state or the
 * owning view's peer query, a number coloured by whether the filled value matches the answer, and
 * a small position label in the top-left corner. The owning GuideSudokuView supplies shared
 * paints, the visibility and peer checks, and the finish callback, while the cell holds its own
 * text, state and cached text position. Bounds must be set before any draw call, and setCellData
 * must run before drawNumber can colour by correctness. The label stays transparent until
 * onAnimationFinished fades it in, pulses its size, then notifies the view.
 */
package com.minovex.guide.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.FontUtils;
import com.minovex.data.bean.CellData;
import com.minovex.ui.view.AnimCellBase;
import com.minovex.ui.view.SudokuPaintHolder;
import com.minovex.ui.view.ThemeColors;

import app.res.Dimens;
import app.res.ServiceLocator;

import app.settings.NumberSizeManager;
import ui.cage.CageOverlay;
import app.callback3.ActionCallback;

public class GuideCellDraw extends AnimCellBase implements CageOverlay {
    /**
     * getCellPaint maps these states to paints; PEER and any unlisted state such as UNKNOWN both
     * fall back to the normal paint.
     */
    static enum State {
        NORMAL, SELECT, PEER, UNKNOWN, SAME_FRAME, CLASH
    }

    /**
     * Set by setCellData; while it is null, drawNumber uses the plain text paint and isGiven
     * returns false.
     */
    private CellData cellData;
    private final Paint normalPaint;
    private final Paint peerPaint;
    private final Paint sameFramePaint;
    private final Paint selectPaint;
    private final Paint clashPaint;
    private final Paint plainPaint;
    private final GuideSudokuView sudokuView;
    private State state;
    private int peerCount;
    private String text;
    private Paint textPaint, wrongTextPaint, correctTextPaint;
    /**
     * Cached draw origin of the number, x then baseline y, filled on the first computeTextPosition
     * call and cleared only when setBounds receives null.
     */
    private float[] textPosition;
    private Rect textBounds;
    // is this cell view drawn
    private boolean drawn;
    /**
     * Holds the hint paint and offsets that draw uses for the position label, kept apart from the
     * number paints.
     */
    private final SudokuPaintHolder numberDrawer;
    /**
     * whether start change animation
     */
    private boolean animStarted;

    /**
     * x and y are stored in width and height, which getRow and getCol return; most paints are
     * shared from the view, while plainPaint and the three text paints belong to this cell.
     */
    GuideCellDraw(GuideSudokuView sudokuView, int x, int y) {
        this.sudokuView = sudokuView;
        // initialize paints
        normalPaint = sudokuView.getNormalPaint();
        peerPaint = sudokuView.getPeerStatePaint();
        sameFramePaint = sudokuView.getSameDottedFramePaint();
        selectPaint = sudokuView.getSelectStatePaint();
        clashPaint = sudokuView.getBgClashStatePaint();
        plainPaint = new Paint();
        initPaints();
        width = x;
        height = y;
        // in edit mode the cell shows its first coordinate as text
        if (sudokuView.isInEditMode()) {
            this.text = String.valueOf(x);
        }
        state = State.NORMAL;
        numberDrawer = new SudokuPaintHolder();
        numberDrawer.init(sudokuView.getContext(), sudokuView, sudokuView.isInEditMode());
        // The label starts invisible; onAnimationFinished animates this colour in.
        numberDrawer.hintPaint.setColor(Color.TRANSPARENT);
    }

    private void initPaints() {
        // All three text paints share one size from NumberSizeManager; only their colours differ.
        int textSize = ServiceLocator.getService(NumberSizeManager.class).getDimen(sudokuView.getContext(), 1);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(FontUtils.getRegularTypeface());
        textPaint.setTextSize(textSize);
        wrongTextPaint = new Paint();
        wrongTextPaint.setAntiAlias(true);
        wrongTextPaint.setTypeface(FontUtils.getRegularTypeface());
        wrongTextPaint.setTextSize(textSize);
        correctTextPaint = new Paint();
        correctTextPaint.setAntiAlias(true);
        correctTextPaint.setTypeface(FontUtils.getRegularTypeface());
        correctTextPaint.setTextSize(textSize);

        // for isInEditMode
        if (sudokuView.isInEditMode()) {
            textPaint.setColor(Color.parseColor("#000000"));
            wrongTextPaint.setColor(Color.parseColor("#D73359"));
            correctTextPaint.setColor(Color.parseColor("#1A58B7"));
        } else {
            textPaint.setColor(ThemeColors.getDefaultTextColor());
            wrongTextPaint.setColor(ThemeColors.getErrorFgColor());
            correctTextPaint.setColor(ThemeColors.getFgPrimaryAltColor());
        }
    }

    /**
     * A cell with no view counts as visible; otherwise the view decides from the cell's two
     * coordinates.
     */
    private boolean isVisibleCell() {
        if (sudokuView == null) {
            return true;
        } else {
            return sudokuView.isInShowArea(width, height);
        }
    }

    /**
     * Each animation frame writes the interpolated ARGB value into the label paint and redraws the
     * whole view.
     */
    private void updateColor(ValueAnimator animation) {
        int color = (Integer) animation.getAnimatedValue();
        numberDrawer.hintPaint.setColor(color);
        sudokuView.invalidate();
    }

    private void updateTextSize(ValueAnimator animation) {
        int textSize = (Integer) animation.getAnimatedValue();
        numberDrawer.hintPaint.setTextSize(textSize);
        sudokuView.invalidate();
    }

    static GuideSudokuView getSudokuView(GuideCellDraw cellView) {
        return cellView.sudokuView;
    }

    /**
     * Centres the text in bounds: with width 100, text width 20 and left 300, x = 50 - 10 + 300 =
     * 340; with height 100 and glyph height 30, baseline y = 50 + 15 + top. The text argument
     * matters only on the first call, since later calls return the cache.
     */
    private float[] computeTextPosition(String text) {
        if (textPosition != null) {
            return textPosition;
        }
        textPosition = new float[2];
        if (textBounds == null) {
            textBounds = new Rect();
        }
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float w = textPaint.measureText(text);
        float h = getCellHeight() / 2.0f + textBounds.height() / 2.0f;
        textPosition[0] = getCellWidth() / 2.0f - w / 2.0f + bounds.left;
        textPosition[1] = h + bounds.top;
        return textPosition;
    }

    private Paint getCellPaint() {
        // The view's peer check wins over this cell's own state, so a selected or clashing cell in
        // the peer area still gets the peer paint.
        if (sudokuView.isInPeerState(width, height)) {
            //判断除点中格子之外的数独格子范围
            return peerPaint;
        }
        if (this.state == State.CLASH) {
            return clashPaint;
        } else if (this.state == State.SELECT) {
            return selectPaint;
        } else if (this.state == State.PEER) {
            return normalPaint;
        } else if (this.state == State.SAME_FRAME) {
            return sameFramePaint;
        } else {
            return normalPaint;
        }
    }

    private boolean hasPeerHighlight() {
        return peerCount > 0;
    }

    public boolean isDrawn() {
        return drawn;
    }

    /**
     * An editable cell shows its filled number. An empty or non-positive one becomes "0", which
     * drawNumber skips. A fixed cell shows its answer.
     */
    public void setCellData(CellData cd) {
        this.cellData = cd;
        if (this.cellData.isCanEdit()) {
            int filledNum = this.cellData.getFilledNum();
            if (filledNum > 0) {
                this.text = String.valueOf(filledNum);
            } else {
                // set filled number 0
                this.text = "0";
            }
        } else {
            this.text = String.valueOf(this.cellData.getAnswerNum());
        }
    }

    public void setState(State state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas, int pos) {
        // The label is the pos argument, not the cell's number.
        String text = String.valueOf(pos);
        RectF rect = getBounds();
        // On the first call this sizes the label offsets: the y offset is the label's glyph height
        // plus 1dp and the x offset is 1dp; it runs even when bounds are null.
        if (numberDrawer.cellHeight <= 0) {

            Rect realBounds = new Rect();
            numberDrawer.hintPaint.getTextBounds(text, 0, text.length(), realBounds);
            int spaceDp = ScreenUtils.dimenToPx(numberDrawer.context, Dimens.dp_1);
            numberDrawer.cellHeight = realBounds.height() + spaceDp;
            numberDrawer.cellWidth = spaceDp;
        }
        if (null == rect) {
            return;
        }
        // Draws at the top-left corner, with the baseline one glyph height plus 1dp below the top
        // edge.
        canvas.drawText(text, rect.left + numberDrawer.cellWidth,
                rect.top + numberDrawer.cellHeight, numberDrawer.hintPaint);
    }

    @Override
    public RectF getBounds() {
        return bounds;
    }

    @Override
    public void onAnimationFinished() {
        // Runs at most once per cell.
        if (animStarted) return;
        // start color change animation
        ValueAnimator colorAnimation = ValueAnimator.ofInt(0, ThemeColors.getFgTextColor00());
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.addUpdateListener(animation -> updateColor(animation));
        colorAnimation.setDuration(300);
        colorAnimation.start();

        // start text scale animation
        ValueAnimator textSizeAnimation = ValueAnimator.ofInt((int) numberDrawer.hintPaint.getTextSize(),
                ScreenUtils.dimenToPx(sudokuView.getContext(), Dimens.dp_17), (int) numberDrawer.hintPaint.getTextSize());
        textSizeAnimation.addUpdateListener(animation -> updateTextSize(animation));
        textSizeAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // notify anim end
                ActionCallback animFinishCallback = getSudokuView(GuideCellDraw.this).getAnimFinishCallback();
                if (animFinishCallback != null)
                    animFinishCallback.onAction();
            }
        });
        textSizeAnimation.setDuration(300);
        textSizeAnimation.start();
        animStarted = true;
    }

    @Override
    public void setBounds(RectF bounds) {
        super.setBounds(bounds);
        // Only null bounds clear the cached text position; new non-null bounds keep the previous
        // one.
        if (bounds == null) {
            // clear text position cache
            textPosition = null;
        }
    }

    void drawBackground(Canvas canvas) {
        canvas.drawRect(this.bounds, getCellPaint());
    }

    void drawPeerBackground(Canvas canvas) {
        // Skips cells that the view reports outside its shown area.
        if (!isVisibleCell()) return;
        canvas.drawRect(this.bounds, peerPaint);
    }

    void drawDottedFrame(Canvas canvas) {
        canvas.drawRect(this.bounds, sameFramePaint);
    }

    void drawFrame(Canvas canvas) {
        // only the selected cell draws its background here
        if (state != State.SELECT) {
            return;
        }
        // getCellPaint can still return the peer paint here if the view reports this cell in the
        // peer area.
        canvas.drawRect(this.bounds, getCellPaint());
    }

    void drawNumber(Canvas canvas) {
        if (!isVisibleCell()) return;
        // A positive peerCount hides the number.
        if (hasPeerHighlight()) {
            return;
        }
        // Text "0" marks an empty editable cell and is never drawn.
        if ("0".equals(this.text)) return;
        if (this.text != null) {
            // pos holds x and baseline y. Paint choice, for example: answer 5 and filled 5 uses
            // the correct paint; an editable cell with answer 5 and filled 3 uses the wrong paint;
            // a fixed cell whose filled value differs from its answer falls to the plain text
            // paint.
            float[] pos = computeTextPosition(this.text);
            //是否数字填的正确
            if (cellData != null && cellData.getFilledNum() == cellData.getAnswerNum()) {
                canvas.drawText(this.text, pos[0], pos[1], correctTextPaint);
            } else if (cellData != null && cellData.isCanEdit() && cellData.getAnswerNum() != cellData.getFilledNum()) {
                canvas.drawText(this.text, pos[0], pos[1], wrongTextPaint);
            } else {
                canvas.drawText(this.text, pos[0], pos[1], textPaint);
            }
            // Records that a number was painted at least once; isDrawn reports it and nothing here
            // resets it.
            drawn = true;
        }
    }

    public RectF getPosition() {
        return bounds;
    }

    public int getRow() {
        return width;
    }

    public int getCol() {
        return height;
    }

    public boolean isGiven() {
        return cellData != null && !cellData.isCanEdit();
    }

    public State getState() {
        return state;
    }

    /**
     * Truncates the float height to int; bounds must be non-null or this throws
     * NullPointerException.
     */
    public int getCellHeight() {
        RectF bounds = this.bounds;
        return (int) (bounds.bottom - bounds.top);
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public int getCellWidth() {
        RectF bounds = this.bounds;
        return (int) (bounds.right - bounds.left);
    }

}
