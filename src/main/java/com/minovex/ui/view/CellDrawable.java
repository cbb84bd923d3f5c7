/*
 * Draws one cell of the sudoku grid onto a canvas owned by the grid view: a fill chosen by state,
 * an overlay rectangle, then either the value or the pencil marks, then an ice bitmap and an
 * optional Lottie icon. The geometry depends on bounds: setBounds and updateText both clear the
 * cached text position and rebuild the pencil layout, which drawCell then reads. Text metrics come
 * from SudokuPaintHolder's static caches, which are keyed by text size and shared by all cells.
 * The cell also reports scaled sizes and screen coordinates for the selection animation and the
 * cage overlay, and keeps several animators that are cancelled when replaced.
 */
package com.minovex.ui.view;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;

import app.game.CellSymbolMapper;
import app.res.Dimens;
import ui.cage.CageOverlay;
import ui.cage.CagePathRenderer;

import java.util.ArrayList;
import java.util.List;

public class CellDrawable extends AnimCellBase implements CageOverlay, SudokuSelectAnimationView.SelectAnimationListener {

    //------------------------CellBean-----------------------------

    private com.airbnb.lottie.LottieDrawable icon;
    /**
     * Created on the first draw with an icon and reused afterwards, so it stays fixed at the
     * bounds seen at that time.
     */
    private Matrix iconMatrix;
    /**
     * Ice level copied from the cell data by refreshIceStep. It chooses the overlay bitmap in
     * getIceBitmap.
     */
    private int iceStep;

    private boolean highlighted;
    private boolean pencilHighlighted;

    private CellData cellData;

    /**
     * One-based pencil number to highlight when pencilHighlighted is set.
     */
    private int pencilIndex;

    //------------------------Paint-----------------------------
    private String displayText;

    // bounding box for each pencil mark
    private final List<RectF> pencilBounds;

    /**
     * Reused x and y for the value text, valid while cachedText matches the text being drawn.
     */
    private float[] textPos;
    /**
     * Baseline x and y for each pencil mark, kept in the same order as pencilTexts and
     * pencilBounds.
     */
    private final ArrayList<Float[]> pencilPositions;
    private ArrayList<String> pencilTexts;
    private State state;
    private final SudokuView2 sudokuView;
    private final SudokuPaintHolder paintSet;
    private String cachedText;
    private int[] screenPosCache;
    private Animator animator;

    /**
     * 高频使用缓存
     */
    private int[] cachedPos;
    /**
     * When true, drawCell draws only the default background.
     */
    private boolean backgroundOnly;

    Animator fillAnimator;
    Animator noteAnimator;
    private Animator pulseAnimator;
    public Animator highlightAnimator;
    /**
     * Splits the cell into blockRows × blockColumns note boxes. Pencil k (1-based) ends up at list
     * index k − 1. Box width divides by getBlockColumns and height by getBlockRows. With a
     * 90px-wide cell, inset 0 and 3 block columns, each box is 30px wide.
     */
    private void computePencilLayout(RectF bounds) {
        // With no bounds or no grid, the method returns early and the pencil lists keep their old
        // contents.
        if (bounds == null) {
            return;
        }

        BaseSudokuView.GridSize s = sudokuView.getSudokuGrid();
        if (s == null) {
            return;
        }
        CagePathRenderer v = sudokuView.getPathDrawable();
        // The cage renderer's inset is subtracted from both sides of the width, but only once from
        // the height.
        int inset = v != null ? v.getInset() : 0;

        float w = bounds.right - bounds.left - inset * 2;
        // reserve a 1dp margin below the pencil marks
        float h = bounds.bottom - bounds.top - inset - paintSet.smallPadding - ScreenUtils
                .dimenToPx(sudokuView.getContext(), Dimens.dp_1);

        float pencilBoxWidth = w / (float) s.getBlockColumns();
        float pencilBoxHeight = h / (float) s.getBlockRows();

        if (pencilTexts == null) {
            pencilTexts = new ArrayList<>(s.getBlockRows() * s.getBlockColumns());
        } else {
            pencilTexts.clear();
        }
        pencilPositions.clear();
        pencilBounds.clear();
        int k = 1;
        float wCellPos2 = pencilBoxWidth / 2f;
        for (int i = 0; i < s.getBlockRows(); i++) {
            for (int j = 0; j < s.getBlockColumns(); j++) {
                Float[] pos = new Float[2];
                float cellYTopPos = i * pencilBoxHeight + paintSet.smallPadding;
                float cellXLeftPos = j * pencilBoxWidth + inset;
                String t = CellSymbolMapper.keyToValue(k);
                pencilTexts.add(t);
                // Relies on textBoundsCache already holding an entry for the note paint's text
                // size and for key k. Nothing here adds one.
                int textSize = (int) paintSet.noteTextPaint.getTextSize();
                SparseArray<Rect> bounds2 = paintSet.textBoundsCache.get(textSize);
                Rect textBound = bounds2.get(k);
                float textWidth = paintSet.textWidthCache.get(textSize);
                float cellHeightPos2 = pencilBoxHeight / 2f;
                // Baseline sits half the glyph height below the box centre, so the digit appears
                // centred vertically.
                float textHeight = textBound.height() / 2f + cellHeightPos2;
                pos[0] = wCellPos2 - textWidth / 2f + cellXLeftPos + bounds.left;
                pos[1] = textHeight + cellYTopPos + bounds.top;

                float cellCenterX = cellXLeftPos + wCellPos2 + bounds.left;
                float cellCenterY = cellYTopPos + cellHeightPos2 + bounds.top;
                // The highlight square has a side equal to the box width and is centred on the
                // box. Half the width is used on both axes, so the square does not depend on the
                // box height.
                pencilBounds.add(new RectF(cellCenterX - wCellPos2,
                                           cellCenterY - wCellPos2,
                                           cellCenterX + wCellPos2,
                                           cellCenterY + wCellPos2));
                pencilPositions.add(pos);
                k++;
            }
        }
    }

