package anim;

import android.view.animation.Interpolator;

/**
 * A pop-in: the scale overshoots by a tenth, then settles at full size.
 */
public class ScaleInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        // Rises linearly to 1.1 at 0.7, then falls linearly back to 1.0 at 1.
        if (input < 0.7f) {
            return input / 0.7f * 1.1f;
        }
        return 1.1f - (input - 0.7f) / 0.3f * 0.1f;
    }
}
