/*
 * Draws a single dashed line across the view, styled from XML attributes that are read once at
 * construction into one Paint. The dash length, gap and stroke width each default to 2dp and the
 * colour to transparent, so nothing is visible unless dottedColor is set.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.res.Dimens;
import app.res.ResourceIds;

import com.minovex.common.utils.ScreenUtils;

public class DottedLineView extends View {
    private Paint linePaint;

    public DottedLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DottedLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    private void initFromAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, ResourceIds.DottedLineView);
        // One shared default: any of length, gap or width left out of the XML falls back to 2dp
        // converted to pixels.
        float defValue = ScreenUtils.dimenToPx(getContext(), Dimens.dp_2);
        float dottedLength = ta.getDimension(ResourceIds.DottedLineView_dottedLength, defValue);
        float dottedSpace = ta.getDimension(ResourceIds.DottedLineView_dottedSpace, defValue);
        float dottedWidth = ta.getDimension(ResourceIds.DottedLineView_dottedWidth, defValue);
        int dottedColor = ta.getColor(ResourceIds.DottedLineView_dottedColor, Color.TRANSPARENT);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(dottedColor);
        linePaint.setStrokeWidth(dottedWidth);
        // The interval array alternates on and off: dottedLength is drawn, dottedSpace is skipped,
        // and the pattern repeats from phase 0 at the line's start.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{dottedLength, dottedSpace}, 0);
        linePaint.setPathEffect(pathEffect);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line runs corner to corner, top-left to bottom-right, so its slant follows the
        // view's shape; on a 300 by 2 pixel view it drops 2 pixels over its length.
        canvas.drawLine(0, 0, getWidth(), getHeight(), linePaint);
    }
}