    public CellDrawable(SudokuView2 view, int x, int y) {
        this.sudokuView = view;
        this.paintSet = new SudokuPaintHolder();
        // Each cell gets its own paint holder, but the text metric caches it reads are static and
        // shared.
        paintSet.init(view.getContext(), view, view.isInEditMode());
        // width and height store the constructor's x and y. getCellIndex and getBlockStartIndex
        // later use them as grid coordinates.
        this.width = x;
        this.height = y;
        // drawCell treats "0" as no value and draws pencil marks instead.
        displayText = "0";
        pencilPositions = new ArrayList<>(9);
        pencilBounds = new ArrayList<>();
        state = State.NORMAL;
    }

    /**
     * Precompute and cache centered text-and-size settings
     */
    private float[] getTextPosition(String text) {
        // The cached position is reused only when the array exists, no highlight animation is
        // running, and the text equals cachedText. Clearing cachedText forces a fresh calculation.
        if (this.textPos == null) {
            this.textPos = new float[2];
        } else if (highlightAnimator != null && highlightAnimator.isRunning()) {
            // recompute while the highlight animation runs
        } else if (text.equals(cachedText)) {
            return textPos;
        }

        int textSize = (int) paintSet.valuePaint.getTextSize();
        SparseArray<Rect> rects = SudokuPaintHolder.textBoundsCache.get(textSize);
        // Fills the shared cache for this text size the first time that size is seen.
        if (rects == null) {
            paintSet.cacheTextMetrics(paintSet.valuePaint, textSize);
            rects = SudokuPaintHolder.textBoundsCache.get(textSize);
        }
        Rect textNumRect = rects.get(CellSymbolMapper.valueToKey(text));
        float textWidth = SudokuPaintHolder.textWidthCache.get(textSize);
        // A glyph missing from the cache is measured once and stored under its key for later
        // calls.
        if (textNumRect == null) {
            textNumRect = new Rect();
            paintSet.valuePaint.getTextBounds(text, 0, text.length(), textNumRect);
            rects.put(CellSymbolMapper.valueToKey(text), textNumRect);
        }

        int hHeight = getCellHeight() >> 1;
        int hHeight2 = textNumRect.height() >> 1;
        float textHeight = hHeight + hHeight2;
        // Example: with width 90, cached text width 30 and left 180, x = 45 - 15 + 180 = 210. With
        // height 90 and glyph height 40, y = 45 + 20 + top.
        textPos[0] = getCellWidth() / 2f - textWidth / 2f + bounds.left;
        textPos[1] = textHeight + bounds.top;

        cachedText = text;
        return textPos;
    }

