/*
 * Holds a fixed rectangle in window coordinates, either copied from a view's current position and
 * size or passed in as four numbers.
 */
package com.minovex.data.bean;

import android.view.View;

/**
 * A rectangle in window coordinates, taken from a view where it stands now or given directly.
 */
public class ViewTranslucentBean {
    private final float inWindowX;
    private final float inWindowY;
    private final float width;
    private final float height;

    public ViewTranslucentBean(View view) {
        int[] location = new int[2];
        // getLocationInWindow fills the view's top-left corner, x then y, in pixels. The values
        // are a snapshot that does not follow later moves, and a view not yet laid out gives width
        // and height 0.
        view.getLocationInWindow(location);
        this.inWindowX = location[0];
        this.inWindowY = location[1];
        this.width = view.getWidth();
        this.height = view.getHeight();
    }

    public ViewTranslucentBean(float inWindowX, float inWindowY, float width, float height) {
        this.inWindowX = inWindowX;
        this.inWindowY = inWindowY;
        this.width = width;
        this.height = height;
    }

    public float getInWindowX() {
        return inWindowX;
    }

    public float getInWindowY() {
        return inWindowY;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
