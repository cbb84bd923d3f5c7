/*
 * Draws a drawable rotated about (x, y) by an angle that advance turns through one full circle per
 * period. It never reports itself finished.
 */
package widget;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class RotatingDrawable implements AnimatedDrawable {
    private final Drawable drawable;
    private final int x;
    private final int y;
    private final float period;
    private final boolean ccw;
    private float angle;


    public RotatingDrawable(Drawable drawable, int x,int y,float period,boolean ccw,float init_angle) {
        this.drawable=drawable;
        this.x=x;
        this.y=y;
        this.period=period;
        this.ccw=ccw;
        this.angle=init_angle;
    }

    @Override
    public boolean isFinished() {
        return false;
    }


    @Override
    public void draw(Canvas canvas) {
        canvas.rotate(-angle,x,y);
        drawable.draw(canvas);
        // Undoes the rotation so that later drawing on the canvas is unaffected.
        canvas.rotate(angle,x,y);
    }

    @Override
    public void advance(float interval) {
        int flag = ccw ? 1 : -1;
        // interval and period must use the same unit. With period 2 and interval 0.5, the angle
        // gains 90 degrees when ccw is set and loses 90 otherwise. % keeps the sign, so clockwise
        // angles stay negative.
        angle = (angle + flag * 360 * interval / period) % 360;
    }
}
