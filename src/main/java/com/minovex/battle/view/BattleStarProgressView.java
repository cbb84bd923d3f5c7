/*
 * Inflates the star-award layout and drives its parts: a progress bar with a numeric label, star
 * and ticket icons, and a radial light effect. Callers set the maximum with setProgressMax, then
 * either set progress directly or call animateProgress. animateProgress's per-frame listener moves
 * the bar and rewrites the label. loadIcons fetches the icons through Glide, and
 * startLightAnimation and stopLightAnimation run and cancel the light effect.
 */
package com.minovex.battle.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback3.ActionCallback;
import app.res.AttributeIds;
import app.res.Dimens;
import app.res.DrawableRes2;
import app.res.LayoutRes2;
import app.res.ViewIds;
import app.theme.ThemeManager;

import com.bumptech.glide.Glide;
import com.minovex.App;
import com.minovex.animator.ValueUpdateAnimateView;
import com.minovex.common.utils.ColorUtils;
import com.minovex.common.utils.ScreenUtils;
import ui.radial.RadialLayout;
import com.minovex.ui.view.MinovexProgressView;
import com.minovex.ui.view.MinovexTextView;

import java.util.Locale;

public class BattleStarProgressView extends ConstraintLayout {

    private final MinovexProgressView progressView;
    private final MinovexTextView descView;
    private final ImageView starIcon;
    private final ValueUpdateAnimateView awardBgLight;
    private final ImageView ticketIcon;
    /**
     * Total shown in the label; it stays 0 until setProgressMax is called.
     */
    private float maxProgress;
    private ValueAnimator progressAnimator;
    /**
     * White at alpha 102 fading to alpha 0, passed to the radial light; built once in the
     * constructor from the theme's white.
     */
    private final int[] gradientColors;

    public BattleStarProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void onProgressUpdate(ValueAnimator a) {
        float val = (float) a.getAnimatedValue();
        setProgress(val);
        // The label shows the truncated value: with maxProgress 10 and val 3.7, it reads 3/10 in
        // left-to-right locales.
        updateDescText((int) maxProgress,(int)val);
        progressView.invalidate();
    }

    public ValueUpdateAnimateView getAwardBgLight() {
        return awardBgLight;
    }

    /**
     * Only a running animator is cancelled; ValueAnimator.isRunning is false while the start delay
     * is still pending.
     */
    public void cancelAnimation() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
    }

    public void loadIcons() {
        Glide.with(getContext()).load(DrawableRes2.battle_level_star).into(starIcon);
        Glide.with(getContext()).load(DrawableRes2.ic_battle_ticket).into(ticketIcon);
    }

    /**
     * Replaces progressAnimator on each call. The callback runs from onAnimationEnd, which Android
     * also calls after a cancel, so cancelAnimation still triggers it.
     */
    public void animateProgress(int start, int end, ActionCallback callback) {
        progressAnimator = ValueAnimator.ofFloat(start,end);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addUpdateListener(this::onProgressUpdate);

        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.invoke();
                }
            }
        });
        // Waits 352 ms, then eases over 832 ms with deceleration.
        progressAnimator.setStartDelay(352);
        progressAnimator.setDuration(832);
        progressAnimator.start();
    }

    /**
     * As called from onProgressUpdate, the first argument is the total and the second the current
     * value; right-to-left locales print them in swapped order.
     */
    public void updateDescText(int end, int start) {
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL) {
            descView.setText(String.format(Locale.getDefault(), "%d/%d", end, start));
        } else {
            descView.setText(String.format(Locale.getDefault(), "%d/%d", start, end));
        }
    }

    public BattleStarProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), LayoutRes2.layout_star_award,this);
        progressView = findViewById(ViewIds.starProgress);
        descView = findViewById(ViewIds.starProgressDescTv);
        starIcon = findViewById(ViewIds.awardStarIconIv);
        awardBgLight = findViewById(ViewIds.awardBgLight);
        ticketIcon = findViewById(ViewIds.ticketIv);
        int white = ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1);
        gradientColors = new int[]{ColorUtils.withAlpha(white, 102),ColorUtils.withAlpha(white, 0)};
    }

    public void startLightAnimation() {
        // Passes half the light view's width and height, which are 0 before layout, so call this
        // after the view is measured.
        awardBgLight.start(
                new RadialLayout(
                        awardBgLight.getWidth()/2,
                        awardBgLight.getHeight()/2,
                        ScreenUtils.dimenToPx(App.getAppContext(), Dimens.dp_20),
                        gradientColors,
                        15f,
                        12,
                        4000,
                        true,
                        0
                ));
    }

    public void stopLightAnimation() {
        awardBgLight.cancel();
    }

    /**
     * Unlike setProgressWithInvalidate, this doesn't invalidate the bar.
     */
    public void setProgress(float value) {
        progressView.setProgress(value);
    }

    /**
     * Call before animateProgress so the label has a nonzero total.
     */
    public void setProgressMax(float max) {
        this.maxProgress = max;
        progressView.setProgressMax(max);
    }

    public void setProgressWithInvalidate(float value) {
        progressView.setProgress(value);
        progressView.invalidate();
    }
}
