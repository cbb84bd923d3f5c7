/*
 * Animates the level change when the cup's gold value changes: the left cup dips and shrinks away
 * while the right cup flies in small and grows into place. play starts both animation sets
 * together. When the right cup's set ends, the cup starts shimmering, the old level's stars are
 * hidden, the new level's stars are shown empty, and the step callback lets the player continue.
 */
package battle.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.minovex.battle.view.BattleCupView;
import com.minovex.battle.view.BattleStarView;
import com.minovex.common.utils.ScreenUtils;

import app.callback3.ActionCallback;
import app.res.Dimens;

public class CupAnimStep extends BattleStep {
    private final BattleCupView leftCup;
    private final BattleCupView rightCup;
    private final BattleStarView[] hiddenStars;
    private final BattleStarView[] shownStars;

    public CupAnimStep(BattleStarView[] hiddenStars,
                       BattleStarView[] shownStars,
                       BattleCupView leftCup,
                       BattleCupView rightCup) {
        this.leftCup = leftCup;
        this.rightCup = rightCup;
        this.hiddenStars = hiddenStars;
        this.shownStars = shownStars;
    }

    /**
     * The same view swap that the instant swap step performs, run here after the cups finish
     * moving.
     */
    private void resetStars() {
        for (BattleStarView hiddenStar : hiddenStars) {
            hiddenStar.hideStar();
            hiddenStar.setVisibility(View.INVISIBLE);
        }
        for (BattleStarView shownStar : shownStars) {
            shownStar.hideStar();
            shownStar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void play(ActionCallback callback) {
        // dy is the dp_15 dimension in pixels and scales every offset. At 45 px, for example, the
        // left cup drops 45 px, and the right cup starts 45 px to the right and 360 px up (dy ×
        // -8).
        float dy = ScreenUtils.getDimen(leftCup.getContext(), Dimens.dp_15);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(leftCup, "translationY", 0, dy);
        animator1.setDuration(100);
        animator1.setInterpolator(new LinearInterpolator());

        // Pivot at the bottom centre, so the left cup shrinks down onto its base.
        leftCup.setPivotX(leftCup.getMeasuredWidth() * 0.5f);
        leftCup.setPivotY(leftCup.getHeight());
        PropertyValuesHolder scaleX1 = PropertyValuesHolder.ofFloat("scaleX", 1, 0);
        PropertyValuesHolder scaleY1 = PropertyValuesHolder.ofFloat("scaleY", 1, 0);
        PropertyValuesHolder alpha1 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(leftCup, scaleX1, scaleY1, alpha1);
        animator2.setDuration(300);
        animator2.setInterpolator(new LinearInterpolator());
        AnimatorSet set = new AnimatorSet();
        // Drops for 100 ms, then shrinks and fades for 300 ms, 400 ms in all.
        set.playSequentially(animator1, animator2);
        set.start();

        rightCup.setVisibility(View.VISIBLE);
        // A top-centre pivot and a 0.15 start scale make the cup first appear small and faint.
        rightCup.setPivotX(rightCup.getWidth() * 0.5f);
        rightCup.setPivotY(0);
        rightCup.setScaleX(0.15f);
        rightCup.setScaleY(0.15f);
        PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat("alpha", 0.2f, 0.4f);
        PropertyValuesHolder transX2 = PropertyValuesHolder.ofFloat("translationX", dy, 0);
        PropertyValuesHolder transY2 = PropertyValuesHolder.ofFloat("translationY", dy * -8, 0);
        ObjectAnimator animator3 = ObjectAnimator.ofPropertyValuesHolder(rightCup, alpha2, transY2, transX2);
        animator3.setDuration(300);
        animator3.setInterpolator(new LinearInterpolator());

        // Overshoots to 1.2 before settling at 1 over the last 400 ms.
        PropertyValuesHolder scaleX2 = PropertyValuesHolder.ofFloat("scaleX", .15f, 1.2f, 1);
        PropertyValuesHolder scaleY2 = PropertyValuesHolder.ofFloat("scaleY", .15f, 1.2f, 1);
        PropertyValuesHolder alpha3 = PropertyValuesHolder.ofFloat("alpha", 0.4f, 1f);
        ObjectAnimator animator4 = ObjectAnimator.ofPropertyValuesHolder(rightCup, scaleX2, scaleY2, alpha3);
        animator4.setDuration(400);
        animator4.setInterpolator(new LinearInterpolator());

        AnimatorSet set2 = new AnimatorSet();
        // The right cup takes 300 + 400 = 700 ms, longer than the left cup's 400 ms, so its end
        // marks both cups being done.
        set2.playSequentially(animator3, animator4);
        set2.start();

        // Only the end of the right cup's set swaps the stars and advances the player.
        set2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rightCup.startShimmer();
                resetStars();
                if (callback != null) callback.call();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }
}
