/*
 * Ends a cell's ice effect when its 300 ms Lottie animator finishes or is cancelled: the icon is
 * removed and the cell's ice step refreshed.
 */
package com.minovex.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class IceEndListener extends AnimatorListenerAdapter {
    final  CellEffectAnimator outer;
    final  CellDrawable cell;

    IceEndListener(CellEffectAnimator outer, CellDrawable cell) {
        this.outer = outer;
        this.cell = cell;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        cell.setIcon(null);
        cell.refreshIceStep();
    }
}
