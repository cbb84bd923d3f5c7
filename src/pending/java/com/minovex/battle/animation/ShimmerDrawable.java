/*
 * Shimmer setup flows through setShimmer: the Xfermode is set first, then updateShader builds a
 * linear or radial gradient sized to the bounds, then updateAnimator rebuilds the value animator.
 * onBoundsChange stores the size at the origin, rebuilds the shader and tries to auto-start. The
 * animator only invalidates; draw reads its value each frame, turns it into an offset for the
 * chosen direction, rotates by the tilt and fills the bounds. The animator starts only when a
 * callback is set.
 */
package com.minovex.battle.animation;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Drawable that paints a gradient band over its bounds. The Shimmer config shapes the gradient,
 * and each frame moves the band by shifting the shader's local matrix with the animator's
 * animated value.
 */
public final class ShimmerDrawable extends Drawable {
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();
    private final Matrix matrix = new Matrix();
    /**
     * Only requests a redraw; draw reads the animated value itself.
     */
    private final ValueAnimator.AnimatorUpdateListener updateListener =
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    invalidateSelf();
                }
            };
    @Nullable
    private ValueAnimator animator;
    @Nullable
    private Shimmer config;

    public ShimmerDrawable() {
        paint.setAntiAlias(true);
    }

    /**
     * Linear interpolation where fraction 0 gives the start and 1 gives the end, and values above
     * 1 go past the end. For example, lerp(-100, 100, 0.5) is 0.
     */
    private float lerp(float startValue, float endValue, float fraction) {
        return startValue + (fraction * (endValue - startValue));
    }

    private void updateShader() {
        Rect bounds = getBounds();
        final int boundsWidth = bounds.width();
        final int boundsHeight = bounds.height();

        if (boundsWidth == 0 || boundsHeight == 0 || config == null) {
            // Nothing to shade without bounds or a config.
            return;
        }

        // Sizes the gradient from the config's scaled dimensions rather than the raw bounds.
        final int width = config.getScaledWidth(boundsWidth);
        final int height = config.getScaledHeight(boundsHeight);

        final Shader shader;
        switch (config.shape) {
            default:
                // Directions 1 and 3 run vertically.
                boolean vertical = config.direction == 1 || config.direction == 3;
                // The gradient runs along the movement axis, from 0 to width or from 0 to height,
                // and CLAMP extends the edge colours beyond that span.
                int endX = vertical ? 0 : width;
                int endY = vertical ? height : 0;
                shader =
                        new LinearGradient(
                                0,
                                0,
                                endX,
                                endY,
                                config.colors,
                                config.positions,
                                Shader.TileMode.CLAMP);
                break;
            case 1: // radial
                // The radial gradient is centred, with a radius of the larger side divided by √2.
                // A 200x100 size gives about 141.4.
                shader =
                        new RadialGradient(
                                width / 2f,
                                height / 2f,
                                (float) (Math.max(width, height) / Math.sqrt(2)),
                                config.colors,
                                config.positions,
                                Shader.TileMode.CLAMP);
                break;
        }

        paint.setShader(shader);
    }

    /**
     * Swaps in a fresh animator for the current config. The old one is cancelled and loses its
     * listener so it stops invalidating, and its running state carries over.
     */
    private void updateAnimator() {
        if (config == null) {
            return;
        }

        boolean started = false;

        if (animator != null) {
            started = animator.isStarted();
            animator.cancel();
            animator.removeAllUpdateListeners();
        }

        float from = 0f;
        // Values from 0 to 1 sweep the band across the bounds, and the part above 1 keeps moving
        // it past its end position during the repeat delay. With repeatDelay 1000 and duration
        // 1000, to is 2 over 2000 ms.
        float to = config.repeatDelay / config.duration + 1f;
        animator = ValueAnimator.ofFloat(from, to);
        animator.setRepeatMode(config.repeatMode);
        animator.setRepeatCount(config.repeatCount);
        animator.setDuration(config.duration + config.repeatDelay);
        animator.addUpdateListener(updateListener);

        if (started) {
            animator.start();
        }
    }

    /**
     * @return {@code true} if shimmer is running, {@code false} otherwise
     */
    public boolean isAnimating() {
        return animator != null && animator.isStarted();
    }

    /**
     * Starts only for an auto-start config with a callback set, and only if the animator is not
     * already running.
     */
    public void tryStart() {
        if (animator != null && !animator.isStarted() && config != null && config.autoStart && getCallback() != null) {
            animator.start();
        }
    }

    public void setShimmer(@Nullable Shimmer shimmer) {
        setShimmer(shimmer, null);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Paints nothing until both a config and a shader exist; the shader needs non-zero bounds.
        if (config == null || paint.getShader() == null) {
            return;
        }

        // Lengthens the travel by the tilt's projection so a tilted band still crosses the bounds.
        // With tilt 0 and width 300, dx runs from -300 to 300 for left to right.
        float tiltTan = (float) Math.tan(Math.toRadians(config.tilt));
        float translateHeight = bounds.height() + tiltTan * bounds.width();
        float translateWidth = bounds.width() + tiltTan * bounds.height();

        float dx = 0f;
        float dy = 0f;
        float animatedValue = animator != null ? (float) animator.getAnimatedValue() : 0f;

        switch (config.direction) {
            case 1: // top to bottom
                dy = lerp(-translateHeight, translateHeight, animatedValue);
                break;
            case 2: // right to left
                dx = lerp(translateWidth, -translateWidth, animatedValue);
                break;
            case 3: // bottom to top
                dy = lerp(translateHeight, -translateHeight, animatedValue);
                break;
            default: // left to right
                dx = lerp(-translateWidth, translateWidth, animatedValue);
                break;
        }

        // Rotates about the centre first, then translates, so the shift is applied after the tilt.
        matrix.reset();
        matrix.setRotate(config.tilt, bounds.width() / 2f, bounds.height() / 2f);
        matrix.postTranslate(dx, dy);
        paint.getShader().setLocalMatrix(matrix);

        canvas.drawRect(bounds, paint);
    }

    /**
     * Without a mode, SRC_ATOP is used. A null shimmer clears config so draw paints nothing; the
     * paint mode and the existing animator stay as they were.
     */
    public void setShimmer(@Nullable Shimmer shimmer, PorterDuff.Mode mode) {
        config = shimmer;

        if (shimmer != null) {
            if (mode == null) {
                mode = PorterDuff.Mode.SRC_ATOP;
            }
            paint.setXfermode(new PorterDuffXfermode(mode));
        }

        updateShader();
        updateAnimator();
    }

    /**
     * Starts the shimmer animation.
     */
    public void start() {
        // Needs an animator, which exists only after a non-null config, and a callback; it does
        // nothing if already running.
        if (animator == null || isAnimating() || getCallback() == null) {
            return;
        }

        animator.start();
    }

    /**
     * Stops the shimmer animation.
     */
    public void stop() {
        if (animator == null || !isAnimating()) {
            return;
        }

        animator.cancel();
    }

    /**
     * Alpha and colour filter requests are ignored; the look comes only from the config.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return config != null && (config.opaque || config.clipToBounds) ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int width = bounds.width();
        int height = bounds.height();
        // Keeps the size at the origin for draw's rectangle and rotation centre, rebuilds the
        // shader for the new size and tries to auto-start.
        this.bounds.set(0, 0, width, height);
        updateShader();
        tryStart();
    }
}
