/*
 * Abstract base that stores a RectF bounds plus integer width and height. setBounds keeps the
 * caller's RectF reference, so later changes to that RectF show through getBounds.
 */
package com.minovex.ui.view;

import android.graphics.RectF;

public abstract class AnimCellBase {
    protected RectF bounds;
    protected int width;
    protected int height;

    public RectF getBounds() {
        return bounds;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }
}
