/*
 * Calls the registered ActionCallback for every touch event dispatched to this view, whether down,
 * move or up, and then dispatches normally, so the callback never consumes or blocks a touch.
 */
package com.minovex.active.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.callback3.ActionCallback;

public class TowerContentBgView extends View {
    private ActionCallback touchListener;

    public TowerContentBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TowerContentBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With no listener set, the view behaves like a plain View.
        if (touchListener != null) {
            touchListener.onAction();
        }
        return super.dispatchTouchEvent(event);
    }

    public void setTouchListener(ActionCallback touchListener) {
        this.touchListener = touchListener;
    }
}
