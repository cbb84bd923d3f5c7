package anim;

import android.view.animation.Interpolator;

/**
 * Eases in and out: slow at both ends, fastest in the middle (a smoothstep).
 */
public class EaseInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        // This is 3t² − 2t³: t = 0, 0.5 and 1 give 0, 0.5 and 1.
        return input * input * (3 - 2 * input);
    }
}
