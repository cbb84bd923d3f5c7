/*
 * Toolbar that runs touchCallback on each touch event it receives, then dispatches the event
 * normally, so notifying never consumes or alters the touch.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.callback3.ActionCallback;

public class SudokuMainToolbar extends Toolbar {

    public SudokuMainToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SudokuMainToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ActionCallback touchCallback;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every event type, so one tap notifies at least twice, on down and on up.
        if (touchCallback != null) {
            touchCallback.run();
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setTouchCallback(ActionCallback actionCallback) {
        this.touchCallback = actionCallback;
    }

}
