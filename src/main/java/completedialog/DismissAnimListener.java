/*
 * Finishes the completion dialog's dismissal in three timed steps, starting when the close fade
 * set starts. It moves and shrinks the photo frame onto the view that opened the dialog, hides the
 * dialog, pulses that view, and then runs the dismiss callback and stops the star rotations and
 * the radial glow. All the views and the star set are captured from the helper at close time.
 */
package completedialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.minovex.animator.ValueUpdateAnimateView;

import app.callback3.ActionCallback;

class DismissAnimListener extends AnimatorListenerAdapter {
    final View clickedView;
    final ViewGroup photoFrame;
    final View dialogView;
    final ValueUpdateAnimateView imgAmplify;
    final ActionCallback dismissCallback;
    /**
     * This is the same set the helper fills with the endless star rotations. It is kept so they
     * can be cancelled once the dialog is gone.
     */
    final AnimatorSet starAnimSet;

    DismissAnimListener(View clickedView, ViewGroup photoFrame, View dialogView, ActionCallback dismissCallback,
                        AnimatorSet set, ValueUpdateAnimateView imgAmplify) {
        this.clickedView = clickedView;
        this.photoFrame = photoFrame;
        this.dialogView = dialogView;
        this.dismissCallback = dismissCallback;
        starAnimSet = set;
        this.imgAmplify = imgAmplify;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Both positions are read at the start of the animation, so any layout change after this
        // point is not tracked.
        int[] location = new int[2];
        clickedView.getLocationOnScreen(location);
        int[] photoArr = new int[2];
        photoFrame.getLocationOnScreen(photoArr);
        AnimatorSet buttonAnimSet = new AnimatorSet();

        // The frame's target top-left is placed so that its centre sits on the clicked view's
        // centre. For example, a view at x = 100, 80 wide, with a 600-wide frame at x = 240 gives
        // 100 - 300 + 40 = -160. The translation target is then -160 - 240 = -400, which puts the
        // frame centre at 140, the view's centre.
        float clickedViewX = location[0] - photoFrame.getWidth() / 2f + clickedView.getWidth() / 2f;
        float clickedViewY = location[1] - photoFrame.getHeight() / 2f + clickedView.getHeight() / 2f;
        Animator scaleAnimX = ObjectAnimator.ofFloat(photoFrame, "translationX",
                photoFrame.getTranslationX(), clickedViewX - photoArr[0]);
        scaleAnimX.setInterpolator(new AccelerateInterpolator());
        Animator scaleAnimY = ObjectAnimator.ofFloat(photoFrame, "translationY",
                photoFrame.getTranslationY(), clickedViewY - photoArr[1]);
        scaleAnimY.setInterpolator(new AccelerateInterpolator());

        // Scaling uses the view's pivot, by default its centre, so shrinking to 4% keeps the
        // centre on the target computed above.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(photoFrame, "scaleX", 1.0f, 0.04f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(photoFrame, "scaleY", 1.0f, 0.04f);

        buttonAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The dialog is hidden only after the one-second flight, so the shrinking photo
                // stays visible until it reaches the clicked view.
                dialogView.setVisibility(View.GONE);

                AnimatorSet setAnimSet = new AnimatorSet();
                ObjectAnimator wxAnimHide = ObjectAnimator.ofFloat(clickedView, "scaleX", 1.0f, 1.5f, 1.0f);
                ObjectAnimator wyAnimHide = ObjectAnimator.ofFloat(clickedView, "scaleY", 1.0f, 1.5f, 1.0f);
                setAnimSet.playTogether(wxAnimHide, wyAnimHide);
                setAnimSet.setDuration(300);
                setAnimSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The callback runs before the star and glow animations are cancelled.
                        if (dismissCallback != null) {
                            dismissCallback.call();
                        }
                        starAnimSet.cancel();
                        imgAmplify.cancel();
                    }
                });
                setAnimSet.start();
            }
        });

        buttonAnimSet.playTogether(scaleAnimX, scaleAnimY, scaleX, scaleY);
        buttonAnimSet.setDuration(1000);
        buttonAnimSet.start();
    }
}
