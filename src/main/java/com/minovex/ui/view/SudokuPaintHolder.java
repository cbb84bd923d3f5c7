/*
 * Owns the Paint objects and paddings used to draw a sudoku board, plus two static caches of glyph
 * metrics shared by every instance. init must run first: it creates all paints, sets text sizes
 * through updateTextSize, then sets colours through applyColors. Before init the paint fields are
 * null, and the other methods throw NullPointerException. A preview instance uses fixed sizes and
 * colours; a normal one reads the saved number size and the current theme. resetPaintColors hides
 * the six text paints and applyThemeColors restores them, without touching the background paints.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;

import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.FontUtils;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.sudoku.rules.GameRulesDescribe;

import app.game.CellSymbolMapper;
import app.res.Dimens;
import app.res.ServiceLocator;
import app.settings.NumberSizeManager;

public class SudokuPaintHolder {

    /**
     * Static caches keyed by text size in pixels only, not by paint or typeface. For a size seen
     * before, cacheTextMetrics keeps the first paint's measurements and skips later paints. Both
     * caches are created lazily on first use.
     */
    public static SparseArray<SparseArray<Rect>> textBoundsCache;
    public static SparseArray<Float> textWidthCache;

    public Context context;

    public Rect cellBounds;
    public int smallPadding;
    public int textPadding;
    public float cellWidth;
    public float cellHeight;
    Paint cellBgPaint;
    Paint highlightPaint;
    Paint errorFillPaint;
    Paint redPaint;
    Paint greenPaint;
    Paint cyanPaint;
    Paint greenAltPaint;
    Paint lightBluePaint;
    Paint textPaint;
    Paint valuePaint;
    Paint errorTextPaint;
    Paint noteTextPaint;
    Paint candidateTextPaint;
    Paint hintTextPaint;
    Paint clearPaint;
    Paint outlinePaint;
    public Paint hintPaint;
    BaseSudokuView<?> sudokuView;

    private boolean isPreview;

    /**
     * Fills both caches for one text size. The size argument is only a key: glyphs are measured
     * with whatever size and typeface the paint currently has. Callers must therefore set the
     * paint's size first, as updateTextSize does.
     */
    void cacheTextMetrics(Paint paint, int textSize) {
        if (textBoundsCache == null) {
            textBoundsCache = new SparseArray<>();
        }

        SparseArray<Rect> stringRectSparseArray = textBoundsCache.get(textSize);
        if (stringRectSparseArray == null) {
            stringRectSparseArray = new SparseArray<>();

            BaseSudokuView.GridSize gridSize = sudokuView.getSudokuGrid();
            // One entry per symbol key, from 1 to blockRows × blockColumns. For 3 × 3 blocks this
            // measures keys 1 to 9, each turned into display text by CellSymbolMapper.keyToValue.
            // sudokuView must already be set.
            int totalTexts = gridSize.getBlockRows() * gridSize.getBlockColumns();
            for (int i = 0; i < totalTexts; i++) {
                int value = i + 1;
                String text = CellSymbolMapper.keyToValue(value);
                Rect textBounds = new Rect();
                paint.getTextBounds(text, 0, text.length(), textBounds);

                stringRectSparseArray.put(value, textBounds);
            }

            textBoundsCache.put(textSize, stringRectSparseArray);
        }

        if (textWidthCache == null) {
            textWidthCache = new SparseArray<>();
        }

        Float width = textWidthCache.get(textSize);
        if (width == null) {
            // Only the width of the text "1" is stored, one value per size, whatever symbols the
            // grid uses.
            float textWidth = paint.measureText("1");
            width = textWidth;

            textWidthCache.put(textSize, width);
        }
    }

    /**
     * Makes the six text paints draw invisibly, while the background paints and hintPaint keep
     * their colours. applyThemeColors restores the same six paints.
     */
    public void resetPaintColors() {
        textPaint.setColor(Color.TRANSPARENT);
        errorTextPaint.setColor(Color.TRANSPARENT);
        valuePaint.setColor(Color.TRANSPARENT);
        noteTextPaint.setColor(Color.TRANSPARENT);
        candidateTextPaint.setColor(Color.TRANSPARENT);
        hintTextPaint.setColor(Color.TRANSPARENT);
    }

    /**
     * The order of steps matters. sudokuView is stored before updateTextSize, because its cache
     * fill reads the grid. Colours are applied after sizes.
     */
    public void init(Context context, BaseSudokuView<?> sudokuView, boolean isPreview) {
        this.context = context;
        this.isPreview = isPreview;
        this.sudokuView = sudokuView;

        this.cellBgPaint = new Paint();
        this.highlightPaint = new Paint();
        this.errorFillPaint = new Paint();
        this.redPaint = new Paint();
        this.greenPaint = new Paint();
        this.cyanPaint = new Paint();
        this.greenAltPaint = new Paint();
        this.lightBluePaint = new Paint();

        this.valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        this.errorTextPaint = new Paint();
        errorTextPaint.setAntiAlias(true);
        this.textPaint = new Paint();
        textPaint.setAntiAlias(true);

        this.noteTextPaint = new Paint();
        noteTextPaint.setAntiAlias(true);
        this.candidateTextPaint = new Paint();
        candidateTextPaint.setAntiAlias(true);
        this.hintTextPaint = new Paint();
        hintTextPaint.setAntiAlias(true);

        clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);

        noteTextPaint.setTypeface(FontUtils.getDisplayTypeface());
        candidateTextPaint.setTypeface(FontUtils.getDisplayTypeface());
        hintTextPaint.setTypeface(FontUtils.getDisplayTypeface());
        candidateTextPaint.setFakeBoldText(true);

        outlinePaint = new Paint();

        outlinePaint.setAntiAlias(true);

        smallPadding = ScreenUtils.dimenToPx(context, Dimens.dp_9);

        hintPaint = new Paint();
        hintPaint.setColor(Color.BLUE);
        hintPaint.setAntiAlias(true);
        // hintPaint gets its own fixed 10dp size and medium typeface, and updateTextSize never
        // resizes it.
        int textSize = ScreenUtils.dimenToPx(context, Dimens.dp_10);
        hintPaint.setTextSize(textSize);
        hintPaint.setTypeface(FontUtils.getMediumTypeface());

        textPadding = ScreenUtils.dimenToPx(context, Dimens.dp_10);

        // A normal board uses the number size the user saved. A preview passes isPreview true,
        // which makes updateTextSize ignore the size string.
        if (!isPreview) {
            NumberSizeManager numberSizeManager = ServiceLocator.getService(NumberSizeManager.class);
            String sizeSaved = numberSizeManager.getSavedNumberSize();
            updateTextSize(sizeSaved, false, false);
        } else {
            updateTextSize("number_size_middle", false, true);
        }

        applyColors();

        // A colour of 0 is fully transparent. If applyColors left valuePaint that way,
        // SudokuAnalyze records a dev_init_color0 event.
        if (valuePaint != null && valuePaint.getColor() == 0) {
            SudokuAnalyze.getInstance().sendBundleEvent("dev_init_color0", null);
        }
    }

    /**
     * Restores only the six text paints from the current theme, as the counterpart to
     * resetPaintColors. Unlike applyColors, it leaves the background paints and hintPaint alone.
     */
    public void applyThemeColors() {
        textPaint.setColor(ThemeColors.getDefaultTextColor());
        errorTextPaint.setColor(ThemeColors.getErrorFgColor());
        valuePaint.setColor(ThemeColors.getFgPrimaryAltColor());

        noteTextPaint.setColor(ThemeColors.getFgTextColor01());
        candidateTextPaint.setColor(ThemeColors.getNoteTextColor());
        hintTextPaint.setColor(ThemeColors.getHintTextColor());
    }

    public void applyColors() {
        // Preview colours are fixed and the method returns early. As a result, hintPaint stays
        // blue from init, and candidateTextPaint and hintTextPaint keep Paint's default black.
        if (isPreview) {
            cellBgPaint.setColor(Color.parseColor("#FAFAFA"));
            highlightPaint.setColor(Color.parseColor("#B2CDF7"));
            errorFillPaint.setColor(Color.parseColor("#FFDDDD"));

            redPaint.setColor(Color.parseColor("#FF0000"));
            greenPaint.setColor(Color.parseColor("#00FF00"));
            cyanPaint.setColor(Color.parseColor("#00FFFF"));
            greenAltPaint.setColor(Color.parseColor("#00FF22"));
            lightBluePaint.setColor(Color.parseColor("#D9EFFF"));

            valuePaint.setColor(Color.parseColor("#1A58B7"));
            errorTextPaint.setColor(Color.parseColor("#BF2020"));
            textPaint.setColor(Color.parseColor("#2C2C2C"));

            noteTextPaint.setColor(Color.parseColor("#89000000"));

            return;
        }

        // Each colour is resolved through ThemeManager at call time, so calling this again after a
        // theme switch recolours every paint.
        this.cellBgPaint.setColor(ThemeColors.getBgStrongColor());
        this.highlightPaint.setColor(ThemeColors.getSelectDefaultColor());
        this.errorFillPaint.setColor(ThemeColors.getErrorBgColor());

        this.redPaint.setColor(ThemeColors.getBgErrorColor());
        this.greenPaint.setColor(ThemeColors.getSelectColor());
        this.cyanPaint.setColor(ThemeColors.getHintWeakColor());
        this.greenAltPaint.setColor(ThemeColors.getSelectWeakColor());
        this.lightBluePaint.setColor(ThemeColors.getSelectMainColor());

        this.textPaint.setColor(ThemeColors.getDefaultTextColor());
        this.valuePaint.setColor(ThemeColors.getFgPrimaryAltColor());
        this.errorTextPaint.setColor(ThemeColors.getErrorFgColor());

        this.hintPaint.setColor(ThemeColors.getDefaultTextColor());
        this.noteTextPaint.setColor(ThemeColors.getFgTextColor01());
        this.candidateTextPaint.setColor(ThemeColors.getNoteTextColor());
        this.hintTextPaint.setColor(ThemeColors.getHintTextColor());
    }

    /**
     * Sets the large size on the value, error and plain text paints and the small size on the
     * note, candidate and hint paints. It then caches metrics for valuePaint and noteTextPaint
     * only. The isPreview argument, not the field, picks the branch.
     */
    public void updateTextSize(String size, boolean newCell, boolean isPreview) {
        NumberSizeManager numberSizeManager = ServiceLocator.getService(NumberSizeManager.class);
        int textSize;
        int textSmallSize;
        // Fixed sizes for the preview board
        if (isPreview) {
            textSize = ScreenUtils.dimenToPx(context, Dimens.dp_28);
            textSmallSize = ScreenUtils.dimenToPx(context, Dimens.dp_10);
        } else {
            // Grids whose column count equals GameRulesDescribe.MISTAKE_LIMIT_16_16.getBlockCol()
            // use getDimenForSize and a fixed 5dp small size. All other grids use
            // getDimenForLevel, with level 5 for the small size when newCell is true and level 2
            // otherwise.
            if (sudokuView.getSudokuGrid().getColumnCount() == GameRulesDescribe.MISTAKE_LIMIT_16_16.getBlockCol()) {
                textSize = numberSizeManager.getDimenForSize(context, size);
                textSmallSize = ScreenUtils.dimenToPx(context, Dimens.dp_5);
            } else {
                textSize = numberSizeManager.getDimenForLevel(context, 1, size);
                if (newCell) {
                    textSmallSize = numberSizeManager.getDimenForLevel(context, 5, size);
                } else {
                    textSmallSize = numberSizeManager.getDimenForLevel(context, 2, size);
                }
            }
        }
        valuePaint.setTextSize(textSize);
        errorTextPaint.setTextSize(textSize);
        textPaint.setTextSize(textSize);

        noteTextPaint.setTextSize(textSmallSize);
        candidateTextPaint.setTextSize(textSmallSize);
        hintTextPaint.setTextSize(textSmallSize);

        cacheTextMetrics(valuePaint, textSize);
        cacheTextMetrics(noteTextPaint, textSmallSize);
    }
}
