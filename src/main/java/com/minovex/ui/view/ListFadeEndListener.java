/*
 * Sets every cell in a ListFadeListener's list to that listener's end color when the 700 ms return
 * ends, including on cancel, so no cell is left mid-blend.
 */
package com.minovex.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.List;

class ListFadeEndListener extends AnimatorListenerAdapter{
    final ListFadeListener outer;

    ListFadeEndListener(ListFadeListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        for (CellDrawable drawable : (List<CellDrawable>) outer.cells) {
            drawable.setGridColor(outer.to);
        }
    }
}
