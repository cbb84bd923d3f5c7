/*
 * Animates a bitmap or Lottie composition over a rounded image, using the imageMover helper for
 * movement and drawing. Every instance steps its frames on one shared background thread, and each
 * step schedules the next 20 ms later, about 50 steps a second. startMoving starts the loop only
 * once the helper holds a bitmap. stopMoving cancels the pending step, and resetMove also recycles
 * the helper. onDraw paints the helper's current frame over the base image, and the last five
 * methods are aliases of the others.
 */
package com.minovex.active.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.minovex.ui.view.RoundImageView;

import com.airbnb.lottie.LottieComposition;

public class ActiveAnimationImageView extends RoundImageView {

    private final BouncingImage imageMover = new BouncingImage(this);
    private final Handler moveHandler;
    /**
     * Created on first use and reused by every later instance, so all views share one looper.
     */
    private static HandlerThread sMoveThread;

    /**
     * Synchronized so two views built at the same moment cannot each create and start their own
     * thread.
     */
    private static synchronized Looper obtainMoveLooper() {
        if (sMoveThread == null) {
            sMoveThread = new HandlerThread("image_move");
            sMoveThread.start();
        }
        return sMoveThread.getLooper();
    }

    public ActiveAnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // All instances share one HandlerThread, so frames are stepped off the main thread.
        // That is why the loop repaints with postInvalidate rather than invalidate.
        moveHandler = new Handler(obtainMoveLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Clearing pending steps first keeps at most one step queued, even if startMoving
                // posted one while this one was running.
                obtainHandler(ActiveAnimationImageView.this).removeMessages(1);
                if (msg.what == 1) {
                    advanceFrame();
                    postInvalidate();
                    obtainHandler(ActiveAnimationImageView.this).sendEmptyMessageDelayed(1, 20);
                }
            }
        };
    }

    static Handler obtainHandler(ActiveAnimationImageView view) {
        return view.moveHandler;
    }

    // Only advances once the view has been laid out
    public void advanceFrame() {
        if (getWidth() > 0 && getHeight() > 0) {
            imageMover.update();
        }
    }

    public void stopMoving() {
        moveHandler.removeMessages(1);
    }

    /**
     * The loop is cancelled before recycling so a queued step does not update a helper that has
     * just been released.
     */
    public void resetMove() {
        moveHandler.removeMessages(1);
        imageMover.recycle();
    }

    public void startMoving() {
        // With no bitmap set this returns at once, so setMoveBitmap must come first or the loop
        // never starts.
        if (!imageMover.hasBitmap()) {
            return;
        }
        // Removing first means repeated calls restart one loop instead of queuing parallel ones.
        moveHandler.removeMessages(1);
        moveHandler.sendEmptyMessage(1);
    }

    public void setMoveBitmap(Bitmap resource) {
        imageMover.setBitmap(resource);
    }

    public void setMoveData(LottieComposition data) {
        imageMover.setLottieComposition(data);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawn after super so the moving image sits on top of the rounded base image.
        imageMover.draw(canvas);
    }

    // The home card's names for the same calls.
    public void reset() {
        resetMove();
    }

    public void setCover(Bitmap resource) {
        setMoveBitmap(resource);
    }

    public void setCoverAnimation(LottieComposition composition) {
        setMoveData(composition);
    }

    public void resume() {
        startMoving();
    }

    public void pause() {
        stopMoving();
    }
}
