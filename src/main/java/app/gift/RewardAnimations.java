/*
 * Builds the property animators for a gift-pick reward sequence. They cover a chosen box flying to
 * a slot, a box that pulses, hops and fades, a glow that grows and blinks, and an item icon that
 * bounces in, plus a looping wobble and a rotate-back. Most factories return unstarted animators
 * whose start delays are tuned against each other, so createRevealAnimation can start them all at
 * once and let the delays alone set the order. Many use OvershootInterpolator, so values briefly
 * run past their end point before settling. Callers start and cancel what they get back.
 */
package app.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.res.Dimens;

import com.minovex.common.utils.ScreenUtils;

import android.view.animation.OvershootInterpolator;

import java.util.ArrayList;
import java.util.List;

public class RewardAnimations {
    /**
     * The property is looked up by name, so propertyName must match a float setter on the target,
     * such as "alpha" for setAlpha; the value goes from one float to the other with overshoot.
     */
    private static ObjectAnimator createFloatAnimator(
        View target,
        String propertyName,
        float from,
        float to,
        long duration
    ) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(
            target,
            propertyName,
            from,
            to
        );
        animator.setDuration(duration);
        animator.setInterpolator(new OvershootInterpolator());
        return animator;
    }

    /**
     * Runs alpha from 1 to 0 over 140 ms after the given delay in milliseconds; with overshoot the
     * interpolated value briefly passes 0 before settling.
     */
    public static ObjectAnimator createFadeOut(ImageView target, int delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(
            target,
            View.ALPHA,
            1,
            0
        );
        animator.setStartDelay(delay);
        animator.setDuration(140);
        animator.setInterpolator(new OvershootInterpolator());
        return animator;
    }

    /**
     * Slides the view so its left edge ends at targetX in window coordinates, dipping 25dp down
     * and back and growing from 70% to full size. Example: a view at window x 300 with targetX 180
     * gets translationX from 0 to -120. The offset is taken from the current window position, so
     * it assumes the view has no horizontal translation yet.
     */
    public static AnimatorSet createFlyToSlot(
        Context context,
        ImageView view,
        int targetX
    ) {
        AnimatorSet set = new AnimatorSet();
        int[] position = new int[2];
        view.getLocationInWindow(position);
        // translationY runs 0, dy, 0, so the view sinks by this many pixels and comes back up
        // within the same run.
        int dy = ScreenUtils.dimenToPx(context, Dimens.dp_25);

        PropertyValuesHolder transY = PropertyValuesHolder.ofFloat(
            View.TRANSLATION_Y, 0, dy, 0
        );
        PropertyValuesHolder transX = PropertyValuesHolder.ofFloat(
            View.TRANSLATION_X, 0, targetX - position[0]
        );
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(
            View.SCALE_X, 0.7F, 1F
        );
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(
            View.SCALE_Y, 0.7F, 1F
        );

        Animator posAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view, transX, transY
        );
        // Pivot near the bottom once the item has landed in the slot
        posAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Example: a 100 by 100 view pivots at (50, 91), so later scaling is anchored near
                // its bottom edge instead of its center.
                view.setPivotX(view.getWidth() / 2F);
                view.setPivotY(view.getHeight() * 0.91F);
            }
        });

        Animator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            scaleX,
            scaleY
        );
        set.playTogether(posAnimator, scaleAnimator);
        // The set's duration overrides both children, so movement and scaling run the same 240 ms
        // and finish together.
        set.setDuration(240);
        return set;
    }

    /**
     * Squash and stretch in three back-to-back steps, 500 ms in all. First X grows to 1.12 while Y
     * shrinks to 0.8, then they swap to 0.85 and 1.16, then both return to 1. Each step starts at
     * the previous step's end values, so the scale never jumps.
     */
    private static AnimatorSet createPulse(ImageView target) {
        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        animators.add(createScaleAnimator(
            target,
            1,
            1.12F,
            1,
            0.8F,
            200
        ));
        animators.add(createScaleAnimator(
            target,
            1.12F,
            0.85F,
            0.8F,
            1.16F,
            150
        ));
        animators.add(
            createScaleAnimator(
                target,
                0.85F,
                1,
                1.16F,
                1,
                150
            )
        );
        set.playSequentially(animators);
        return set;
    }

    /**
     * Keyframes put the peak, 40dp up (negative translationY), at 60% of the 300 ms run, so 180 ms
     * in, and return to 0. The 260 ms delay lets the hop begin while the pulse is still running.
     */
    private static ObjectAnimator createBounceUp(Context context, ImageView target) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofKeyframe(
                View.TRANSLATION_Y,
                Keyframe.ofFloat(0, 0),
                Keyframe.ofFloat(
                    0.6F,
                    -ScreenUtils.dimenToPx(context, Dimens.dp_40)
                ),
                Keyframe.ofFloat(1, 0)
            )
        );
        animator.setDuration(300);
        animator.setStartDelay(260);
        return animator;
    }

    /**
     * Alpha goes 0 to 1 in 140 ms, is held at 1 for 130 ms by a 1-to-1 step that only fills time,
     * then falls to 0 in 130 ms. The whole 400 ms flash starts 560 ms after its parent.
     */
    private static AnimatorSet createBlink(ImageView target) {
        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        animators.add(
            createFloatAnimator(
                target,
                View.ALPHA.getName(),
                0,
                1,
                140
            )
        );
        animators.add(
            createFloatAnimator(
                target,
                View.ALPHA.getName(),
                1,
                1,
                130
            )
        );
        animators.add(
            createFloatAnimator(
                target,
                View.ALPHA.getName(),
                1,
                0,
                130
            )
        );
        set.playSequentially(animators);
        set.setStartDelay(560);
        return set;
    }

    /**
     * A 160 ms fade starting at 1200 ms; it is the last step of the reveal to begin.
     */
    private static ObjectAnimator createFadeInDelayed(ImageView target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(
            target,
            View.ALPHA,
            0,
            1
        );
        animator.setStartDelay(1200);
        animator.setDuration(160);
        animator.setInterpolator(new OvershootInterpolator());
        return animator;
    }

    /**
     * Grows to 1.4 times over 400 ms from 560 ms, the same moment the box starts fading and the
     * glow starts blinking.
     */
    private static ObjectAnimator createScaleUp(ImageView target) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1, 1.4F),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, 1.4F)
        );
        animator.setStartDelay(560);
        animator.setDuration(400);
        animator.setInterpolator(new OvershootInterpolator());
        return animator;
    }

    /**
     * All eight animators start together, so the order comes only from their own delays. The flip
     * icon pulses (0 to 500 ms), hops (260 to 560 ms) and fades (560 to 700 ms), with pulse and
     * hop on different properties. The behind icon grows and blinks from 560 to 960 ms. The front
     * icon fades in from 840 ms and bounces from 920 ms, and the inner icon fades in from 1200 ms.
     * The set ends with the bounce at 1640 ms, plus any delay the caller sets on it.
     */
    public static AnimatorSet createRevealAnimation(
        Context context,
        ImageView flipIcon,
        ImageView behindIcon,
        ImageView frontIcon,
        ImageView innerIcon
    ) {
        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        animators.add(createPulse(flipIcon));
        animators.add(createBounceUp(context, flipIcon));
        animators.add(createFadeOut(flipIcon, 560));
        animators.add(createScaleUp(behindIcon));
        animators.add(createBlink(behindIcon));
        animators.add(createBounceSequence(frontIcon));
        animators.add(createFadeIn(frontIcon));
        animators.add(createFadeInDelayed(innerIcon));
        set.playTogether(animators);
        return set;
    }

    /**
     * Fades in over 360 ms starting at 840 ms, just before the bounce sequence on the same view
     * begins.
     */
    private static ObjectAnimator createFadeIn(ImageView target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(
            target,
            View.ALPHA,
            0,
            1
        );
        animator.setStartDelay(840);
        animator.setDuration(360);
        animator.setInterpolator(new OvershootInterpolator());
        return animator;
    }

    /**
     * Scale settles through 0.75, 1.14, 0.94, 1.06, 0.97 and 1, each swing smaller than the last.
     * The steps take 720 ms in all after a 920 ms delay, and X and Y move together so the shape is
     * kept.
     */
    private static AnimatorSet createBounceSequence(ImageView target) {
        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        animators.add(createScaleAnimator(
            target,
            0.75F,
            1.14F,
            0.75F,
            1.14F,
            280
        ));

        animators.add(createScaleAnimator(
            target,
            1.14F,
            0.94F,
            1.14F,
            0.94F,
            120
        ));
        animators.add(createScaleAnimator(
            target,
            0.94F,
            1.06F,
            0.94F,
            1.06F,
            120
        ));
        animators.add(createScaleAnimator(
            target,
            1.06F,
            0.97F,
            1.06F,
            0.97F,
            120
        ));
        animators.add(createScaleAnimator(
            target,
            0.97F,
            1F,
            0.97F,
            1F,
            80
        ));
        set.playSequentially(animators);
        set.setStartDelay(920);
        return set;
    }

    /**
     * X and Y get separate ranges so one axis can squash while the other stretches, as in the
     * pulse.
     */
    private static ObjectAnimator createScaleAnimator(
        View target,
        float scaleXFrom,
        float scaleXTo,
        float scaleYFrom,
        float scaleYTo,
        long duration
    ) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofFloat(View.SCALE_X, scaleXFrom, scaleXTo),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleYFrom, scaleYTo)
        );
        animator.setDuration(duration);
        animator.setInterpolator(new OvershootInterpolator());
        return animator;
    }

    /**
     * Rocks the view to -8 and +8 degrees twice over 1100 ms. The end listener starts it again on
     * every end, and cancel() also fires onAnimationEnd, so stopping the loop needs
     * removeAllListeners before cancel.
     */
    public static ValueAnimator createWobble(ImageView target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(
            target,
            View.ROTATION,
            new float[] {0, -8F, 8F, -8F, 8F, 0}
        );
        animator.setDuration(1100);
        // Restarts itself after a short pause, so the wobble loops
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The delay is set only after the first run, so the first wobble starts at once
                // and later ones wait 400 ms.
                animator.setStartDelay(400);
                animator.start();
            }
        });
        animator.setInterpolator(new OvershootInterpolator());
        return animator;
    }

    /**
     * Turns the view from its current angle back to 0 at 20 ms per degree (160 ms per 8 degrees).
     * Example: a box caught at -6 degrees returns in 120 ms. It returns null when the rotation is
     * exactly 0, so callers must check and go straight to the next step.
     */
    public static ObjectAnimator createRotateBack(ImageView target) {
        float sign = target.getRotation();
        if (sign == 0) {
            return null;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(
            target,
            View.ROTATION,
            sign,
            0
        );
        animator.setDuration((long) (Math.abs(sign) * 160 / 8F));
        return animator;
    }
}
