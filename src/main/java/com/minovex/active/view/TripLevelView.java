/*
 * Draws one level marker as a round badge: an outer circle, then either an inner circle with a
 * loaded image (status 1) or a progress wedge covered by an inner circle with centred text (any
 * other status), and finally a small corner icon. bind() must run before the first draw, since it
 * builds every paint from the item's colour strings and starts Glide loads that store tinted
 * drawables and request a redraw. Status 2 also pulses while attached, and only status 2 with
 * unfinished progress forwards clicks to the callback.
 */
package com.minovex.active.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.FontUtils;

import app.res.AttributeIds;
import app.res.BuildInfo;

import active.model.ActiveQuestionItem;

import app.callback3.SingleParamCallback;

import app.theme.ThemeManager;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

public class TripLevelView extends View {

    private ActiveQuestionItem levelData;
    /**
     * Taken from the item's rank: 1 shows the image, 2 marks the current level, other values show
     * progress and text.
     */
    private int statusType;
    private Paint innerCirclePaint;

    /**
     * Inner circle diameter as a fraction of the view width.
     */
    private float innerRadiusRatio;
    /**
     * Fraction of the full circle swept by the wedge; exactly 1 blocks clicks.
     */
    private float progress;

    private Paint circlePaint;
    private Paint arcPaint;

    private Drawable mainDrawable;
    private Drawable overlayDrawable;

    private String text;
    private Paint textPaint;
    /**
     * Cached text position, recomputed whenever textX is 0, which onLayout sets after a size
     * change.
     */
    private float textY;
    private float textX;
    /**
     * Lazily built full-view bounds for the arc, dropped on a layout change.
     */
    private RectF rectF;
    /**
     * Badge edge length in px; offsetX and offsetY give its top-left corner relative to the view.
     */
    private int size;
    /**
     * Multiplied into every paint and loaded drawable so all parts take the theme tint.
     */
    private int filterColor;
    private Drawable badgeDrawable;
    private int offsetX;
    private int offsetY;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;

    public TripLevelView(Context context) {
        super(context);
    }

    public TripLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private RectF getRectF() {
        if (rectF == null) {
            rectF = new RectF(0, 0, getWidth(), getHeight());
        }
        return rectF;
    }

    /**
     * Cancels any running pulse first so repeated attaches don't stack animators; for status 2 it
     * scales both axes between 1 and 1.2, one second each way, reversing until cancelled on
     * detach.
     */
    private void startPulseAnimation() {
        cancelAnimations();
        // 只有当前关卡才加动画
        if (statusType == 2) {
            scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", new float[]{1, 1.2F});
            scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", new float[]{1, 1.2F});
            scaleXAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setDuration(1000);
            scaleYAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setDuration(1000);
            scaleYAnimator.start();
            scaleXAnimator.start();
        }
    }

    private void drawOuterCircle(Canvas canvas) {
        // Integer halving: width 101 gives centre 50 and radius 50.
        canvas.drawCircle(getWidth() >> 1, getHeight() >> 1, (getWidth()) >> 1, circlePaint);
    }

    private void drawInnerCircle(Canvas canvas) {
        // e.g. width 100 and ratio 0.8 give radius 40.
        canvas.drawCircle(getWidth() >> 1, getHeight() >> 1, (getWidth() * innerRadiusRatio) / 2, innerCirclePaint);
    }

    private void drawMainDrawable(Canvas canvas) {
        if (mainDrawable != null) {
            mainDrawable.setBounds(0, 0, getWidth(), getHeight());
            mainDrawable.draw(canvas);
        }
    }

