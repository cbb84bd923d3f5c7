/*
 * Draws a stack of six rounded horizontal bars, one colour each, with a text label right-aligned
 * on each row. Bar geometry depends on the view width, so onSizeChanged fills segmentRects before
 * drawing uses them. onDraw paints in layers: background bars in one fixed colour, then the
 * coloured bars over them, then the labels. Nothing is drawn until setProgressData supplies
 * labels.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.res.Dimens;

import com.minovex.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftScoreProgressView extends View {

    /**
     * Share of the view width used by the first bar; the right edge of every bar is based on it.
     */
    private final float widthRatio = 0.85f;
    private String[] labels;
    private Paint textPaint;
    private Paint segmentBgPaint;
    private RectF rect;
    private int segmentHeight;
    private int segmentGap;
    private int cornerRadius;
    /**
     * Each row below the first is this much shorter than the row above, so the stack narrows
     * downward.
     */
    private int overlap;
    private List<Paint> segmentPaints;
    private List<RectF> segmentRects;
    private List<RectF> sizedRects;
    private Rect textBounds;

    public GiftScoreProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void drawLabels(Canvas canvas) {
        for (int i = 0 ; i < labels.length ; i++) {
            String label = labels[i];
            textPaint.getTextBounds(label, 0, label.length(), textBounds);
            float startX = getWidth() - textPaint.measureText(label);
            // Row i starts at i times (segmentHeight + segmentGap). Adding the text bounds height
            // places the baseline so the glyph tops sit near the row top, and the x start
            // right-aligns the label to the view's right edge.
            float startY = segmentHeight * i + segmentGap * i + textBounds.height();
            canvas.drawText(label, startX, startY, textPaint);
        }
    }

    private void drawSegmentBars(Canvas canvas) {
        for (int i = 0 ; i < segmentPaints.size(); i++) {
            RectF rectF = segmentRects.get(i);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, segmentPaints.get(i));
        }
    }

    private void drawSegmentBackground(Canvas canvas) {
        for (int i = 0 ; i < segmentPaints.size(); i++) {
            if (i == 0) {
                rect.set(0, 0, getWidth() * widthRatio, segmentHeight);
            } else {
                int left = 0;
                // This is the same geometry onSizeChanged uses for segmentRects, recomputed into
                // the single reusable rect for each row.
                int top = segmentHeight * i + segmentGap * i ;
                float right = getWidth() * widthRatio - overlap * i;
                int bottom = top + segmentHeight;
                rect.set(left, top, right, bottom);
            }
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, segmentBgPaint);
        }
    }


    private void initPaints() {
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ScreenUtils.dimenToPx(getContext(), Dimens.dp_12 ));

        segmentBgPaint = new Paint();
        segmentBgPaint.setColor(Color.parseColor("#5A5E61"));
        segmentBgPaint.setAntiAlias(true);

        rect = new RectF();

        segmentHeight = ScreenUtils.dimenToPx(getContext(), Dimens.dp_9);
        segmentGap = ScreenUtils.dimenToPx(getContext(), Dimens.dp_6);
        cornerRadius = ScreenUtils.dimenToPx(getContext(), Dimens.dp_10);
        overlap = ScreenUtils.dimenToPx(getContext(), Dimens.dp_30);

        segmentPaints = new ArrayList<>();
        segmentRects = new ArrayList<>();
        sizedRects = new ArrayList<>();

        // Six colours give six bars, and segmentRects gets one RectF per colour so the two lists
        // stay index-aligned.
        int[] colors = {
                Color.parseColor("#3188FC"),
                Color.parseColor("#47CAFF"),
                Color.parseColor("#68C746"),
                Color.parseColor("#FFB308"),
                Color.parseColor("#FF7510"),
                Color.parseColor("#FF423B")
        };

        for (int color : colors) {
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            segmentPaints.add(paint);
            segmentRects.add(new RectF());
        }

        textBounds = new Rect();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without labels the whole view stays blank, bars included.
        if (this.labels == null) {
            return;
        }

        drawSegmentBackground(canvas);
        drawSegmentBars(canvas);
        drawLabels(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        rect.set(0, 0, w, segmentHeight);

        // Worked example at density 1 (segmentHeight 9, gap 6, overlap 30) and width 400: the
        // first row spans 0 to 340 across and 0 to 9 down; row 2 spans 0 to 280 across and 30 to
        // 39 down.
        for (int i = segmentRects.size() - 1 ; i >= 0  ; i--) {
            RectF sRect = segmentRects.get(i);
            if (i == 0) {
                sRect.set(0, 0, getWidth() * widthRatio, segmentHeight);
            } else {
                int left = 0;
                int top = segmentHeight * i + segmentGap * i ;
                float right = getWidth() * widthRatio - overlap * i ;
                int bottom = top + segmentHeight;
                sRect.set(left, top, right, bottom);
            }

            sizedRects.add(sRect);
        }
    }


    /**
     * Only stores the array; label i is drawn on row i, and nothing here requests a redraw.
     */
    public void setProgressData(String[] labels) {
        this.labels = labels;
    }


}
