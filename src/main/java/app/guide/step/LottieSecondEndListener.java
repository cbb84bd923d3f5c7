package app.guide.step;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Animation listener for the second Lottie animation.
 * <p>
 * When the second Lottie animation ends, this listener shows the tip
 * text and frame view, scaling in the text and fading in the frame.
 */
class LottieSecondEndListener extends AnimatorListenerAdapter {

    private final LottieFirstEndListener firstEndListener;

    LottieSecondEndListener(LottieFirstEndListener firstEndListener) {
        this.firstEndListener = firstEndListener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        // Reveal tip text and frame view
        firstEndListener.guideStep.tipText.setVisibility(View.VISIBLE);
        firstEndListener.guideStep.frameView.setVisibility(View.VISIBLE);

        // Both views were just made visible. The text scales from 0 while the frame's alpha goes
        // from 0 to 1, so neither shows at full size first.
        PropertyValuesHolder scaleXValues = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder scaleYValues = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        ObjectAnimator textAnim = ObjectAnimator.ofPropertyValuesHolder(firstEndListener.guideStep.tipText, scaleXValues, scaleYValues);

        ObjectAnimator frameAnim = ObjectAnimator.ofFloat(firstEndListener.guideStep.frameView, "alpha", 0, 1);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(textAnim, frameAnim);
        // The 400 ms applies to both animators, which run together.
        set.setDuration(400);
        set.start();
    }
}
