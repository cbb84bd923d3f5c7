/*
 * Draws a plain rectangle that fills the view with a Paint whose alpha is set from outside.
 * Nothing is drawn until setAlpha first creates the Paint.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * do alpha anim background cell.
 */
public class CellBgView extends View {

    private Paint paint;
    private int originColor;
    boolean playAnim;

    public CellBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getBgColor() {
        // Returns 0 until setAlpha has created the paint.
        return paint == null ? 0 : paint.getColor();
    }

    public int getOriginColor() {
        return originColor;
    }

    @Override protected void onDraw(Canvas canvas) {
        if (paint == null) {
            return;
        }

        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }

    /**
     * This int overload changes only the paint's alpha (0 to 255) and redraws. The alpha of the
     * View itself is left alone.
     */
    public void setAlpha(int alpha) {
        if (paint == null) {
            paint = new Paint();
        }
        paint.setAlpha(alpha);
        invalidate();
    }

    public void setPlayAnim(boolean playAnim) {
        // Only stores the flag; the code here never reads it.
        this.playAnim = playAnim;
    }
}