    /**
     * Centres by the text's advance width horizontally and puts the baseline half the glyph-bounds
     * height below the middle; if the computed x is exactly 0 it is recomputed on every draw.
     */
    private void drawText(Canvas canvas) {
        String text = this.text;
        if (textX == 0) {
            float textWidth = textPaint.measureText(text);
            Rect rect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), rect);
            textX = getWidth() / 2f - textWidth / 2;
            textY = getHeight() / 2f + rect.height() / 2f;
        }
        canvas.drawText(text, textX, textY, textPaint);
    }

    private void drawProgressArc(Canvas canvas) {
        float angle = progress * 360;
        // Starts at 12 o'clock and sweeps clockwise; useCenter makes a pie slice, e.g. progress
        // 0.25 gives a quarter. The inner circle drawn next covers the centre, leaving a ring.
        canvas.drawArc(getRectF(), -90, angle, true, arcPaint);
    }

    private void drawBadge(Canvas canvas) {
        if (badgeDrawable == null) {
            return;
        }
        // With a negative offsetY the badge starts above the view's top edge.
        badgeDrawable.setBounds(offsetX, offsetY, offsetX + size, offsetY + size);
        badgeDrawable.draw(canvas);
    }

    private void cancelAnimations() {
        if (scaleXAnimator != null) {
            scaleXAnimator.cancel();
        }
        if (scaleYAnimator != null) {
            scaleYAnimator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPulseAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimations();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing order sets layering: for status 1 the image sits on the inner circle, otherwise
        // the wedge goes under the inner circle and only its rim shows.
        drawOuterCircle(canvas);
        if (statusType == 1) {
            drawInnerCircle(canvas);
            drawMainDrawable(canvas);
        } else if (statusType == 3) {
            drawProgressArc(canvas);
            drawInnerCircle(canvas);
            drawText(canvas);
        } else {
            drawProgressArc(canvas);
            drawInnerCircle(canvas);
            drawText(canvas);
        }
        drawBadge(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Clears cached arc bounds and text position so the next draw rebuilds them from the new
        // size.
        if (changed) {
            rectF = null;
            textX = 0;
            textY = 0;
        }
    }

    /**
     * Badge geometry scales with size, e.g. 60 gives offsetX 18 and offsetY -26. Color.parseColor
     * throws IllegalArgumentException on an unparseable string, so every colour field must hold a
     * valid colour.
     */
    public void bind(ActiveQuestionItem item, int size) {
        levelData = item;
        text = item.getExtra();
        innerRadiusRatio = item.getScale();
        statusType = item.getRank();
        filterColor = ThemeManager.getInstance().resolveColor(AttributeIds.commonFliterColor);
        this.size = size;
        offsetX = (int) Math.round(size * 0.3D);
        offsetY = -(int) Math.round(size * 0.43D);

        // 文字大小
        int speed = (int) (item.getSpeed() / 3);
        // Speed divided by 3 and truncated picks a dimen named dp_N, e.g. 42 gives dp_14;
        // getIdentifier returns 0 when no such resource exists.
        int textSizeId = getContext().getResources().getIdentifier("dp_" + speed, "dimen", BuildInfo.packageName());
        int textSize = ScreenUtils.dimenToPx(getContext(), textSizeId);

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(FontUtils.getRegularTypeface());
        textPaint.setColor(Color.parseColor(item.getLabel()));
        textPaint.setColorFilter(new PorterDuffColorFilter(filterColor, PorterDuff.Mode.MULTIPLY));

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.parseColor(item.getText()));
        circlePaint.setColorFilter(new PorterDuffColorFilter(filterColor, PorterDuff.Mode.MULTIPLY));

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(Color.parseColor(item.getNote()));
        arcPaint.setColorFilter(new PorterDuffColorFilter(filterColor, PorterDuff.Mode.MULTIPLY));

        innerCirclePaint = new Paint();
        innerCirclePaint.setAntiAlias(true);
        innerCirclePaint.setColor(Color.parseColor(item.getImageUrl()));
        innerCirclePaint.setColorFilter(new PorterDuffColorFilter(filterColor, PorterDuff.Mode.MULTIPLY));

        // 背景图
        if (TextUtils.isEmpty(item.getAudioUrl())) {
            // With no URL the image comes from a resource id held in total, otherwise from the
            // URL; each target asks Glide for size × size.
            Glide.with(this).load(Integer.valueOf(item.getTotal()))
                    .into(new SimpleTarget<Drawable>(size, size) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Results arrive later on Glide's callback, so the drawable is tinted
                            // here and postInvalidate schedules the redraw.
                            mainDrawable = resource;
                            mainDrawable.setColorFilter(filterColor, PorterDuff.Mode.MULTIPLY);
                            postInvalidate();
                        }
                    });
        } else {
            Glide.with(this).load(item.getAudioUrl())
                    .into(new SimpleTarget<Drawable>(size, size) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            mainDrawable = resource;
                            mainDrawable.setColorFilter(filterColor, PorterDuff.Mode.MULTIPLY);
                            postInvalidate();
                        }
                    });
        }

        // 覆盖图
        Glide.with(this).load(item.getHint())
                .into(new SimpleTarget<Drawable>(size, size) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        overlayDrawable = resource;
                        overlayDrawable.setColorFilter(filterColor, PorterDuff.Mode.MULTIPLY);
                        postInvalidate();
                    }
                });

        int level = item.getLevel();
        // A level of 0 means no badge; otherwise it is a resource id loaded at size × size.
        if (level != 0) {
            // 小图标
            Glide.with(this).load(Integer.valueOf(item.getLevel()))
                    .override(this.size, this.size)
                    .into(new SimpleTarget<Drawable>(this.size, this.size) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            badgeDrawable = resource;
                            badgeDrawable.setColorFilter(filterColor, PorterDuff.Mode.MULTIPLY);
                            postInvalidate();
                        }
                    });
        }
    }

    /**
     * Uses invalidate(), the UI-thread redraw, unlike the postInvalidate in the Glide callbacks.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    private void dispatchClick(SingleParamCallback<ActiveQuestionItem> callback, View view) {
        // Only the current level (status 2) with progress not exactly 1 reaches the callback.
        if (this.progress != 1 && statusType == 2 && callback != null) {
            callback.accept(levelData);
        }
    }

    public void setOnClickCallback(SingleParamCallback<ActiveQuestionItem> callback) {
        // Replaces any earlier click listener; a null callback is tolerated and checked at click
        // time.
        setOnClickListener(v -> dispatchClick(callback, v));
    }
}
