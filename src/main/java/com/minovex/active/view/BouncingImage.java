/*
 * Pans a view-sized window across a bitmap that slowly zooms in and out, bouncing the window off
 * the bitmap's scaled edges, with an optional Lottie animation drawn under the same transform.
 * Each update() call first seeds a random heading and zoom limit once, then steps the zoom, then
 * moves the window using the new scale, then advances the Lottie progress, and finally rebuilds
 * the matrix that draw() uses. The window is kept as its centre x, y in scaled-bitmap pixels, and
 * the edge getters derive its sides from the host view's size.
 */
package com.minovex.active.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import com.airbnb.lottie.LottieDrawable;

import java.util.Random;

import com.airbnb.lottie.LottieComposition;

public class BouncingImage {

    private static final float sMinSpeed = 1f;
    private static final int startAngle = 10;

    private final View view;
    private final Matrix matrix = new Matrix();
    private final Paint paint;

    private float scale = 1f;
    /**
     * Also serves as the zoom ceiling: scale swings between 1 and this value, which initRandom
     * picks.
     */
    private float speed;
    /**
     * Heading in degrees, 0 to 359; its quadrant decides which way x and y move and which edges
     * are tested.
     */
    private int angle;
    private float x;
    private float y;
    private boolean growing = true;
    private Bitmap bitmap;
    private boolean initialized;
    private LottieDrawable lottieAnimation;

    public BouncingImage(View view) {
        this.view = view;
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Quadrants move the window as follows: 0–90 right and up, 90–180 right and down, 180–270 left
     * and down, 270–360 left and up. On each axis an edge already reached reflects the heading and
     * steps back, an edge within one step snaps the window flush to it, and otherwise the window
     * moves one step.
     */
    private void updatePosition() {

        float vX, vY;
        float translateX = x;
        float translateY = y;

        int actualAngle = angle;

        float nowScaleX = bitmap.getWidth() * scale;
        float nowScaleY = bitmap.getHeight() * scale;

        if (90 < actualAngle && actualAngle < 270) {
            // The heading is divided by PI and doubled, and the sine and cosine of that value
            // times 0.6 give per-axis steps of at most 0.6 px; for headings between 90 and 270 the
            // two are swapped.
            double radian = actualAngle / Math.PI * 2;
            vY = absValue(Math.sin(radian) * 0.6f);
            vX = absValue(Math.cos(radian) * 0.6f);
        } else {
            double radian = actualAngle / Math.PI * 2;
            vX = absValue(Math.sin(radian) * 0.6f);
            vY = absValue(Math.cos(radian) * 0.6f);
        }

        if (actualAngle >= 0 && actualAngle < 90) {
            //当前x坐标超出容器
            if (getRight() >= nowScaleX) {
                // Mirroring the heading flips the horizontal direction, e.g. 30 becomes 330, which
                // moves left.
                angle = 360 - actualAngle;
                translateX -= vX;
            } else if (getRight() + vX >= nowScaleX) {
                // Puts the window's right side exactly on the scaled bitmap width, so the next
                // update takes the reflect branch.
                translateX = nowScaleX - getViewWidth() / 2;
            } else {
                translateX += vX;
            }

            //当前y坐标超出容器
            if (getTop() <= 0) {
                // Vertical reflection, e.g. 30 becomes 150, which moves down.
                angle = 180 - actualAngle;
                translateY += vY;
            } else if (getTop() - vY <= 0) {
                translateY = getViewHeight() / 2;
            } else {
                translateY -= vY;
            }
        } else if (actualAngle >= 90 && actualAngle < 180) {
            //当前x坐标超出容器
            if (getRight() >= nowScaleX) {
                angle = 360 - actualAngle;
                translateX -= vX;
            } else if (getRight() + vX >= nowScaleX) {
                translateX = nowScaleX - getViewWidth() / 2;
            } else {
                translateX += vX;
            }

            //当前y坐标超出容器
            if (getBottom() >= nowScaleY) {
                angle = 180 - actualAngle;
                translateY -= vY;
            } else if (getBottom() + vY >= nowScaleY) {
                translateY = nowScaleY - getViewHeight() / 2;
            } else {
                translateY += vY;
            }
        } else if (actualAngle >= 180 && actualAngle < 270) {
            //当前x坐标超出容器
            if (getLeft() <= 0) {
                angle = 360 - actualAngle;
                translateX += vX;
            } else if (getLeft() - vX <= 0) {
                translateX = getViewWidth() / 2;
            } else {
                translateX -= vX;
            }

            //当前y坐标超出容器
            if (getBottom() >= nowScaleY) {

                // In this quadrant 540 minus the heading stays in range, e.g. 200 becomes 340,
                // moving up instead of down.
                angle = 540 - actualAngle;
                translateY -= vY;
            } else if (getBottom() + vY >= nowScaleY) {
                translateY = nowScaleY - getViewHeight() / 2;
            } else {
                translateY += vY;
            }
        } else if (actualAngle >= 270 && actualAngle < 360) {

            //当前x坐标超出容器
            if (getLeft() <= 0) {
                angle = 360 - actualAngle;
                translateX += vX;
            } else if (getLeft() - vX <= 0) {
                translateX = getViewWidth() / 2;
            } else {
                translateX -= vX;
            }

            //当前y坐标超出容器
            if (getTop() <= 0) {
                // e.g. 300 becomes 240, which moves down.
                angle = 540 - actualAngle;
                translateY += vY;
            } else if (getTop() - vY <= 0) {
                translateY = getViewHeight() / 2;
            } else {
                translateY -= vY;
            }
        }

        this.x = translateX;
        this.y = translateY;

        // After the move, any right or bottom overshoot is pulled back so the window ends flush
        // with the scaled bitmap; left and top are not clamped here.
        if (getRight() >= nowScaleX) {
            this.x = nowScaleX - getViewWidth() / 2;
        }

        if (getBottom() >= nowScaleY) {
            this.y = nowScaleY - getViewHeight() / 2;
        }
    }

    /**
     * Advances by a fixed 0.0036 per update regardless of elapsed time, so one loop takes about
     * 278 updates; reaching 1 wraps to 0.
     */
    private void updateLottieFrame() {
        if (lottieAnimation == null) {
            return;
        }
        float cProgress = lottieAnimation.getProgress() + 0.0036f;
        if (cProgress >= 1f) {
            cProgress = 0;
        }
        lottieAnimation.setProgress(cProgress);
    }

    /**
     * Zoom changes linearly by (speed - 1) × 0.0024 per update; e.g. speed 1.4 gives 0.00096 per
     * step, about 417 steps from 1 to 1.4. Direction flips to shrinking once scale reaches speed
     * and back to growing once it falls to 1.
     */
    private void updateScale() {
        float max = speed;
        float min = sMinSpeed;
        // 缩放方式
        float offset = (max - min) * 0.0024f;
        if (growing) {
            scale += offset;
        } else {
            scale -= offset;
        }

        if (scale >= speed) {
            growing = false;
        }

        if (scale <= 1) {
            growing = true;
        }
    }

    private float absValue(double d) {
        return d > 0 ? (float) d : (float) -d;
    }

    /**
     * Runs once, on the first update that has a bitmap, reading the view's size at that moment: it
     * centres the window on the view's half-size so its left and top sit at 0, picks a random
     * heading, and picks a zoom ceiling.
     */
    private void initRandom() {
        if (initialized) {
            return;
        }
        initialized = true;
        x = view.getWidth() / 2f;
        y = view.getHeight() / 2f;
        // 角度默认0 - 360
        angle = new Random().nextInt(360);
        // 限制一下角度，不能是主角度
        if (angle % 90 <= 5) {
            // Headings 0–5 degrees past an axis are pushed 10 degrees on, e.g. 92 becomes 102.
            angle += startAngle;
        }
        // nextInt(4) yields 0–3, so speed is 1.2, 1.3, 1.4 or 1.5.
        speed = (new Random().nextInt(4) + 12) / 10.0f;
    }

    /**
     * Zoom is stepped before position so the edge tests use the current scale; the matrix scales
     * first, then shifts by the window's top-left so that point lands at the canvas origin.
     */
    public void update() {
        if (bitmap == null) {
            return;
        }
        initRandom();
        updateScale();
        updatePosition();
        updateLottieFrame();
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(-getLeft(), -getTop());
    }

    /**
     * Only drops the references; the bitmap itself is not recycled here, and update and draw do
     * nothing until a new bitmap is set.
     */
    public void recycle() {
        if (bitmap != null) {
            bitmap = null;
        }
        lottieAnimation = null;
    }

    /**
     * Edges come from the centre and the host view's size, e.g. a 1080-wide view with x 540 gives
     * left 0 and right 1080.
     */
    public float getBottom() {
        return y + view.getHeight() / 2f;
    }

    public float getViewHeight() {
        return view.getHeight();
    }

    public float getLeft() {
        return x - view.getWidth() / 2f;
    }

    public float getRight() {
        return x + view.getWidth() / 2f;
    }

    public float getTop() {
        return y - view.getHeight() / 2f;
    }

    public float getViewWidth() {
        return view.getWidth();
    }

    public boolean hasBitmap() {
        return bitmap != null;
    }

    /**
     * The Lottie drawable is drawn with the canvas matrix replaced by the bitmap's transform so it
     * pans and zooms with it; save and restore undo that replacement for later drawing.
     */
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint);
            if (lottieAnimation != null) {
                int save = canvas.save();
                canvas.setMatrix(matrix);
                lottieAnimation.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
    }

