/*
 * Clips an image view to a rectangle whose corners can be rounded one by one. The constructor
 * reads the radius and a corner bitmask, which defaults to 0b1111, all four corners. onLayout
 * rebuilds the clip path whenever the layout changes, and draw clips the canvas to that path
 * before anything is painted. setCornerPosition rebuilds with the last recorded size; before the
 * first layout that size is 0 by 0, and the next changed layout replaces it.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.ResourceIds;

public class RoundImageView extends AppCompatImageView {
    // 最近一次布局时记录的宽高
    private int viewWidth, viewHeight;
    private final Path clipPath = new Path();
    private final float cornerRadius;
    // 圆角位置标志位: 1 左上, 2 右上, 4 右下, 8 左下
    private int cornerPosition;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.RoundImageView);
        cornerRadius = ta.getDimension(ResourceIds.RoundImageView_round_radius, 0);
        cornerPosition = ta.getInt(ResourceIds.RoundImageView_cornerPosition, 0b1111);
        ta.recycle();
    }

    private boolean hasCorner(int cornerFlag, int checkPosition) {
        // Tests one corner bit: mask 0b0101 with 4 gives 4, so true; with 2 gives 0, so false.
        return (cornerFlag & checkPosition) == checkPosition;
    }

    /**
     * Traces clockwise from the top-left. A rounded corner is a straight edge stopping one radius
     * short, then a quadratic curve using the corner itself as control point. Width 200, radius
     * 20, top-right only: (0, 0) to (180, 0), curve to (200, 20), then straight to (200, h), (0,
     * h) and (0, 0).
     */
    private void buildClipPath(int viewWidth, int viewHeight) {
        clipPath.reset();
        if (hasCorner(cornerPosition, 1)) {
            clipPath.moveTo(cornerRadius, 0);
        } else {
            clipPath.moveTo(0, 0);
        }
        if (hasCorner(cornerPosition, 2)) {
            clipPath.lineTo(viewWidth - cornerRadius, 0);
            clipPath.quadTo(viewWidth, 0, viewWidth, cornerRadius);
        } else {
            clipPath.lineTo(viewWidth, 0);
        }
        if (hasCorner(cornerPosition, 4)) {
            clipPath.lineTo(viewWidth, viewHeight - cornerRadius);
            clipPath.quadTo(viewWidth, viewHeight, viewWidth - cornerRadius, viewHeight);
        } else {
            clipPath.lineTo(viewWidth, viewHeight);
        }
        if (hasCorner(cornerPosition, 8)) {
            clipPath.lineTo(cornerRadius, viewHeight);
            clipPath.quadTo(0, viewHeight, 0, viewHeight - cornerRadius);
        } else {
            clipPath.lineTo(0, viewHeight);
        }
        // Ends where the start point was placed, using the same top-left test, so the outline
        // closes.
        if (hasCorner(cornerPosition, 1)) {
            clipPath.lineTo(0, cornerRadius);
            clipPath.quadTo(0, 0, cornerRadius, 0);
        } else {
            clipPath.lineTo(0, 0);
        }
    }


    /**
     * Overriding draw rather than onDraw clips the background and foreground too.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.clipPath(clipPath);
        super.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Each changed layout rebuilds the path to the view's current size.
            viewWidth = getWidth();
            viewHeight = getHeight();
            buildClipPath(viewWidth, viewHeight);
        }
    }

    public void setCornerPosition(int cornerPosition) {
        this.cornerPosition = cornerPosition;
        buildClipPath(viewWidth, viewHeight);
        invalidate();
    }
}
