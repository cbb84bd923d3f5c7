/*
 * A self-renewing draw loop: start stores the source and stamps the clock, and every onDraw
 * advances and draws each item and then requests the next frame. Clearing the source, by cancel or
 * on detach, ends the loop, because the next onDraw returns before asking for another frame.
 */
package com.minovex.animator;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.radial.RadialItemSource;
import widget.AnimatedDrawable;

/**
 * Draws the items of a radial layout frame by frame, advancing each by the milliseconds since the
 * last frame, from start until cancel.
 */
public class ValueUpdateAnimateView extends View {
    private RadialItemSource source;
    private long lastFrameTime;

    public ValueUpdateAnimateView(Context context) {
        super(context);
    }

    public ValueUpdateAnimateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(RadialItemSource source) {
        this.source = source;
        // The stamp makes the first frame's step the wait since start, not the time since a
        // previous run's last frame.
        lastFrameTime = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    public void cancel() {
        source = null;
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Uptime milliseconds between frames: frames drawn at 1000 and 1016 advance every item by
        // 16.
        float interval = now - lastFrameTime;
        lastFrameTime = now;
        for (AnimatedDrawable item : source.getItems()) {
            item.advance(interval);
            item.draw(canvas);
        }
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        source = null;
    }
}