    /**
     * Null is ignored, keeping any current bitmap. An existing animation is rescaled to the
     * bitmap's width, e.g. a 1080-wide bitmap over a 540-wide animation gives a factor of 2.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (lottieAnimation != null) {
            float scale = (1.0f * bitmap.getWidth()) / lottieAnimation.getIntrinsicWidth();
            scaleBounds(lottieAnimation, scale);
        }
        this.bitmap = bitmap;
    }

    /**
     * Null leaves the current animation in place. Either setter may run first; whichever runs
     * second does the width matching, and progress is then driven only by updateLottieFrame.
     */
    public void setLottieComposition(LottieComposition composition) {
        if (composition == null) {
            return;
        }
        LottieDrawable lottieDrawable = new LottieDrawable();
        lottieDrawable.setComposition(composition);
        lottieDrawable.setMinAndMaxProgress(0, 1);
        if (bitmap != null) {
            // 需要对lottie做缩放
            float scale = (1.0f * bitmap.getWidth()) / lottieDrawable.getIntrinsicWidth();
            scaleBounds(lottieDrawable, scale);
        }
        lottieAnimation = lottieDrawable;
    }

    /**
     * The drawable draws into its bounds, so scaling sets them to its size times scale.
     */
    private static void scaleBounds(LottieDrawable drawable, float scale) {
        // Both sides use the same factor, keeping the aspect ratio; the int casts drop fractions,
        // e.g. 100.7 becomes 100.
        drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale), (int) (drawable.getIntrinsicHeight() * scale));
    }
}