    private Paint getPaintForState() {
        // NORMAL and UNKNOWN both fall through to the default cell background.
        if (state == State.ERROR) {
            return paintSet.errorFillPaint;
        } else if (state == State.SELECT) {
            return paintSet.highlightPaint;
        } else if (state == State.CLASH) {
            return paintSet.redPaint;
        } else if (state == State.PEER) {
            return paintSet.cyanPaint;
        } else if (state == State.SAME) {
            return paintSet.greenPaint;
        } else if (state == State.GROUP) {
            return paintSet.greenAltPaint;
        } else {
            return paintSet.cellBgPaint;
        }
    }

    private Paint getIcePaint() {
        return paintSet.outlinePaint;
    }

    private Bitmap getIceBitmap() {
        // Step 3 and step 2 have their own bitmaps. Any other positive step uses the step-one
        // bitmap, and zero or less draws no ice.
        if(iceStep<=0){
            return null;
        }
        if(iceStep == 3){
            return sudokuView.getIceStepBitmap3();
        }else if(iceStep ==2){
            return sudokuView.getIceStepBitmap2();
        }
        return sudokuView.getIceStepBitmap1();
    }

    private Paint getTextPaint() {
        // Fixed (non-editable) cells and cells with no data use textPaint. An editable cell whose
        // filled number differs from the answer uses errorTextPaint, and otherwise valuePaint.
        return cellData == null
               ? paintSet.textPaint
               : !cellData.isCanEdit()
                 ? paintSet.textPaint
                 : cellData.getFilledNum() != cellData.getAnswerNum() ? paintSet.errorTextPaint
                                                                      : paintSet.valuePaint;
    }

    public int getIceStep() {
        return iceStep;
    }

    public SudokuView2 getSudokuView() {
        return sudokuView;
    }

    public int getCellWidth() {
        RectF b = bounds;
        return b == null ? 0 : (int) (b.right - b.left);
    }

    /**
     * Draws this cell to the canvas.
     */
    public void drawCell(Canvas c) {
        if(backgroundOnly){
            RectF cellBounds = this.bounds;
            c.drawRect(cellBounds, paintSet.cellBgPaint);
            return;
        }

        RectF bounds = this.bounds;
        // The clearPaint rectangle is drawn over the state fill on the same bounds. Its colour
        // comes from setGridColor.
        c.drawRect(bounds, getPaintForState());
        c.drawRect(bounds, paintSet.clearPaint);

        if (!displayText.equals("0")) {
            float[] textPos = getTextPosition(displayText);
            c.drawText(displayText, textPos[0], textPos[1], getTextPaint());
        } else if (cellData != null) {
            // Pencil index i is zero-based here, while pencilIndex is one-based, so i + 1 is
            // compared. pencilPositions must already hold an entry for each pencil, which
            // computePencilLayout provides.
            for (int i = 0; i < cellData.getPencilNum(); i++) {
                if (cellData.isPencilShow(i)) {
                    Float[] pos = pencilPositions.get(i);
                    Paint paint = paintSet.noteTextPaint;
                    if (pencilHighlighted && pencilIndex == i + 1) {
                        c.drawRect(pencilBounds.get(i), paintSet.lightBluePaint);
                        paint = paintSet.hintTextPaint;
                    }
                    c.drawText(pencilTexts.get(i), pos[0], pos[1], paint);
                }
            }
        }
        Bitmap iceBitmap = getIceBitmap();
        if (iceBitmap != null) {
            RectF b = bounds;
            c.drawBitmap(iceBitmap, b.left, b.top, getIcePaint());
        }
        if (icon != null) {
            if (iconMatrix == null) {
                iconMatrix = new Matrix();
                float cellHeight = getCellHeight();
                float cellHHeight = cellHeight / 2f;
                // The variable named x holds the vertical offset and y the horizontal one.
                // postTranslate(y, x) therefore passes them as dx and dy, which centres the icon's
                // intrinsic size in the cell.
                float x = bounds.top + cellHHeight - icon.getIntrinsicHeight() / 2f;
                float y = bounds.left + getCellWidth() / 2f - icon.getIntrinsicWidth() / 2f;

                iconMatrix.postTranslate(y, x);
            }
            // Saves and restores the canvas so the icon's translation does not affect later
            // drawing.
            int count = c.save();
            c.concat(iconMatrix);
            icon.draw(c);
            c.restoreToCount(count);
        }
    }

    /** When set, only the cell background is drawn */
    public void setBackgroundOnly(boolean backgroundOnly) {
        this.backgroundOnly = backgroundOnly;
    }

    public void pauseAnimation() {
        paintSet.resetPaintColors();
    }

    public void resumeAnimation() {
        paintSet.applyThemeColors();
    }

