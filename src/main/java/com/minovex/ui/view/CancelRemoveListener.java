/*
 * On cancel, the listener removes itself from the animator, so later runs of that animator no
 * longer call it.
 */
package com.minovex.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animator cancel removal listener
 */
public class CancelRemoveListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        animation.removeListener(this);
    }
}
