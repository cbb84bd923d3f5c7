package app.guide.step;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animation listener for the first Lottie animation.
 * <p>
 * When the first Lottie animation ends, this listener starts the second
 * Lottie animation of the enclosing {@link LottieGuideStep}.
 */
class LottieFirstEndListener extends AnimatorListenerAdapter {

    final LottieGuideStep guideStep;

    LottieFirstEndListener(LottieGuideStep guideStep) {
        this.guideStep = guideStep;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        // Transition to the second Lottie animation
        guideStep.lottieSecond.setAnimation("lottie/guide_lottie_2.json");
        guideStep.lottieSecond.setImageAssetsFolder("lottie/images/");
        // The second listener gets this listener rather than the step, and reaches the step
        // through guideStep. It uses the same image folder as the first animation.
        guideStep.lottieSecond.addAnimatorListener(new LottieSecondEndListener(this));
        guideStep.lottieSecond.playAnimation();
    }
}
