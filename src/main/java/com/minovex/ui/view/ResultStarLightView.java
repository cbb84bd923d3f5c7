/*
 * Draws three sparkle stars at fixed fractions of the view that grow and shrink in a loop.
 * initStars stores the fractional positions, makes one StarPoint per position and loads the
 * bitmap. onSizeChanged turns the fractions into pixel centers and collapses each star to size 0.
 * startAnimation runs one repeating animator per star, and each update resizes that star around
 * its center and redraws. Nothing is drawn until the bitmap arrives, and startAnimation reads the
 * first three stars.
 */
package com.minovex.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.minovex.common.utils.ScreenUtils;

import app.res.Dimens;
import app.res.DrawableRes2;

import java.util.ArrayList;
import java.util.List;

public class ResultStarLightView extends View {

    /**
     * Holds one star's draw rect and paint. setSize keeps the current center and changes only the
     * extent, so the center has to be placed first.
     */
    public static class StarPoint {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF bounds = new RectF();

        /**
         * The radius here comes from the current bounds; onSizeChanged follows with setSize(0),
         * which keeps this center and replaces the extent.
         */
        public void setCenter(float x, float y) {
            float r = bounds.centerX() / 2;
            bounds.set(x - r, y - r, x + r, y + r);
        }

        /**
         * Size 17 on center (50, 20) gives (41.5, 11.5, 58.5, 28.5).
         */
        public void setSize(float size) {
            float cx = bounds.centerX();
            float cy = bounds.centerY();
            float r = size / 2;
            bounds.set(cx - r, cy - r, cx + r, cy + r);
        }
    }

    private List<StarPoint> stars;
    private List<Pair<Float, Float>> starPositions;
    private float starSize;
    private Bitmap starBitmap;

    private AnimatorSet animatorSet;

    /**
     * Goes 0, starSize, 0 and repeats indefinitely after its own start delay, so each repeat is a
     * full grow and shrink.
     */
    private ValueAnimator createStarAnimator(StarPoint star, long startDelay) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, starSize, 0);
        valueAnimator.setDuration(1000);
        valueAnimator.setStartDelay(startDelay);
        valueAnimator.setRepeatCount(-1);
        valueAnimator.addUpdateListener(animator -> updateStar(star, animator));
        // Runs only when the animator ends, for example after cancel, and gives any later start of
        // it a 500 ms delay.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.setStartDelay(500);
            }
        });
        return valueAnimator;
    }

    public ResultStarLightView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ResultStarLightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStars(context);
    }

    private void initStars(Context context) {
        starSize = ScreenUtils.dimenToPx(context, Dimens.dp_17);
        starPositions = new ArrayList<>();
        // Fractions of width and height: 0.257 of a 400 px width puts the first center at x =
        // 102.8.
        starPositions.add(new Pair<>(0.257f, 0.077f));
        starPositions.add(new Pair<>(0.797f, 0.137f));
        starPositions.add(new Pair<>(0.232f, 0.617f));

        stars = new ArrayList<>();
        for (Pair<Float, Float> starPosition : starPositions) {
            stars.add(new StarPoint());
        }

        if (isInEditMode()) {
            starBitmap = BitmapFactory.decodeResource(getResources(), DrawableRes2.ic_game_result_star);
            return;
        }

        // Glide.with(this) binds the request to this view.
        Glide.with(this)
                .asBitmap()
                .load(DrawableRes2.ic_game_result_star)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        starBitmap = resource;
                        ResultStarLightView.this.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    private void updateStar(StarPoint star, ValueAnimator animator) {
        float size = (float) animator.getAnimatedValue();
        star.setSize(size);
        invalidate();
    }

    /**
     * setDuration on the set overrides each child's 1000 ms, so every cycle lasts 1500 ms. With
     * delays of 0, 500 and 250, the stars first peak at 750, 1250 and 1000 ms.
     */
    public void startAnimation() {
        animatorSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        animators.add(createStarAnimator(stars.get(0), 0));
        animators.add(createStarAnimator(stars.get(1), 500));
        animators.add(createStarAnimator(stars.get(2), 250));
        animatorSet.setDuration(1500);
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the endless repeats once the view leaves the window.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (starBitmap == null) {
            return;
        }
        for (StarPoint star : stars) {
            canvas.drawBitmap(starBitmap, null, star.bounds, star.paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // stars and starPositions are filled in the same loop, so index i pairs a star with its
        // fraction.
        for (int i = 0; i < starPositions.size(); i++) {
            StarPoint star = stars.get(i);
            Pair<Float, Float> pos = starPositions.get(i);
            star.setCenter(w * pos.first, h * pos.second);
            star.setSize(0);
        }
    }
}
