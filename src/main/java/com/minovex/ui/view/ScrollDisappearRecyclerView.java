/*
 * A RecyclerView the user can drag upward, fading as it goes, then release either to dismiss or to
 * spring back. onInterceptTouchEvent follows raw screen Y. ACTION_DOWN records the start point.
 * ACTION_MOVE shifts the view's layout by the finger delta and sets alpha from the total offset.
 * ACTION_UP picks a tap callback, a dismiss animation or a restore animation. topBound, taken at
 * the first layout, keeps the top from moving below its starting position.
 */
package com.minovex.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.callback3.ActionCallback;

public class ScrollDisappearRecyclerView extends RecyclerView {

    private int lastY;
    private int topBound = Integer.MAX_VALUE;
    private int scrollOffset;
    /**
     * Fraction of the height still covered: height 1000 with scrollOffset -300 gives 0.7.
     */
    private float alphaRatio;
    private int downY;
    private ActionCallback tapListener;

    public ScrollDisappearRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollDisappearRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Raw coordinates are used because the view itself moves under the finger, so
        // view-relative Y would shift with it.
        int rawY = (int) e.getRawY();

        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = rawY;
            downY = (int) e.getRawY();
            return false;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            int dy = rawY - lastY;
            // A move is applied only while the top stays at or above topBound, so the view can
            // rise and come back but not drop lower.
            if (getTop() + dy <= topBound) {
                scrollOffset += dy;
                alphaRatio = (float) (getHeight() - Math.abs(scrollOffset)) / getHeight();

                setAlpha(alphaRatio);
                layout(getLeft(), getTop() + dy, getRight(), getBottom() + dy);
            }
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            // Total movement within the touch slop counts as a tap, which is passed on to
            // RecyclerView.
            if (Math.abs(e.getRawY() - downY) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                if (tapListener != null) {
                    tapListener.onAction();
                }
                return super.onInterceptTouchEvent(e);
            } else if (Math.abs(scrollOffset) >= getHeight() / 2) {
                // The ratio must lie strictly between 0 and 1; a drag of the full height or more
                // starts no animation.
                if (alphaRatio < 1 && alphaRatio > 0) {
                    AnimatorSet dismissAnim = new AnimatorSet();
                    dismissAnim.playTogether(
                            ObjectAnimator.ofFloat(this, "alpha", alphaRatio, 0),
                            ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), getTranslationY() - getHeight())
                    );
                    dismissAnim.setDuration(300)
                            .start();
                    dismissAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ScrollDisappearRecyclerView.this.setVisibility(INVISIBLE);
                        }
                    });
                }
            } else {
                // Subtracting scrollOffset (say -300) moves translationY down by 300, undoing the
                // layout shift. The offset is zeroed only when the animation ends.
                if (alphaRatio > 0 && alphaRatio < 1) {
                    AnimatorSet resumeAnim = new AnimatorSet();
                    resumeAnim.playTogether(
                            ObjectAnimator.ofFloat(this, "alpha", alphaRatio, 1),
                            ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), getTranslationY() - scrollOffset)
                    );
                    resumeAnim.setDuration(300);
                    resumeAnim.start();
                    resumeAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            scrollOffset = 0;
                        }
                    });
                }
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            return false;
        }
        // lastY advances on every handled event, so each move applies only the new delta.
        lastY = rawY;
        return super.onInterceptTouchEvent(e);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only the first layout's top is kept; later layouts from the drag do not move the bound.
        if (topBound == Integer.MAX_VALUE) {
            topBound = t;
        }
    }
}
