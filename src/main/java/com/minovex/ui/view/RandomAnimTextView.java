/*
 * Draws a column of text lines that scrolls upward and settles on the current text. setText
 * measures the text and restarts a 0-to-1 animator. Each update stores the negated fraction in
 * animOffset and redraws, and onDraw places line i at i * lineHeight + animOffset * lineHeight *
 * lineCount, so the column rises by lineCount line heights over one run. The last line drawn shows
 * the text and the lines above it show cached random digits. lineHeight comes from onSizeChanged,
 * and setScrollAllLine resizes the digit array to a new line count.
 */
package com.minovex.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Random;

import app.res.AttributeIds;
import app.theme.ThemeManager;

/**
 * A AppCompatTextView that scrolls a column of random digits up to its text.
 * Non-first line will be replaced by a random digit.
 */
public class RandomAnimTextView extends AppCompatTextView {

    private int[] randomDigits;
    private float textWidth;
    private int lineCount = 10;
    private int lineHeight;
    private float animOffset;
    private String text;
    private boolean animFinished;
    /**
     * Shared by every setText call; cancelAnimator strips its listener and setText re-adds it, so
     * exactly one listener is attached while it runs.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);

    private final ValueAnimator.AnimatorUpdateListener updateListener = animation -> {
        float currentValue = (float) animation.getAnimatedValue();
        animOffset = -currentValue;
        invalidate();
    };

    public RandomAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * With lineCount 10 and lineHeight 40, the last line (i = 9) starts at 360 and reaches 40 when
     * animOffset is -0.8, since 360 - 0.8 * 400 = 40. From then on animFinished stays set, and
     * every line draws the full text at the baseline, all on top of one another.
     */
    private void drawLines(Canvas canvas) {

        for (int i = 1; i < lineCount; i++) {
            if (i == lineCount - 1) {
                //title居中
                //offset 为负值时， 最后一行title为第一行
                if (i * lineHeight + animOffset * lineHeight * lineCount <= lineHeight) {
                    animFinished = true;
                }
            }
            // Horizontal centering uses the width measured in setText, not the width of the digit
            // being drawn.
            float startX = getWidth() / 2.0f - textWidth / 2;
            if (!animFinished) {
                String lineText = getLineText(text, lineCount - i - 1);
                //绘制文字
                canvas.drawText(lineText,
                        startX,
                        i * lineHeight + animOffset * lineHeight * lineCount,
                        getPaint());
            } else {
                canvas.drawText(text,
                        startX,
                        lineHeight,
                        getPaint());
            }
        }
    }

    /**
     * Index 0 is the real text; any other index reads randomDigits, so it must stay below
     * lineCount.
     */
    private String getLineText(String text, int index) {
        if (index == 0) {
            return text;
        }
        return String.valueOf(randomDigits[index]);
    }

    /**
     * The digits are picked here and again only in setScrollAllLine, so repeated setText calls
     * scroll through the same column.
     */
    private void initView() {
        int color = ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1);
        getPaint().setColor(color);
        randomDigits = new int[lineCount];
        for (int i = 0; i < lineCount; i++) {
            randomDigits[i] = new Random().nextInt(10);
        }
    }

    private void cancelAnimator() {
        animator.removeAllUpdateListeners();
        animator.cancel();
    }

    public void stopAnimation() {
        cancelAnimator();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawLines(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //当前组件高度
        int viewHeight = getMeasuredHeight();
        //字体度量
        Paint.FontMetricsInt fm = getPaint().getFontMetricsInt();
        // Centers one line vertically. With height 100, fm.top -30 and fm.bottom 8: 92, then (92 -
        // 30) / 2 + 30 = 61 as the baseline.
        int headAndTailHeight = viewHeight - fm.bottom;
        //基线
        lineHeight = (headAndTailHeight + fm.top) / 2 - fm.top;
    }

    /**
     * 滚动全部行数
     */
    public void setScrollAllLine(int lineNum) {
        // The new count is used on the next draw; the digits are picked again for the new size.
        lineCount = lineNum;
        randomDigits = new int[lineCount];
        for (int i = 0; i < lineCount; i++) {
            randomDigits[i] = new Random().nextInt(10);
        }
    }

    public void setText(String text) {
        super.setText(text);
        this.text = text;
        textWidth = getPaint().measureText(text);
        // The digits scroll up to the new text.
        cancelAnimator();
        animator.addUpdateListener(updateListener);
        animator.start();
    }
}
