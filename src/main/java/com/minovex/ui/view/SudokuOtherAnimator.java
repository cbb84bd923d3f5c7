package com.minovex.ui.view;

import android.view.View;

/**
 * The board's slogan: the text pops up over the board, stays a moment and fades, then the
 * callback hears it is complete.
 */
public class SudokuOtherAnimator {
    public void animate(View slogan, SudokuBoardView.AnimationCallback callback) {
        // With no slogan the callback still hears onComplete, but onStart is never called.
        if (slogan == null) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        slogan.setVisibility(View.VISIBLE);
        slogan.setAlpha(0f);
        slogan.setScaleX(0.5f);
        slogan.setScaleY(0.5f);
        if (callback != null) {
            callback.onStart();
        }
        // The run takes about 1.5 s: a 300 ms pop-in, a 600 ms hold and a 300 ms fade. GONE is set
        // before onComplete.
        slogan.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300).withEndAction(() ->
                slogan.animate().alpha(0f).setStartDelay(600).setDuration(300).withEndAction(() -> {
                    slogan.setVisibility(View.GONE);
                    if (callback != null) {
                        callback.onComplete();
                    }
                }));
    }
}
