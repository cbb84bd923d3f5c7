/*
 * Draws one string, horizontally centered with its glyph bounds vertically centered, using a paint
 * built by setupPaint. Text positions are computed once and kept in the static positionCache,
 * which ensureCache prepares for the current text size and getTextPosition fills on a miss.
 * setupPaint must run before any text is drawn or setBold is called, because both use the paint
 * without a null check.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class SudokuTextView extends View {
    /**
     * Shared by all instances and keyed by text size, then by text and measured size. A position
     * is computed from the measured size of the first view that draws that text at that size, and
     * other views with the same text size and measured size reuse it.
     */
    private static HashMap<Integer, HashMap<String, Float[]>> positionCache;
    private Paint paint;
    private String text;
    private Integer textSize;
    private int textColor;
    private boolean bold;
    /**
     * Mirrors textColor and is written only by setTextColor.
     */
    int lastColor;

    public SudokuTextView(Context context) {
        this(context, null);
    }

    public SudokuTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SudokuTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The constructor creates a paint only in edit mode; otherwise paint stays null until
        // setupPaint.
        if (isInEditMode()) {
            setupPaint(10, false, null);
        }
    }

    /**
     * Returns the baseline start point: x centers the advance width, and y puts the baseline half
     * the glyph-bound height below the middle. For a 100x100 view and text 30 wide and 40 high, x
     * = 50 - 15 = 35 and y = 50 + 20 = 70. The halves of the measured size and of the bound height
     * use integer division.
     */
    private Float[] calcTextPosition(String text) {
        Float[] pos = new Float[2];
        Rect bound = new Rect();
        paint.getTextBounds(text, 0, text.length(), bound);
        float textWidth = paint.measureText(text);
        float startY = getMeasuredHeight() / 2 + bound.height() / 2;
        float startX = getMeasuredWidth() / 2 - textWidth / 2;
        pos[0] = startX;
        pos[1] = startY;
        return pos;
    }

    /**
     * Makes sure a map exists for the current textSize; put runs even when the map was already
     * there, which only rewrites the same entry.
     */
    private void ensureCache() {
        if (positionCache == null) {
            positionCache = new HashMap<>();
        }
        HashMap<String, Float[]> sizeCache = positionCache.get(textSize);
        if (sizeCache == null) {
            sizeCache = new HashMap<>();
        }
        positionCache.put(textSize, sizeCache);
    }

    private Float[] getTextPosition(String text) {
        HashMap<String, Float[]> sizeCache = positionCache.get(textSize);

        // Including the measured size keeps views of different sizes from sharing a position, for
        // example "5@100x100".
        String key = text + "@" + getMeasuredWidth() + "x" + getMeasuredHeight();
        Float[] pos = sizeCache.get(key);
        if (pos == null) {
            pos = calcTextPosition(text);
            sizeCache.put(key, pos);
        }
        return pos;

    }

    public void setupPaint(Integer textSize, boolean fontBold, Typeface typeface) {
        this.textSize = textSize;
        paint = new TextPaint();
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        bold = fontBold;
        paint.setFakeBoldText(fontBold);
        paint.setTextSize(textSize);
        paint.setColor(Color.parseColor("#FF0000"));
        paint.setAntiAlias(true);
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Empty text returns before the cache or the paint is touched.
        if (TextUtils.isEmpty(text)) {
            canvas.drawColor(Color.TRANSPARENT);
            return;
        }
        ensureCache();
        Float[] pos = getTextPosition(text);
        canvas.drawText(text, pos[0], pos[1], paint);
    }

    public void setBold(boolean bold) {
        // Skips the repaint when the value is unchanged.
        if (this.bold == bold) {
            return;
        }
        this.bold = bold;
        paint.setFakeBoldText(bold);
        invalidate();
    }

    public void setNumberSize(int size) {
        // Drops every cached position for the old size, including those that other views with that
        // size use, so they recompute on their next draw.
        if (positionCache != null && positionCache.get(textSize) != null) {
            positionCache.remove(textSize);
        }
        Paint paint = this.paint;
        // textSize changes only when a paint exists.
        if (paint != null) {
            paint.setTextSize(size);
            textSize = size;
        }
        invalidate();
    }

    public void setText(String text) {
        // The same reference, both null, or equal text is a no-op.
        if (text == this.text || text != null && text.equals(this.text)) {
            return;
        }
        // Empty text and "0" are stored as null, so the view draws nothing.
        if (TextUtils.isEmpty(text) || text.equals("0")) {
            this.text = null;
            invalidate();
            return;
        }
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        // The initial textColor is 0, so setting 0 first does nothing. The color reaches the paint
        // only if setupPaint has already run, since setupPaint sets its own color.
        if (color != textColor) {
            lastColor = color;
            textColor = color;
            if (paint != null) {
                paint.setColor(textColor);
                invalidate();
            }
        }
    }
}
