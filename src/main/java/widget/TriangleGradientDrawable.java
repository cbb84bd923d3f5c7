/*
 * Fills an isosceles triangle with its apex at (x, y) and its base color34_gradient_r below it.
 * The fill is a radial gradient centered on the apex with that same radius, optionally multiplied
 * by originColor. Shape and shader are fixed at construction; only alpha and the color filter
 * change later.
 */
package widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TriangleGradientDrawable extends Drawable {
    private final Paint paint =new Paint();
    private final Path path;

    public TriangleGradientDrawable(int x, int y, float vertexAngle, int color34_gradient_r, int[] gradient_color, int originColor) {
        this.path = buildPath(x,y,vertexAngle,color34_gradient_r,gradient_color,originColor);
    }

    private Path buildPath(int x, int y, float vertexAngle, int color34_gradient_r, int[] gradient_color, int originColor) {
        // Null positions spread gradient_color evenly. CLAMP keeps the last color past the radius,
        // and the base corners, which lie farther than the radius from the apex, get that color.
        this.paint.setShader(new RadialGradient(x,y,color34_gradient_r,gradient_color,null, Shader.TileMode.CLAMP));
        // 0 means no tint. A later setColorFilter call replaces this MULTIPLY filter.
        if(originColor!=0){
            this.paint.setColorFilter(new PorterDuffColorFilter(originColor, PorterDuff.Mode.MULTIPLY));
        }
        Path path=new Path();
        path.moveTo(x,y);
        // Half the base is r times tan(vertexAngle / 2). For example, r 100 and angle 90 put the
        // corners at (x ± 100, y + 100). The path is left open, and filling closes it.
        path.lineTo((float) (x+color34_gradient_r*Math.tan(Math.toRadians(vertexAngle/2f))),y+color34_gradient_r);
        path.lineTo((float) (x-color34_gradient_r*Math.tan(Math.toRadians(vertexAngle/2f))),y+color34_gradient_r);
        return path;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public int getOpacity() {
        return paint.getAlpha();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public void setColorFilter(int color, PorterDuff.Mode mode) {
        paint.setColorFilter(new PorterDuffColorFilter(color,mode));
    }
}
