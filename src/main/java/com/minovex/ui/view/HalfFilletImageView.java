/*
 * Image view that clips its content to a rectangle whose right-hand corners are rounded by 14dp
 * and whose left-hand corners stay square.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.res.Dimens;

import com.minovex.common.utils.ScreenUtils;

public class HalfFilletImageView extends androidx.appcompat.widget.AppCompatImageView {

    private Path clipPath;
    private float[] cornerRadii;
    private RectF bounds;

    public HalfFilletImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public HalfFilletImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }


    private void initialize() {
        cornerRadii = new float[8];
        clipPath = new Path();
        bounds = new RectF();
        float defActualRadius = ScreenUtils.dimenToPx(getContext(), Dimens.dp_14);
        // The eight values are x and y radii for top-left, top-right, bottom-right and bottom-left
        // in that order, so only the top-right and bottom-right pairs are non-zero.
        cornerRadii[0] = 0;
        cornerRadii[1] = 0;
        cornerRadii[2] = defActualRadius;
        cornerRadii[3] = defActualRadius;
        cornerRadii[4] = defActualRadius;
        cornerRadii[5] = defActualRadius;
        cornerRadii[6] = 0;
        cornerRadii[7] = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping before super.onDraw confines everything the image view draws to the rounded
        // path.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, getWidth(), getHeight());
        // The path is rebuilt from scratch at every size change so it matches the current bounds.
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
    }
}
