/*
 * A ScrollView whose touch input can be switched off while an animated scroll runs. When disabled,
 * dispatchTouchEvent reports every event handled without passing it on, so neither the scroll view
 * nor its children react.
 */
package com.minovex.active.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TripScrollView extends ScrollView {

    private boolean touchEnabled = true;

    public TripScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TripScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setEnableTouch(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }
}
