/*
 * Paints one number button into the View given to init; init must come first, because draw and the
 * invalidating setters use that view. The setters store colors, text size and the remaining count
 * for the next draw. Pressing and selection share pressOffset and selected with draw.
 * startPressAnimation raises pressOffset from 0 to 5% of the height over 400 ms. If that animation
 * ends without being cancelled, selected turns on and draw inverts the face and digit colors.
 * animateRelease resets the offset, runs its callback, then clears the selection.
 */
package com.minovex.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.callback3.ActionCallback;

/**
 * Paints one number button of NumberInputView2: a rounded background with a shadow edge, the digit,
 * and the count still to place. Holding the button runs a press animation; when it runs to its end
 * the number counts as selected (number-first mode) until the release has been handled.
 */
public class NumberInputDrawer {
    private static final long PRESS_DURATION = 400L;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lastPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private View view;
    private String label;
    private int shadowColor;
    private boolean shadowVisible = true;
    private boolean selected;
    private boolean showRemainingNumber;
    private int numberLast;
    private float pressOffset;
    private ValueAnimator pressAnimator;

    /**
     * position becomes the drawn label. The alignments set here place the digit at the center x
     * and the count at its right edge.
     */
    public void init(View view, int position, boolean editMode) {
        this.view = view;
        this.label = String.valueOf(position);
        textPaint.setTextAlign(Paint.Align.CENTER);
        lastPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public void draw(Canvas canvas) {
        // The shadow depth is 5% of the view height; for example, a 100 px view gets a 5 px edge.
        float shadow = shadowVisible ? view.getHeight() * 0.05f : 0f;
        // The top follows pressOffset, so a press moves the face down. The full rect is painted in
        // the shadow color, then the face is drawn over it minus the shadow height, leaving a
        // strip at the bottom.
        rect.set(0, pressOffset, view.getWidth(), view.getHeight());
        if (shadow > 0) {
            bgPaint.setColor(shadowColor);
            canvas.drawRoundRect(rect, rect.width() / 6f, rect.width() / 6f, bgPaint);
        }
        rect.bottom -= shadow;
        // When selected, the face takes the text color and the digit takes bgColor. The saved
        // textColor is put back after the digit is drawn, so the swap never persists.
        bgPaint.setColor(selected ? textPaint.getColor() : bgColor);
        canvas.drawRoundRect(rect, rect.width() / 6f, rect.width() / 6f, bgPaint);
        int textColor = textPaint.getColor();
        if (selected) {
            textPaint.setColor(bgColor);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting half of ascent plus descent from the center puts the glyphs' vertical middle
        // on the rect's center.
        canvas.drawText(label, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2f, textPaint);
        textPaint.setColor(textColor);
        if (showRemainingNumber) {
            // The count is drawn at a third of the digit size. Its right edge sits a tenth of the
            // width in from the right, and its baseline one count-size below the top.
            lastPaint.setTextSize(textPaint.getTextSize() / 3f);
            canvas.drawText(String.valueOf(numberLast), rect.right - rect.width() / 10f, rect.top + lastPaint.getTextSize(), lastPaint);
        }
    }

    private int bgColor;

    public boolean isSelected() {
        return selected;
    }

    /**
     * Calls back once the button has risen again; a selection made by this press is dropped after.
     */
    public void animateRelease(ActionCallback callback) {
        cancelPress();
        pressOffset = 0;
        view.invalidate();
        // The callback runs while selected still holds this press's result, so it can read
        // isSelected before the selection is cleared.
        callback.call();
        selected = false;
    }

    public void startPressAnimation() {
        cancelPress();
        selected = false;
        // The end value equals the shadow depth that draw uses when the shadow is on.
        pressAnimator = ValueAnimator.ofFloat(0f, view.getHeight() * 0.05f);
        pressAnimator.setDuration(PRESS_DURATION);
        pressAnimator.addUpdateListener(a -> {
            pressOffset = (Float) a.getAnimatedValue();
            view.invalidate();
        });
        pressAnimator.addListener(new AnimatorListenerAdapter() {
            // Cancelling an Animator calls onAnimationCancel and then onAnimationEnd. This flag
            // stops a cancelled press from selecting.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    selected = true;
                    view.invalidate();
                }
            }
        });
        pressAnimator.start();
    }

    private void cancelPress() {
        if (pressAnimator != null) {
            pressAnimator.cancel();
            pressAnimator = null;
        }
    }

    public void setPressOffset(float offset) {
        if (offset == 0) {
            // A zero offset also stops a running press, so the animator cannot push the face back
            // down afterwards.
            cancelPress();
        }
        pressOffset = offset;
        view.invalidate();
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setDrawTextColor(int color) {
        textPaint.setColor(color);
        view.invalidate();
    }

    public void setTextSize(int size) {
        textPaint.setTextSize(size);
    }

    public void setEnableState(boolean enabled, int shadowColor) {
        this.shadowColor = shadowColor;
        shadowVisible = enabled;
    }

    public void setNumberLast(int numberLast) {
        this.numberLast = numberLast;
    }

    public void setNumberLastColor(int color) {
        lastPaint.setColor(color);
    }

    public void setShowRemainingNumber(boolean show) {
        showRemainingNumber = show;
    }

    public void destroy() {
        // Stops any running press so no further updates invalidate the view.
        cancelPress();
    }
}
