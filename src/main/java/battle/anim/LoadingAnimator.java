/*
 * Plays a looping loading effect by alternating two Lottie views. Each view has its own 1333 ms
 * animator that moves the Lottie progress and pulses the view's alpha. Each start posts the other
 * side's start 917 ms later on the main thread, so the two overlap by 416 ms and each side
 * restarts every 1834 ms. setViews must run before scheduleStart or cancel, which use the
 * animators it creates.
 */
package battle.anim;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.common.utils.MainThreadUtils;

public class LoadingAnimator {
    private LottieAnimationView leftLottie;
    private LottieAnimationView rightLottie;
    private ObjectAnimator leftAnimator;
    private ObjectAnimator rightAnimator;
    private boolean stopped;
    /**
     * Held as fields so that the same runnable instances are posted each time.
     */
    private final Runnable leftRunnable = this::startLeftAnimator;
    private final Runnable rightRunnable = this::startRightAnimator;

    private ObjectAnimator createAnimator(LottieAnimationView lottieView) {
        // Alpha fades in by 16.7% of the run (about 223 ms), dips to 0.3 at 45.5%, returns to full
        // at 83.3% and fades out at the end.
        PropertyValuesHolder valuesHolder1 = PropertyValuesHolder.ofKeyframe(View.ALPHA,
                Keyframe.ofFloat(0, 0),
                Keyframe.ofFloat(0.167f, 1f),
                Keyframe.ofFloat(0.455f, 0.3f),
                Keyframe.ofFloat(0.833f, 1f),
                Keyframe.ofFloat(1f, 0f));
        // Drives the Lottie progress from start to end over the same 1333 ms.
        PropertyValuesHolder valuesHolder2 = PropertyValuesHolder.ofFloat("progress", 0f, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(lottieView, valuesHolder1, valuesHolder2);
        animator2.setDuration(1333);
        return animator2;
    }

    private void startLeftAnimator() {
        // Returns without rescheduling once stopped, which ends the alternating loop after cancel.
        if (leftLottie == null || stopped) return;
        leftAnimator.start();
        scheduleRightStart();
    }

    private void startRightAnimator() {
        if (rightLottie == null || stopped) return;
        rightAnimator.start();
        scheduleLeftStart();
    }

    private void scheduleLeftStart() {
        MainThreadUtils.postDelayed(leftRunnable, 917);
    }

    private void scheduleRightStart() {
        MainThreadUtils.postDelayed(rightRunnable, 917);
    }

    public void cancel() {
        if (stopped) return;
        leftAnimator.cancel();
        rightAnimator.cancel();
        leftLottie.setVisibility(View.INVISIBLE);
        rightLottie.setVisibility(View.INVISIBLE);
        // Any start already posted now returns early, and a second cancel does nothing.
        stopped = true;
    }

    public void setViews(LottieAnimationView leftView, LottieAnimationView rightView) {
        leftLottie = leftView;
        rightLottie = rightView;
        leftLottie.setAnimation("lottie/battle_start_loading.json");
        rightLottie.setAnimation("lottie/battle_start_loading.json");
        leftAnimator = createAnimator(leftView);
        rightAnimator = createAnimator(rightView);
    }

    public void scheduleStart() {
        MainThreadUtils.postDelayed(leftRunnable, 67);
    }
}