    public void setFillAnimator(Animator animator) {
        // Cancels the note animator and the previous fill animator before storing the new one.
        // setNoteAnimator, by contrast, replaces without cancelling.
        if (noteAnimator != null) {
            noteAnimator.cancel();
        }
        if (fillAnimator != null) {
            fillAnimator.cancel();
        }
        fillAnimator = animator;
    }

    public void setNoteAnimator(Animator noteAnimator) {
        this.noteAnimator = noteAnimator;
    }

    public void setPencilHighlighted(boolean pencilHighlighted) {
        this.pencilHighlighted = pencilHighlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setHighlightAnimator(Animator animator) {
        if (highlightAnimator != null) {
            highlightAnimator.cancel();
        }
        highlightAnimator = animator;
    }

    public void cancelAnimators() {
        // Only animators that are running are cancelled. The references are kept.
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }
        if (fillAnimator != null && fillAnimator.isRunning()) {
            fillAnimator.cancel();
        }
        if (noteAnimator != null && noteAnimator.isRunning()) {
            noteAnimator.cancel();
        }
        if (highlightAnimator != null && highlightAnimator.isRunning()) {
            highlightAnimator.cancel();
        }
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    protected void setDisplayText(String text) {
        updateText(text, false);
    }

    protected void onThemeChanged() {
        paintSet.applyColors();
        // After the theme colours are applied, a value colour of 0 (fully transparent) is reported
        // as an analytics event.
        if (paintSet.valuePaint != null && paintSet.valuePaint.getColor() == 0) {
            SudokuAnalyze.getInstance().sendBundleEvent("dev_theme_change_color0", null);
        }
    }

    public void setGridColor(int color) {
        paintSet.clearPaint.setColor(color);
    }

    public void bindGameData(GameData gameData) {
        // Index of this cell within the entire Sudoku grid
        int index = getCellIndex();
        // Index comes from getCellIndex, so it must fall inside the game's cell list.
        cellData = gameData.getCellDataList().get(index);
        // Editable cells show what the player filled in, and fixed cells show the answer, mapped
        // through CellSymbolMapper. getValue uses the same rule.
        if (cellData.isCanEdit()) {
            displayText = CellSymbolMapper.keyToValue(cellData.getFilledNum());
        } else {
            displayText = CellSymbolMapper.keyToValue(cellData.getAnswerNum());
        }
    }

    public void refreshIceStep() {
        if (cellData == null) {
            return;
        }
        // With no bound cell data, the previous ice step stays.
        this.iceStep = cellData.getIceLastStep();
    }

    public void setIcon(com.airbnb.lottie.LottieDrawable icon) {
        this.icon = icon;
    }

    public void setPencilIndex(int pencilIndex) {
        this.pencilIndex = pencilIndex;
    }

    public void setTextAlpha(int alpha) {
        paintSet.valuePaint.setAlpha(alpha);
    }

    public void setTextSize(float textSize) {
        // Only the three value paints are resized. The note and hint paints keep their sizes.
        paintSet.errorTextPaint.setTextSize(textSize);
        paintSet.textPaint.setTextSize(textSize);
        paintSet.valuePaint.setTextSize(textSize);
    }

    public void updateText(String text, boolean fromTextAnim) {
        paintSet.updateTextSize(text, highlighted, fromTextAnim);
        // Clears the cached text so the next draw works out the value position again, then
        // rebuilds the pencil layout for the current bounds.
        cachedText = null;
        computePencilLayout(bounds);
    }

    @Nullable
    @Override public int[] getScreenLocation() {
        int[] coords = getCellLocation();
        if (coords == null) {
            return null;
        }

        if (screenPosCache == null) {
            screenPosCache = new int[2];
        }
        float scale = sudokuView.getSudokuScaled();
        float px = sudokuView.getSudokuTranslateX();
        float py = sudokuView.getSudokuTranslateY();
        // Adds the view's translation before scaling. Example: left 100, translate 20, scale 1.5
        // gives 180. The same array is returned on every call and is overwritten each time.
        screenPosCache[0] = (int) ((coords[0] + px) * scale);
        screenPosCache[1] = (int) ((coords[1] + py) * scale);

        return screenPosCache;
    }

    @Override public void onAnimationFinished() {
    }

    /** Scale of SudokuView */
    @Override public float getScale() {
        return sudokuView.getSudokuScaled();
    }

    /** Scaled cell height. */
    @Override public int getScaledHeight() {
        return (int) (getCellHeight() * sudokuView.getSudokuScaled());
    }

    @Override public void draw(Canvas canvas, int value) {
        String s = String.valueOf(value);
        RectF bounds = getBounds();
        // The hint metrics are set up once, from the first value drawn, and stored in the paint
        // holder. This happens even when the bounds are still null.
        if (paintSet.cellHeight <= 0) {
            // init hint paint related info
            Rect r = new Rect();
            paintSet.hintPaint.getTextBounds(s, 0, s.length(), r);
            int border = ScreenUtils.dimenToPx(paintSet.context, Dimens.dp_1);
            paintSet.cellHeight = r.height() + border;
            paintSet.cellWidth = border;
            paintSet.cellBounds = r;
        }
        if (bounds == null) {
            return;
        }

        // Draws the hint at the top-left corner, offset 1dp across and one glyph height plus 1dp
        // down.
        canvas.drawText(s, bounds.left + paintSet.cellWidth, bounds.top + paintSet.cellHeight,
                        paintSet.hintPaint);
    }

    /**
     * Like getScaledHeight but returns scaled width
     *
     * @return scaledWidth of cell
     */
    @Override public int getScaledWidth() {
        return (int) (getCellWidth() * sudokuView.getSudokuScaled());
    }

    /** Apply new bounds and then recompute the pencil layout */
    @Override public void setBounds(RectF bounds) {
        // Clears the cached text so the new bounds take effect for the value text, then rebuilds
        // the pencil layout.
        super.setBounds(bounds);
        cachedText = null;
        computePencilLayout(bounds);
    }

    @Override public RectF getBounds() {
        return bounds;
    }

    /** Check if pencil mark visible */
    public boolean isPencilShown(int pencil) {
        // pencil is one-based, so 0 or a value above the pencil count gives false.
        if (cellData == null) {
            return false;
        } else if (pencil > 0 && pencil <= cellData.getPencilNum()) {
            return cellData.isPencilShow(pencil - 1);
        } else {
            return false;
        }
    }

    /** Set animator for this cell */
    @Override public void setAnimator(Animator animator) {
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animator = animator;
    }

    /** Index of this cell in the whole grid */
    public int getCellIndex() {
        BaseSudokuView.GridSize s = sudokuView.getSudokuGrid();
        // Example: width 2 and height 3 in a grid with 9 total columns give index 2 * 9 + 3 = 21.
        return this.width * s.getTotalColumns() + this.height;
    }

    /** Return value's answer number */
    public int getAnswer() {
        return cellData == null ? 0 : cellData.getAnswerNum();
    }

    /** Key of the block that contains this cell */
    public int getBlockStartIndex() {
        BaseSudokuView.GridSize s = sudokuView.getSudokuGrid();
        // Rounds width down to a multiple of blockRows and height down to a multiple of
        // blockColumns, then combines them. Example with 3 by 3 blocks: width 4 and height 7 give
        // 3 and 6, and 3 * 3 + 6 = 15.
        int x = this.width / s.getBlockRows();
        x *= s.getBlockRows();
        int y = this.height / s.getBlockColumns();
        y *= s.getBlockColumns();
        return x * s.getBlockRows() + y;
    }

    public int getThemeIndex() {
        return ThemeColors.getCellMaskColor();
    }

    public CellData getCellData() {
        return cellData;
    }

    /** Get value for current cell */
    public int getValue() {
        if (cellData == null) {
            return 0;
        }
        return cellData.isCanEdit() ? cellData.getFilledNum() : cellData.getAnswerNum();
    }

    /** Group id shared with cell bean */
    @Nullable public String getGroupId() {
        return cellData != null ? cellData.getGroupId() : null;
    }

    public int getCellHeight() {
        RectF b = bounds;
        return b == null ? 0 : (int) (b.bottom - b.top);
    }

    /**
     * top and left
     */
    @Nullable public int[] getCellLocation() {
        // Worked out from the bounds on the first call that has bounds, then reused. Later
        // setBounds calls do not change it.
        if (cachedPos == null) {
            RectF bounds = getBounds();
            if (bounds == null) {
                return null;
            }
            cachedPos = new int[2];
            cachedPos[0] = (int) bounds.left;
            cachedPos[1] = (int) bounds.top;
        }
        return cachedPos;
    }

    /**
     * Highlight state of a cell. getPaintForState maps each value to a background paint.
     */
    enum State {
        NORMAL, SELECT, PEER, SAME, GROUP, CLASH, ERROR, UNKNOWN
    }
}
