/*
 * Horizontally draggable container: touch moves shift its translationX, and on release a short
 * movement counts as a click while a longer one either slides the view out past its width or
 * springs it back to 0. The 300 ms slideIn and slideOut animations clear interactive while they
 * run, so touches are swallowed until they end, and a complete slide-out hides the view and fires
 * the finish callback. A separate pair, slideOutAndHide and slideInAndShow, runs 500 ms animations
 * kept in hideAnimator and showAnimator, and each cancels the other's animator first.
 */
package com.minovex.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback3.ActionCallback;

public class BaseSlideTabsView extends ConstraintLayout {

    /**
     * Raw X of the last handled event, reset after every event so each move yields only the delta
     * since the previous one.
     */
    private float touchStartX;
    /**
     * Sum of absolute move deltas for the current gesture; compared against the touch slop on
     * release to tell a tap from a drag.
     */
    private float movedDistance;
    /**
     * 根据水平移动距离，累加计算得出的滑动偏移量
     */
    private float slideOffset;
    /**
     * False while a slideIn or slideOut animation runs; onTouchEvent then consumes events without
     * acting on them.
     */
    private boolean interactive = true;
    /**
     * Set when slideOut starts and cleared by slideIn or by a slide-out that ends with the view
     * fully out.
     */
    private boolean slidingOut = false;
    private ObjectAnimator hideAnimator;
    private ObjectAnimator showAnimator;
    private ActionCallback autoCompleteFinishCallback;
    private ActionCallback clickCallback;

    public BaseSlideTabsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * 松开触点后执行，滑动自动补齐窗口
     * <p>
     * 可从外部使用
     */
    public void slideIn() {
        // Animates from wherever the drag left the view back to 0, and once done clears the
        // accumulated offset and distance so the next drag starts fresh.
        ObjectAnimator slideInAnim = ObjectAnimator.ofFloat(
                this,
                TRANSLATION_X.getName(), getTranslationX(), 0
        );
        slideInAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                slideOffset = 0;
                movedDistance = 0;
                interactive = true;
            }

            @Override
            public void onAnimationStart(Animator animator) {
                interactive = false;
            }
        });
        slidingOut = false;
        slideInAnim.setDuration(300).start();
    }

    /**
     * 松开触点后执行，隐藏自动补齐窗口
     * <p>
     * 可从外部使用
     */
    public void slideOut() {
        // Width is captured now and checked again at the end: if the view has not grown meanwhile
        // it counts as fully out, is hidden and the finish callback runs; if it grew, e.g. 400
        // captured but 500 now, slideOffset stays 400 so a later drag continues from the actual
        // position.
        float width = getWidth();
        ObjectAnimator slideOutAnim = ObjectAnimator.ofFloat(
                this,
                TRANSLATION_X.getName(), getTranslationX(), width
        );
        slideOutAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                interactive = true;
                movedDistance = 0;
                if (width >= getWidth()) {
                    slideOffset = 0;
                    slidingOut = false;
                    setVisibility(INVISIBLE);
                    if (autoCompleteFinishCallback != null) {
                        autoCompleteFinishCallback.invoke();
                    }
                } else {
                    slideOffset = width;
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                interactive = false;
            }
        });

        slidingOut = true;
        slideOutAnim.setDuration(300).start();
    }

    public void restartSlideOut() {
        // Does nothing while a slide-out is already underway on a visible view; otherwise stops
        // both show and hide animators so they cannot fight slideOut over translationX.
        if (isSlidingOut()) {
            return;
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }
        slideOut();
    }


    public boolean slideOutAndHide() {
        // Returns false when already hidden or when a hide is already running; this path leaves
        // slidingOut, slideOffset and the finish callback untouched.
        if (getVisibility() == INVISIBLE) {
            return false;
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            return false;
        }

        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }

        hideAnimator = ObjectAnimator.ofFloat(this,
                View.TRANSLATION_X.getName(),
                getTranslationX(),
                getMeasuredWidth()).setDuration(500);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(INVISIBLE);
            }
        });
        hideAnimator.start();
        return true;
    }

    /**
     * Subclasses can return false to fall back to the default touch handling; here dragging is
     * always on.
     */
    public boolean isSwipeEnabled() {
        return true;
    }


    public boolean isSlidingOut() {
        return slidingOut && getVisibility() == VISIBLE;
    }

    public boolean slideInAndShow() {
        if (getVisibility() == VISIBLE) {
            return false;
        }
        if (showAnimator != null && showAnimator.isRunning()) {
            return false;
        }

        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }
        // Made visible before animating, so the view slides in from its measured width to 0
        // instead of appearing only at the end.
        setVisibility(VISIBLE);
        showAnimator = ObjectAnimator.ofFloat(this,
                View.TRANSLATION_X.getName(),
                getMeasuredWidth(),
                0).setDuration(500);
        showAnimator.start();
        return true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(final MotionEvent ev) {
        if (!isSwipeEnabled()) {
            return super.onTouchEvent(ev);
        }

        if (!interactive) {
            return true;
        }
        // Raw screen X is used because event-relative coordinates would shift along with the
        // view's own translation.
        float currentX = ev.getRawX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = currentX;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = currentX - touchStartX;
                float locationX = getTranslationX();
                // A move is applied only if it would not carry the view left of its resting
                // position at 0.
                if (locationX + moveX >= 0) {
                    slideOffset += moveX;
                    movedDistance += Math.abs(moveX);
                    setTranslationX(slideOffset);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Total movement within the touch slop counts as a tap: the click callback runs
                // and the event also goes to the default handler.
                if (movedDistance <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    if (clickCallback != null) {
                        clickCallback.invoke();
                    }
                    movedDistance = 0;
                    return super.onTouchEvent(ev);
                } else {
                    // Half width uses integer division: for a 301 px view the threshold is 150, so
                    // an offset of 150 or more slides out and anything less springs back.
                    if (Math.abs(slideOffset) >= getWidth() / 2) {
                        slideOut();
                    } else {
                        slideIn();
                    }
                }
                break;
            default:
                break;
        }
        touchStartX = currentX;
        return true;
    }

    public void setOnAutoCompleteFinishCallback(ActionCallback autoCompleteFinishCallback) {
        this.autoCompleteFinishCallback = autoCompleteFinishCallback;
    }

    public void setOnClickCallback(ActionCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public BaseSlideTabsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
