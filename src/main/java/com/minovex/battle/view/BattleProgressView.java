/*
 * Draws a rounded bar whose fill grows from the left or right end, chosen by the progressDirection
 * attribute. The current value is printed inside the end where the fill starts. setProgressValue
 * stores the value and ratio and invalidates. onDraw rebuilds both fill rects from the ratio each
 * frame, then paints background, fill and text in that order. Colors come from the theme except in
 * edit mode.
 */
package com.minovex.battle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.ResourceIds;
import app.theme.ThemeManager;

import com.minovex.common.utils.FontUtils;
import com.minovex.common.utils.ScreenUtils;

public class BattleProgressView extends View {

    private Paint bgPaint;

    private Paint progressPaint;

    private Paint textPaint;
    private RectF fullRect;
    private String direction;

    public BattleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private RectF leftRect;
    private RectF rightRect;

    private int cornerRadius;

    private void drawBackground(Canvas canvas) {
        canvas.drawRoundRect(fullRect, cornerRadius, cornerRadius, bgPaint);
    }

    private void drawProgress(Canvas canvas) {
        if ("left".equals(direction)) {
            canvas.drawRoundRect(leftRect, cornerRadius, cornerRadius, progressPaint);
        } else {
            canvas.drawRoundRect(rightRect, cornerRadius, cornerRadius, progressPaint);
        }
    }

    private int textBottomMargin;

    private float digitWidth;
    private void drawText(Canvas canvas) {
        if ("left".equals(direction)) {
            // Centers one digit in the rounded end cap: with height 28 px and digitWidth 7 px, x =
            // 14 − 3.5 = 10.5. Longer numbers extend toward the bar's middle.
            float x = halfHeight - digitWidth / 2;
            float y = getHeight() - textBottomMargin;
            canvas.drawText(String.valueOf(progressValue), x, y, textPaint);
        } else {
            // Mirror of the left case: the text's right edge sits halfHeight − digitWidth/2 from
            // the right border, so extra digits grow leftward.
            float x = getWidth() -
                    (halfHeight - digitWidth / 2
                            + textPaint.measureText(String.valueOf(progressValue)));
            float y = getHeight() - textBottomMargin;
            canvas.drawText(String.valueOf(progressValue), x, y, textPaint);
        }
    }

    private float progressRatio;

    public BattleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(FontUtils.getMediumTypeface());
        textPaint.setTextSize(ScreenUtils.dimenToPx(getContext(), Dimens.dp_12));

        cornerRadius = ScreenUtils.dimenToPx(getContext(), Dimens.dp_14);
        textBottomMargin = ScreenUtils.dimenToPx(getContext(), Dimens.dp_3);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.BattleProgressView);
        direction = typedArray.getString(ResourceIds.BattleProgressView_progressDirection);
        typedArray.recycle();

        // A missing or empty attribute falls back to "left"; any other value than "left" fills
        // from the right.
        if (TextUtils.isEmpty(direction)) {
            direction = "left";
        }

        leftRect = new RectF();
        rightRect = new RectF();

        updateColors();
        // Width of a "1", used as the nominal digit width when centering text in the end cap.
        digitWidth = textPaint.measureText("1");
    }

    /**
     * Public so colors can be re-resolved after a theme change. The fill takes the primary color
     * for left bars and the error color otherwise.
     */
    public void updateColors() {
        if (isInEditMode()) {
            progressPaint.setColor(Color.parseColor("#0C64CC"));
            bgPaint.setColor(Color.parseColor("#FFFFFF"));
            textPaint.setColor(Color.parseColor("#FFFFFF"));
        } else {
            bgPaint.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.chessboardBgStrongColor));
            textPaint.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1));
            if ("left".equals(direction)) {
                progressPaint.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgPrimaryColor));
            } else {
                progressPaint.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgErrorColor));
            }
        }

        invalidate();
    }

    private float height;
    private int progressValue;
    private float halfHeight;

    /**
     * An unchanged val returns early, so a new total alone doesn't update the ratio. total must be
     * nonzero, and the ratio isn't clamped, so a val above total makes the fill longer than the
     * bar.
     */
    public void setProgressValue(int val, int total) {
        if (progressValue == val) {
            return;
        }
        progressRatio = ((float) val) / total;
        progressValue = val;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width and height are captured on the first draw and reused on every later draw.
        if (fullRect == null) {
            fullRect = new RectF(0, 0, getWidth(), getHeight());
            height = getHeight();
            halfHeight = height / 2;
        }
        // The fill never shrinks below a height-wide cap. With width 200, height 28 and ratio 0.5,
        // a left fill ends at 28 + 172 × 0.5 = 114, and a right fill starts at 200 − 28 − 86 = 86.
        leftRect.set(0, 0, height + (getWidth() - height) * progressRatio, getHeight());
        rightRect.set(getWidth() - height - (getWidth() - height) * progressRatio, 0, getWidth(), getHeight());
        drawBackground(canvas);
        drawProgress(canvas);
        drawText(canvas);
    }
}
