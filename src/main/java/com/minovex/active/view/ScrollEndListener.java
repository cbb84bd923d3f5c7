/*
 * When the scroll animation ends, releases the shade on the layout's first shaded page and turns
 * touch back on in the scroll view that was frozen during the scroll.
 */
package com.minovex.active.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

// 滚动结束监听
class ScrollEndListener extends AnimatorListenerAdapter {
    final TripLinearLayout linearLayout;
    final TripScrollView scrollView;

    ScrollEndListener(TripLinearLayout linearLayout, TripScrollView scrollView) {
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        linearLayout.lockFrame();
        scrollView.setEnableTouch(true);
    }
}
