/*
 * Plays a one-shot versus intro. Two bitmaps slide toward the view's center from opposite sides,
 * then swell past their resting size and settle. Enlarged faint copies flash behind them, a
 * background image pulses in the middle, and a colored glow flares around each main bitmap.
 * initViews prepares paints and square rects and starts loading the three bitmaps; startAnimation
 * then builds all the ValueAnimators and plays them together in one AnimatorSet. Each update
 * listener writes into a shared SizedRect or Paint and invalidates, while onDraw only reads that
 * state; startAnimation reads getWidth and getHeight, so it must run after layout.
 */
package com.minovex.battle.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.res.Dimens;
import app.res.DrawableRes2;

import com.minovex.common.utils.ImageLoadUtils;
import com.minovex.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class BattleMatchVSView extends View {

    /**
     * Paints for the two main bitmaps; their alpha fades the bitmaps in and out, and their shadow
     * layer carries the colored glow.
     */
    private Paint rightShadowPaint;
    private Paint leftShadowPaint;
    private Paint bgPaint;

    private Bitmap startVBitmap;

    private Bitmap startSBitmap;
    /**
     * Paints for the enlarged glow copies; they start transparent and peak at alpha 51 (0.2 × 255)
     * during the flash.
     */
    private Paint leftFlashPaint;
    private Paint rightFlashPaint;

    private List<Animator> animators;

    // Square rect that keeps its center while its size changes.
    private static class SizedRect {
        /**
         * Destination rectangle for onDraw; it starts empty at the origin, so a rect stays
         * centered on (0,0) until setCenter runs.
         */
        RectF bounds = new RectF();
        private float size = 0;

        /**
         * Uses the current size: with size 50 and center (100, 200), bounds becomes (75, 175, 125,
         * 225).
         */
        public void setCenter(float x,float y){
            bounds.set(x-size/2,y-size/2,x+size/2,y+size/2);
        }

        /**
         * Because size and center each preserve the other, the size and center animators can both
         * write one rect in either order on a frame.
         */
        public void setSize(float size) {
            this.size = size;
            float centerX = bounds.centerX();
            float centerY = bounds.centerY();
            bounds.set(centerX-size/2,centerY-size/2,centerX+size/2,centerY+size/2);
        }
    }
    /**
     * A bitmap rect and its glow rect share one center animator but have separate size animators,
     * so each glow stays concentric with its bitmap.
     */
    private SizedRect leftRect;
    private SizedRect rightRect;
    private SizedRect leftGlowRect;
    private SizedRect rightGlowRect;
    private SizedRect bgRect;

    private int leftColor;
    private int rightColor;
    private Bitmap vsBgBitmap;

    /**
     * Resting sizes in pixels; every size keyframe is a multiple of these.
     */
    private int leftSize;
    private int rightSize;
    private int bgSize;

    private AnimatorSet animatorSet;

    public BattleMatchVSView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Animates an opacity fraction, not an alpha byte; onPaintAlphaUpdate scales it to 0..255. The
     * delay counts from the start of the shared AnimatorSet.
     */
    private ValueAnimator createAlphaAnimator(float start, float end, long duration, long delay, Paint bitmapPaint) {
        ValueAnimator animator = ValueAnimator.ofFloat(start,end);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.addUpdateListener(a -> onPaintAlphaUpdate(bitmapPaint, a));
        return animator;
    }

    /**
     * Keyframes put start at fraction 0, peek at 0.286 and end at 1. The 100 ms delay makes the
     * swell begin as the 100 ms center move finishes. A plain ValueAnimator sets no property, so
     * "size" is only a label and onSizeUpdate reads the single animated value.
     */
    private ValueAnimator createSizeAnimator(float start, float peek, float end, SizedRect sizedRect) {
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofKeyframe("size",
                Keyframe.ofFloat(0,start),
                Keyframe.ofFloat(0.286f,peek),
                Keyframe.ofFloat(1f,end)
        );
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(propertyValuesHolder);
        animator.setStartDelay(100);
        animator.setDuration(233);

        animator.addUpdateListener((a) -> onSizeUpdate(sizedRect, a));
        return animator;
    }

    /**
     * One animator positions both rects for 100 ms with no delay. onCenterUpdate reads the holders
     * back by the names "centerX" and "centerY", so those names must match there.
     */
    private ValueAnimator createCenterAnimator(
            float startX, float startY, float endX, float endY, SizedRect sizedRect, SizedRect glowRect) {
        PropertyValuesHolder x = PropertyValuesHolder.ofFloat("centerX", startX, endX);
        PropertyValuesHolder y = PropertyValuesHolder.ofFloat("centerY", startY, endY);
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(x,y);
        animator.setDuration(100);
        animator.addUpdateListener(a -> onCenterUpdate(sizedRect,glowRect,a));
        return animator;
    }

    private void initViews(Context context) {
        animatorSet = new AnimatorSet();
        leftColor = Color.parseColor("#EB8B87");
        rightColor = Color.parseColor("#6BA8F0");

        leftSize = ScreenUtils.dimenToPx(context, Dimens.dp_50);
        rightSize = ScreenUtils.dimenToPx(context, Dimens.dp_44);
        bgSize = ScreenUtils.dimenToPx(context, Dimens.dp_53);

        leftShadowPaint = new Paint();
        rightShadowPaint = new Paint();
        bgPaint = new Paint();
        leftFlashPaint = new Paint();
        rightFlashPaint = new Paint();

        leftShadowPaint.setAntiAlias(true);
        rightShadowPaint.setAntiAlias(true);
        leftFlashPaint.setAntiAlias(true);
        rightFlashPaint.setAntiAlias(true);
        bgPaint.setAntiAlias(true);

        leftFlashPaint.setAlpha(0);
        rightFlashPaint.setAlpha(0);
        // 178 matches the 0.7 fraction the first background animator starts from (0.7 × 255 =
        // 178.5, truncated).
        bgPaint.setAlpha(178);

        leftRect = new SizedRect();
        rightRect = new SizedRect();
        bgRect = new SizedRect();
        leftGlowRect = new SizedRect();
        rightGlowRect = new SizedRect();

        leftRect.setSize(leftSize);
        rightRect.setSize(rightSize);
        leftGlowRect.setSize(leftSize);
        rightGlowRect.setSize(rightSize);

        bgRect.setSize(bgSize);

        // The setters don't invalidate, so a loaded bitmap appears on the next redraw, such as an
        // animator update.
        ImageLoadUtils.loadBitmap(context, DrawableRes2.battle_start_v,0,0,this::setStartVBitmap);
        ImageLoadUtils.loadBitmap(context, DrawableRes2.battle_start_s,0,0,this::setStartSBitmap);
        ImageLoadUtils.loadBitmap(context, DrawableRes2.battle_start_vs_bg,0,0,this::setVsBgBitmap);
    }

    /**
     * Timeline in ms from set start. Main bitmaps fade in over 0–100 and out over 1350–1500. Glow
     * copies rise to 0.2 over 100–167 and drop over 167–301. The background goes 0.7→1 over
     * 100–167, 1→0.7 over 167–484, then 0.7→0 over 483–800.
     */
    private void addAlphaAnimators() {
        // shadow
        animators.add(createAlphaAnimator(0F,1f,100,0,leftShadowPaint));
        animators.add(createAlphaAnimator(0F,1f,100,0,rightShadowPaint));
        animators.add(createAlphaAnimator(1f,0f,150,1350,leftShadowPaint));
        animators.add(createAlphaAnimator(1f,0f,150,1350,rightShadowPaint));

        // fill
        animators.add(createAlphaAnimator(0F,0.2f,67,100,leftFlashPaint));
        animators.add(createAlphaAnimator(0F,0.2f,67,100,rightFlashPaint));
        animators.add(createAlphaAnimator(0.2f,0f,134,167,leftFlashPaint));
        animators.add(createAlphaAnimator(0.2f,0f,134,167,rightFlashPaint));

        // bottom bg
        animators.add(createAlphaAnimator(0.7f, 1f, 67, 100, bgPaint));
        animators.add(createAlphaAnimator(1f, 0.7f, 317, 167, bgPaint));
        animators.add(createAlphaAnimator(0.7f, 0f, 317, 483, bgPaint));
    }

    /**
     * With leftSize 50 px, the left bitmap goes 50 → 157.5 → 55. Both glows end larger than their
     * peak and disappear through their paint's fade. The background grows from 0 to seven times
     * bgSize and shrinks back to 0.
     */
    private void addSizeAnimators() {
        // v
        animators.add(createSizeAnimator(leftSize,leftSize*3.15f,leftSize*1.1f, leftRect));
        // s
        animators.add(createSizeAnimator(rightSize,rightSize*2.7f,rightSize*1.1f, rightRect));

        // left glow
        animators.add(createSizeAnimator(leftSize,leftSize*3.54f,leftSize*4.0f, leftGlowRect));
        // right glow
        animators.add(createSizeAnimator(rightSize,rightSize*4.24f,rightSize*4.4f, rightGlowRect));

        // bg
        animators.add(createSizeAnimator(0,bgSize*7f,0, bgRect));
    }

    /**
     * blur is the peak shadow radius in pixels. It is reached at fraction 0.133 of the 250 ms run,
     * which begins 83 ms in, and it returns to 0 at the end.
     */
    private void addShadowAnimator(int blur) {
        PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofKeyframe("shadowSize",
                Keyframe.ofFloat(0f,0f),
                Keyframe.ofFloat(0.133f,blur),
                Keyframe.ofFloat(1f,0f)
        );
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(valuesHolder);
        animator.addUpdateListener(this::onShadowUpdate);
        animator.setDuration(250);
        animator.setStartDelay(83);
        animators.add(animator);
    }

    /**
     * The left bitmap travels from 78 dp right and 234 dp above center to 22 dp left and 10 dp
     * above. The right one travels from 58 dp left and 252 dp below to 16 dp right and 12 dp
     * below.
     */
    private void addCenterAnimators() {
        float viewCenterX = getWidth()/2F;
        float leftStartX = viewCenterX + ScreenUtils.dimenToPx(getContext(), Dimens.dp_78);
        float leftEndX = viewCenterX - ScreenUtils.dimenToPx(getContext(), Dimens.dp_22);

        float rightStartX = viewCenterX - ScreenUtils.dimenToPx(getContext(),Dimens.dp_58);
        float rightEndX = viewCenterX + ScreenUtils.dimenToPx(getContext(),Dimens.dp_16);

        float viewCenterY = getHeight()/2F;
        float leftStartY = viewCenterY - ScreenUtils.dimenToPx(getContext(), Dimens.dp_234);
        float rightStartY = viewCenterY + ScreenUtils.dimenToPx(getContext(), Dimens.dp_252);
        float leftEndY = viewCenterY - ScreenUtils.dimenToPx(getContext(),Dimens.dp_10);
        float rightEndY = viewCenterY + ScreenUtils.dimenToPx(getContext(),Dimens.dp_12);

        animators.add(createCenterAnimator(leftStartX,leftStartY,leftEndX,leftEndY, leftRect, leftGlowRect));
        animators.add(createCenterAnimator(rightStartX,rightStartY,rightEndX,rightEndY, rightRect, rightGlowRect));
    }

    private void onPaintAlphaUpdate(Paint target, ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        target.setAlpha((int) (value*255));

        invalidate();
    }


    private void onSizeUpdate(SizedRect target, ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        target.setSize(value);
        invalidate();
    }

    private void onCenterUpdate(SizedRect target, SizedRect target2, ValueAnimator animation) {
        float valueX = (float) animation.getAnimatedValue("centerX");
        float valueY = (float) animation.getAnimatedValue("centerY");
        target.setCenter(valueX,valueY);
        target2.setCenter(valueX,valueY);
        invalidate();
    }

    public BattleMatchVSView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void setStartVBitmap(Bitmap startVBitmap) {
        this.startVBitmap = startVBitmap;
    }

    private void setStartSBitmap(Bitmap startSBitmap) {
        this.startSBitmap = startSBitmap;
    }

    private void setVsBgBitmap(Bitmap vsBgBitmap) {
        this.vsBgBitmap = vsBgBitmap;
    }

    private void onShadowUpdate(ValueAnimator a) {
        float blur = (float) a.getAnimatedValue();

        leftShadowPaint.setShadowLayer(blur,0,0,leftColor);
        rightShadowPaint.setShadowLayer(blur,0,0,rightColor);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops update listeners from invalidating a view that is no longer attached.
        animatorSet.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bitmaps load asynchronously, so nothing is drawn until all three are present.
        if (startVBitmap == null || startSBitmap == null || vsBgBitmap == null) {
            return;
        }
        // The background is drawn first, the faint copies next and the main bitmaps on top; a null
        // source rect scales the whole bitmap into each square.
        canvas.drawBitmap(vsBgBitmap, null, bgRect.bounds, bgPaint);

        canvas.drawBitmap(startVBitmap, null, leftGlowRect.bounds, leftFlashPaint);
        canvas.drawBitmap(startSBitmap, null, rightGlowRect.bounds, rightFlashPaint);

        canvas.drawBitmap(startVBitmap, null, leftRect.bounds, leftShadowPaint);
        canvas.drawBitmap(startSBitmap, null, rightRect.bounds, rightShadowPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only the background is anchored here; the center animators place the other rects.
        bgRect.setCenter(w/2f, h/2f);
    }

    /**
     * Builds a fresh animator list each call because the start and end positions depend on the
     * current width and height.
     */
    public void startAnimation() {
        animators = new ArrayList<>();
        addCenterAnimators();
        addSizeAnimators();
        addAlphaAnimators();
        addShadowAnimator(ScreenUtils.dimenToPx(getContext(),Dimens.dp_52));
        animatorSet.playTogether(animators);
        animatorSet.start();
    }
}
