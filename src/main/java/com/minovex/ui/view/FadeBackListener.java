/*
 * Second half of animateFadeIn's per-cell blink: when the 100 ms rise ends, it resumes the cell's
 * paused animation if restore is set, then animates the grid color back over duration ms as the
 * cell's note animator, and FadeBackEndListener fixes the final color.
 */
package com.minovex.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

class FadeBackListener extends AnimatorListenerAdapter {
    final CellEffectAnimator outer;
    final  boolean restore;
    final CellDrawable drawable;
    final int from;
    final int to;
    final int duration;

    /**
     * Stored crosswise: with animateFadeIn's arguments, from is opaque and to is transparent, so
     * FadeBackEndListener pins the transparent value.
     */
    FadeBackListener(CellEffectAnimator outer, boolean restore, CellDrawable drawable, int to, int from,
                     int duration) {
        this.outer = outer;
        this.restore = restore;
        this.drawable = drawable;
        this.from = to;
        this.to = from;
        this.duration = duration;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (restore) {
            drawable.resumeAnimation();
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        drawable.setNoteAnimator(animator);
        animator.setEvaluator(new ArgbEvaluator());
        animator.addUpdateListener(animation1 -> {
            drawable.setGridColor((int) animation1.getAnimatedValue());
        });
        animator.addListener(new FadeBackEndListener(this));
        animator.start();
    }
}
