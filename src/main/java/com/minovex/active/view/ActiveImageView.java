/*
 * Hides an image view shortly after it is marked chosen, once a draw happens at the size it had
 * when setChoose was called.
 */
package com.minovex.active.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ActiveImageView extends AppCompatImageView {

    /**
     * Static, so it is shared by every instance; it is the delay in milliseconds before hiding.
     */
    public static int hideDelay = 150;

    private boolean chosen;
    private int targetWidth;
    private int targetHeight;

    public ActiveImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void hide() {
        setVisibility(INVISIBLE);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Every matching draw posts its own hide, so several draws at the target size queue
        // several hide calls.
        if (chosen && getWidth() == targetWidth && getHeight() == targetHeight) {
            postDelayed(this::hide, hideDelay);
        }
        super.onDraw(canvas);
    }

    public void setChoose(boolean b) {
        chosen = b;
        // The size is captured at call time, so the hide waits until the view is drawn at that
        // same size again.
        targetWidth = getWidth();
        targetHeight = getHeight();
    }
}
