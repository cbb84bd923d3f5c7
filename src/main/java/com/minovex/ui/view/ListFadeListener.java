/*
 * Return phase of animateFadeOut's group blink: after the 200 ms rise, it resumes the cells'
 * paused animations when restore is set. Then one 700 ms animator gives all cells the same color
 * and redraws the board through the first cell's view, and ListFadeEndListener fixes the end
 * color.
 */
package com.minovex.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import java.util.List;

class ListFadeListener extends AnimatorListenerAdapter {
    final  CellEffectAnimator outer;
    final  boolean restore;
    final  List cells;
    final  int from;
    final  int to;

    /**
     * Stored crosswise: with animateFadeOut's arguments, from is the opaque color and to is the
     * transparent one.
     */
    ListFadeListener(CellEffectAnimator outer, boolean restore, List cells, int to, int from) {
        this.outer = outer;
        this.restore = restore;
        this.cells = cells;
        this.from = to;
        this.to = from;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (restore) {
            for (CellDrawable drawable : (List<CellDrawable>) cells) {
                drawable.resumeAnimation();
            }
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.setDuration(700);
        valueAnimator.setEvaluator(new ArgbEvaluator());
        valueAnimator.addUpdateListener(animation1 -> {
            for (CellDrawable drawable : (List<CellDrawable>) cells) {
                drawable.setGridColor((int) animation1.getAnimatedValue());
            }
            ((CellDrawable) cells.get(0)).getSudokuView().invalidate();
        });
        valueAnimator.addListener(new ListFadeEndListener(this));
        valueAnimator.start();
    }
}
