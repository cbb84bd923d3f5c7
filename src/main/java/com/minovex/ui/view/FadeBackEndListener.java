/*
 * Pins a cell's grid color to its FadeBackListener's end color when the return animation ends,
 * including when it is cancelled early.
 */
package com.minovex.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FadeBackEndListener extends AnimatorListenerAdapter {
    final FadeBackListener outer;

    FadeBackEndListener(FadeBackListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        outer.drawable.setGridColor(outer.to);
    }
}
