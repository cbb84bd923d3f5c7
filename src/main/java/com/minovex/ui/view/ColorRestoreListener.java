/*
 * Returns a cell's grid color after animateIceBreak's 100 ms rise: when that rise ends, it starts
 * a second ArgbEvaluator animator over duration ms and stores it as the cell's note animator.
 */
package com.minovex.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

class ColorRestoreListener extends AnimatorListenerAdapter {
    final  CellEffectAnimator outer;
    final  int from;
    final  int to;
    final  int duration;
    final  CellDrawable cell;

    /**
     * Arguments arrive as (to, from) and are stored crosswise, so with animateIceBreak's values,
     * from is the opaque color and to is the transparent one.
     */
    ColorRestoreListener(CellEffectAnimator outer, int to, int from, int duration,
                         CellDrawable cell) {
        this.outer = outer;
        this.from = to;
        this.to = from;
        this.duration = duration;
        this.cell = cell;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        cell.setNoteAnimator(animator);
        animator.setEvaluator(new ArgbEvaluator());
        animator.addUpdateListener(animation1 -> {
            cell.setGridColor((int) animation1.getAnimatedValue());
        });
        animator.start();
    }
}
