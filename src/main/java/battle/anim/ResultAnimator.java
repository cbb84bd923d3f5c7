/*
 * Runs a one-shot result reveal on the views supplied by bind. One text is swapped for another,
 * the badge and its glow fade out while a replacement image fades in, and a star image fades. A
 * cover image and its text fade in, and two result texts appear shortly after start. bind stores
 * the views and sets their starting alpha and visibility; it must come before start, which builds
 * the animators and plays them together.
 */
package battle.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovex.common.utils.MainThreadUtils;

import java.util.ArrayList;
import java.util.List;

import anim.EaseInterpolator;

public class ResultAnimator {
    private List<Animator> animators;
    private TextView firstText;
    private TextView secondText;
    private ImageView badgeImage;
    private ImageView badgeGlow;
    private ImageView starImage;
    private ImageView fadeImage;
    private ImageView coverImage;
    private TextView coverText;
    private TextView resultTextA;
    private TextView resultTextB;
    /**
     * Posted 183 ms after start to make both result texts visible.
     */
    private final Runnable showRunnable = this::showResultText;

    private EaseInterpolator interpolator;
    private final AnimatorSet animatorSet;

    public ResultAnimator() {
        animatorSet = new AnimatorSet();
    }

    private void buildIconAnimators() {

        // Runs from 1 to 0 over the default ValueAnimator duration, and updateIcons maps each
        // value onto three views.
        ValueAnimator iconFade = ValueAnimator.ofFloat(1f, 0f);
        iconFade.setStartDelay(116);
        iconFade.setStartDelay(100);
        iconFade.addUpdateListener(this::updateIcons);

        animators.add(iconFade);

        // Fades the star image from 0.7 to fully transparent.
        ObjectAnimator startFade = ObjectAnimator.ofFloat(starImage, View.ALPHA.getName(), 0.7f, 0f);
        startFade.setStartDelay(116);
        startFade.setStartDelay(167);
        animators.add(startFade);
    }

    private void buildCoverAnimators() {
        ValueAnimator coverAppear = ValueAnimator.ofFloat(0f, 1f);
        coverAppear.setStartDelay(116);
        coverAppear.setStartDelay(167);
        coverAppear.addUpdateListener(this::updateCover);
        animators.add(coverAppear);
    }

    private void buildTextAnimators() {
        // Fades secondText out over 100 ms. When it ends, the listener below fades firstText in,
        // so the two texts never show at full opacity together.
        ObjectAnimator firstDisappear = ObjectAnimator.ofFloat(secondText, View.ALPHA.getName(), 1f, 0f);
        firstDisappear.setDuration(100);
        firstDisappear.setInterpolator(interpolator);
        ObjectAnimator secondAppear = ObjectAnimator.ofFloat(firstText, View.ALPHA.getName(), 0f, 1f);
        secondAppear.setDuration(100);
        secondAppear.setInterpolator(interpolator);
        firstDisappear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                secondAppear.start();
            }
        });
        // Only the fade-out joins the set; the listener starts the fade-in, not the set.
        animators.add(firstDisappear);
    }


    private void updateIcons(ValueAnimator animation) {
        float factor = (float) animation.getAnimatedValue();
        badgeImage.setAlpha(factor);
        badgeGlow.setAlpha(factor);
        // Cross-fade: at factor 0.25, the badge and glow sit at 0.25 while fadeImage is at 0.75.
        fadeImage.setAlpha(1 - factor);
    }

    private void updateCover(ValueAnimator animation) {
        float factor = (float) animation.getAnimatedValue();
        coverImage.setAlpha(factor);
        coverText.setAlpha(factor);
    }

    private void showResultText() {
        resultTextA.setVisibility(View.VISIBLE);
        resultTextB.setVisibility(View.VISIBLE);
    }

    public void bind(TextView firstText, TextView secondText, ImageView badgeImage,
                     ImageView badgeGlow, ImageView starImage, ImageView fadeImage,
                     ImageView coverImage, TextView coverText, TextView resultTextA, TextView resultTextB) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.badgeImage = badgeImage;
        this.badgeGlow = badgeGlow;
        this.starImage = starImage;
        this.fadeImage = fadeImage;
        this.coverImage = coverImage;
        this.coverText = coverText;
        this.resultTextA = resultTextA;
        this.resultTextB = resultTextB;

        // Starts transparent so that the text swap can fade it in.
        firstText.setAlpha(0);

        fadeImage.setAlpha(0);
        coverImage.setAlpha(0);
        coverText.setAlpha(0);
        // INVISIBLE keeps their layout space until showRunnable reveals them.
        resultTextA.setVisibility(View.INVISIBLE);
        resultTextB.setVisibility(View.INVISIBLE);
        // Used only by the text swap animators; the icon and cover animators keep the default
        // interpolator.
        interpolator = new EaseInterpolator();
    }

    public void start() {
        // A fresh list on each call, filled with animators bound to the views stored by bind.
        animators = new ArrayList<>();
        buildTextAnimators();
        buildIconAnimators();
        buildCoverAnimators();
        MainThreadUtils.postDelayed(showRunnable, 183);
        // Every listed animator starts together.
        animatorSet.playTogether(animators);
        animatorSet.start();
    }
}
