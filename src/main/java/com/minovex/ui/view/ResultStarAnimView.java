/*
 * Draws one result star as an empty outline, with a filled star that can pop in over it. Both
 * bitmaps load asynchronously through Glide, or from resources in the layout editor, and each
 * arrival invalidates the view; a layer whose bitmap is still null is skipped. startAnimation does
 * nothing unless setFill(true) came first. Otherwise it drives setAnimScale through keyframes, and
 * onDraw scales the filled bitmap about the view's center. The empty star is drawn at full size
 * until animScale first reaches 1, then never again.
 */
package com.minovex.ui.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.res.DrawableRes2;

public class ResultStarAnimView extends View {

    /**
     * bounds always spans the whole view, set in onSizeChanged; dstRect and fillDstRect are
     * refilled on every draw rather than allocated there.
     */
    private Rect bounds, dstRect, fillDstRect;
    private Paint filledPaint, emptyPaint;
    private boolean filled = false;
    private boolean showEmpty = true;

    private Bitmap emptyBitmap;
    private Bitmap filledBitmap;
    /**
     * Current scale of the filled star; at 0 it is not drawn.
     */
    private float animScale = 0;

    public ResultStarAnimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ResultStarAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * In edit mode both bitmaps are decoded synchronously so the preview shows them. Otherwise
     * Glide's callbacks set the bitmap and build its paint. invalidate only schedules a draw, so
     * the paint exists before onDraw runs.
     */
    private void initBitmaps(@NonNull Context context) {
        if (this.isInEditMode()) {
            filledBitmap = BitmapFactory.decodeResource(getResources(), DrawableRes2.ic_game_result_star_fill);
            invalidate();
            BitmapShader bitmapShader =
                    new BitmapShader(filledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            filledPaint = new Paint();
            filledPaint.setShader(bitmapShader);
            filledPaint.setAntiAlias(true);
            filledPaint.setFilterBitmap(true);

            emptyBitmap = BitmapFactory.decodeResource(getResources(), DrawableRes2.ic_game_result_star_not_fill);
            invalidate();
            bitmapShader =
                    new BitmapShader(emptyBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            emptyPaint = new Paint();
            emptyPaint.setShader(bitmapShader);
            emptyPaint.setAntiAlias(true);
            emptyPaint.setFilterBitmap(true);
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(DrawableRes2.ic_game_result_star_fill)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        filledBitmap = resource;
                        invalidate();
                        BitmapShader bitmapShader =
                                new BitmapShader(resource, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        filledPaint = new Paint();
                        filledPaint.setShader(bitmapShader);
                        filledPaint.setAntiAlias(true);
                        filledPaint.setFilterBitmap(true);
                    }

                    // The last delivered bitmap is left in place when the load is cleared.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        Glide.with(context)
                .asBitmap()
                .load(DrawableRes2.ic_game_result_star_not_fill)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        emptyBitmap = resource;
                        invalidate();
                        BitmapShader bitmapShader =
                                new BitmapShader(resource, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        emptyPaint = new Paint();
                        emptyPaint.setShader(bitmapShader);
                        emptyPaint.setAntiAlias(true);
                        emptyPaint.setFilterBitmap(true);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    private void initView(@NonNull Context context) {
        initBitmaps(context);
        bounds = new Rect();
        dstRect = new Rect();
        fillDstRect = new Rect();
    }

    /**
     * Scales src about its center: src (0, 0, 100, 100) at scale 1.2 is 120 wide around (50, 50),
     * giving (-10, -10, 110, 110). The int casts truncate toward zero.
     */
    private void computeScaledRect(Rect dst, Rect src, float scale) {
        if (scale == 1) {
            dst.set(src);
        }
        float centerX = src.centerX();
        float centerY = src.centerY();
        float scaledWidth = src.width() * scale;
        float scaledHeight = src.height() * scale;

        float left = centerX - scaledWidth / 2;
        float top = centerY - scaledHeight / 2;
        float right = centerX + scaledWidth / 2;
        float bottom = centerY + scaledHeight / 2;
        dst.set((int) left, (int) top, (int) right, (int) bottom);
    }

    /**
     * Scale runs 0, overshoots to 1.2 at 42.8 % of the duration, dips to 0.95 at 74.3 % and
     * settles at 1. With a duration of 700 ms the peak comes near 300 ms and the dip near 520 ms.
     * Each call creates a new animator and none is cancelled.
     */
    public void startAnimation(long duration, long delay) {
        if (!filled) {
            return;
        }
        Keyframe frame0 = Keyframe.ofFloat(0, 0);
        Keyframe frame1 = Keyframe.ofFloat(0.428f, 1.2f);
        Keyframe frame2 = Keyframe.ofFloat(0.743f, 0.95f);
        Keyframe frame3 = Keyframe.ofFloat(1, 1);
        // The name "animScale" is resolved by reflection to setAnimScale, which @Keep preserves.
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe("animScale", frame0, frame1, frame2, frame3);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this, holder);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (emptyBitmap != null && showEmpty) {
            // The max keeps the empty star at no less than full size even when animScale is 0.
            computeScaledRect(dstRect, bounds, Math.max(animScale, 1));
            canvas.drawBitmap(emptyBitmap, null, dstRect, emptyPaint);
        }
        // animScale > 0 skips drawing before any animation and at its first frame.
        if (filledBitmap != null && filled && animScale > 0) {
            computeScaledRect(fillDstRect, bounds, animScale);
            canvas.drawBitmap(filledBitmap, null, fillDstRect, filledPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
    }

    /**
     * Once any value reaches 1, showEmpty stays false; nothing in this class sets it back.
     */
    @Keep
    public void setAnimScale(float animScale) {
        this.animScale = animScale;
        if (animScale >= 1) {
            showEmpty = false;
        }
        invalidate();
    }

    /**
     * Only stored: no invalidate, so it shows on the next draw or startAnimation.
     */
    public void setFill(boolean filled) {
        this.filled = filled;
    }
}
