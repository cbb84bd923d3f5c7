/*
 * Horizontal scroller that rests at one of two positions, the start or the end, and reports 0 or 1
 * to a callback after each snap. A fling longer than dp_7 and faster than the system fling
 * velocity jumps toward its side. Other drags longer than the touch slop snap to whichever side
 * scrollX is nearer, using a threshold. startHintAnimation repeatedly scrolls right and back; any
 * touch cancels it and runs exitScrollAnimCallback.
 */
package com.minovex.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

import app.callback3.ActionCallback;
import app.callback3.SingleParamCallback;
import ads.util.DeviceHelper;
import app.res.Dimens;
import com.minovex.common.utils.ScreenUtils;

public class SudokuInputScrollView extends HorizontalScrollView {

    private GestureDetector gestureDetector;
    private SingleParamCallback<Integer> scrollPositionCallback;
    /**
     * Zero means unset; the first snap replaces it with half the measured width.
     */
    private int scrollThreshold = 0;

    /**
     * Total absolute horizontal travel of the current gesture, compared with the touch slop on
     * ACTION_UP.
     */
    private float moveDistance;
    private float lastTouchX;
    /**
     * Set on the first touch during a hint animation, so the end listener never restarts it.
     */
    private boolean userTouched = false;
    private int scrollCount = 0;
    private AnimatorSet animatorSet;
    private ActionCallback exitScrollAnimCallback;

    public SudokuInputScrollView(Context context, AttributeSet set) {
        super(context, set);
    }

    public SudokuInputScrollView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    private void scrollToAnimatedValue(ValueAnimator valueAnimator) {
        scrollTo((Integer) valueAnimator.getAnimatedValue(), 0);
    }

    private void scrollToStart() {
        fullScroll(View.FOCUS_LEFT);
        if (scrollPositionCallback != null) {
            scrollPositionCallback.accept(0);
        }
    }

    private void scrollToEnd() {
        fullScroll(View.FOCUS_RIGHT);
        if (scrollPositionCallback != null) {
            scrollPositionCallback.accept(1);
        }
    }

    /**
     * With width 1000 the threshold is 500, so scrollX 620 snaps to the end and 300 snaps to the
     * start.
     */
    private void snapToNearestPage() {
        int nowXPosiotion = getScrollX();
        if (scrollThreshold == 0) {
            scrollThreshold = getMeasuredWidth() / 2;
        }
        if (nowXPosiotion < scrollThreshold) {
            requestScrollToStart();
        } else {
            requestScrollToEnd();
        }
    }

    private void requestScrollToStart() {
        // Posting delays the scroll until the current touch event has finished dispatching.
        post(() -> scrollToStart());
    }

    private void requestScrollToEnd() {
        post(() -> scrollToEnd());
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        int minFlingDistance = 0;
        int minFlingVelocity = 0;

        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (minFlingVelocity == 0) {
                // Initialized on the first fling, when the view's context and resources are
                // available.
                minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
                minFlingDistance = ScreenUtils.dimenToPx(getContext(), Dimens.dp_7);
            }
            if (e1 == null) {
                return false;
            }
            float x1 = e1.getX();
            float x2 = e2.getX();
            // Cleared so the drag travel from this gesture does not carry over into the next one.
            moveDistance = 0;

            // A finger moving right by more than the minimum distance reveals the start; a
            // leftward fling reveals the end.
            if (x2 - x1 > minFlingDistance && Math.abs(velocityX) > minFlingVelocity) {
                requestScrollToStart();
                return true;
            } else if (x1 - x2 > minFlingDistance && Math.abs(velocityX) > minFlingVelocity) {
                requestScrollToEnd();
                return true;
            }

            return false;
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch stops the hint. userTouched is set before cancel so the end listener, which
        // runs during cancel, does not restart the set.
        if (animatorSet != null) {
            userTouched = true;
            animatorSet.cancel();
            animatorSet = null;
            if (exitScrollAnimCallback != null) {
                exitScrollAnimCallback.run();
            }
        }
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), gestureListener);
        }

        // When the detector reports the event as handled, such as a fling it acted on, the drag
        // tracking below is skipped.
        if (gestureDetector.onTouchEvent(ev)) {
            return super.dispatchTouchEvent(ev);
        }

        float x = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
            // ACTION_CANCEL also adds its travel, like a move.
            case MotionEvent.ACTION_CANCEL:
                float distanceX = x - lastTouchX;
                moveDistance += Math.abs(distanceX);
                break;
            case MotionEvent.ACTION_UP:
                // A drag beyond the slop snaps to a side. A shorter one is treated as a tap and
                // dispatched without updating lastTouchX.
                if (moveDistance > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moveDistance = 0;
                    snapToNearestPage();
                } else {
                    moveDistance = 0;
                    return super.dispatchTouchEvent(ev);
                }
                break;
        }

        lastTouchX = x;
        return super.dispatchTouchEvent(ev);
    }

    /**
     * total is the number of hint cycles, or -1 to repeat until touched. The second animator waits
     * 1800 ms, so it starts 500 ms after the 1300 ms first one ends; each cycle also waits the
     * set's 500 ms start delay.
     */
    public void startHintAnimation(int total) {
        int scrollDistance = DeviceHelper.getScreenWidth(getContext());
        ValueAnimator anim1 = ValueAnimator.ofInt(0, scrollDistance).setDuration(1300);
        anim1.addUpdateListener(valueAnimator -> scrollToAnimatedValue(valueAnimator));
        ValueAnimator anim2 = ValueAnimator.ofInt(scrollDistance, 0).setDuration(1300);
        anim2.addUpdateListener(valueAnimator -> scrollToAnimatedValue(valueAnimator));
        anim2.setStartDelay(1800);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(anim1, anim2);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The field is null after a touch cancel, which stops any restart.
                if (SudokuInputScrollView.this.animatorSet != null) {
                    if (total == -1) {
                        if (!userTouched){
                            SudokuInputScrollView.this.animatorSet.start();
                        }
                    } else {
                        scrollCount++;
                        if (scrollCount < total && !userTouched) {
                            SudokuInputScrollView.this.animatorSet.start();
                        }
                    }

                }
            }
        });
        animatorSet.setStartDelay(500);
        animatorSet.start();
    }

    public void pauseAnimation() {
        if (animatorSet != null) {
            animatorSet.pause();
        }
    }


    public void resumeAnimation() {
        if (animatorSet != null) {
            animatorSet.resume();
        }
    }

    public void setExitScrollAnimCallback(ActionCallback exitScrollAnimCallback) {
        this.exitScrollAnimCallback = exitScrollAnimCallback;
    }

    public void setOnScrollPositionSelect(SingleParamCallback<Integer> scrollPositionCallback) {
        this.scrollPositionCallback = scrollPositionCallback;
    }

    /**
     * Overrides the lazily computed half-width threshold used when snapping.
     */
    public void setScrollThreshold(int scrollThreshold) {
        this.scrollThreshold = scrollThreshold;
    }

}
