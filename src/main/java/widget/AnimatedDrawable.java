package widget;

import android.graphics.Canvas;

/**
 * Frame-stepped drawable: advance moves the animation forward by an interval, and draw paints the
 * current state.
 */
public interface AnimatedDrawable {
    boolean isFinished();
    void draw(Canvas canvas);
    void advance(float interval);
}
