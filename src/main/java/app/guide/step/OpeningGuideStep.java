/*
 * First step of the guide. The board shows only the block from (3,3) to (5,5) and the lines from
 * (4,0) to (4,8) and (0,7) to (8,7), with no selection, peer state on and the number input hidden.
 * show() gives scaleView a themed rounded background and grows it from its top-left corner over
 * 400 ms. It then fades fadeView in over 300 ms and binds fadeView's click to onStepComplete.
 * hide() clears the tooltip, step state and selection on the guide view.
 */
package app.guide.step;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.res.AttributeIds;
import app.res.Dimens;
import app.theme.ThemeManager;

import com.minovex.common.utils.ScreenUtils;
import com.minovex.guide.view.GuideSudokuView;
import com.minovex.ui.view.SudokuInputLayout3;

import java.util.ArrayList;

import app.guide.model.AbTestTask;
import app.guide.model.CellArea;

/**
 * Opening guide animation.
 * <p>
 * Scales in a rounded rectangle, then fades in {@code fadeView}.
 * Tapping {@code fadeView} advances to the next step.
 */
public class OpeningGuideStep extends GuideStep {

    /**
     * Made visible only when its fade starts. Clicking it completes the step.
     */
    private final View fadeView;
    /**
     * Gets a rounded background on each show() and is scaled in.
     */
    private final View scaleView;

    public OpeningGuideStep(AbTestTask callback,
                            GuideSudokuView guideView,
                            SudokuInputLayout3 inputLayout,
                            View scaleView,
                            View fadeView) {
        this.callback = callback;
        this.guideView = guideView;
        this.inputLayout = inputLayout;
        this.scaleView = scaleView;
        this.fadeView = fadeView;

        // The same three areas that KillerIntroGuideStep later uses as peer areas.
        this.showAreas = new ArrayList<>(1);
        this.showAreas.add(new CellArea(3, 3, 5, 5));
        this.showAreas.add(new CellArea(4, 0, 4, 8));
        this.showAreas.add(new CellArea(0, 7, 8, 7));
        
        canSelectAreas = new ArrayList<>(1);
        // All four bounds are -1, the value this package passes to selectCell to clear a
        // selection.
        canSelectAreas.add(new CellArea(-1,-1,-1,-1));
    }

    /**
     * Each click on fadeView calls onStepComplete once.
     */
    private void onTargetClicked(View v) {
        callback.onStepComplete();
    }

    @Override
    public void show() {
        guideView.setShowAreas(showAreas);
        // This class never assigns highlightAreas, so the inherited field is passed as it stands,
        // null.
        guideView.setHighlightAreas(highlightAreas);
        guideView.setCanSelectAreas(canSelectAreas);
        guideView.selectCell(-1, -1);
        // The only step here that passes true. The later steps pass false.
        guideView.setAllPeerState(true);
        guideView.invalidate();

        inputLayout.setVisibility(View.INVISIBLE);

        // Animated expanding rectangle
        do {
            // Scale-up animation on the scaleView rectangle
            scaleView.setScaleX(0);
            scaleView.setScaleY(0);
            // A zero pivot makes the view grow out of its top-left corner instead of its center.
            scaleView.setPivotX(0);
            scaleView.setPivotY(0);
            scaleView.setVisibility(View.VISIBLE);

            // Set rounded rectangle background on the scale view
            GradientDrawable shape = new GradientDrawable();
            // The 2 dp corner radius is converted to pixels, and the colour comes from the theme's
            // primaryColor01 attribute, as in KillerIntroGuideStep.
            shape.setCornerRadius(ScreenUtils.dimenToPx(scaleView.getContext(), Dimens.dp_2));
            shape.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor01));
            scaleView.setBackground(shape);

            PropertyValuesHolder scaleXValues = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
            PropertyValuesHolder scaleYValues = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
            ObjectAnimator scaleViewAnim = ObjectAnimator.ofPropertyValuesHolder(scaleView, scaleXValues, scaleYValues);
            // The scale phase lasts 400 ms. The fade that follows adds 300 ms, so the whole
            // opening takes 700 ms.
            scaleViewAnim.setDuration(400);

            // Sequential fade-in of the fade view after scale completes
            ObjectAnimator textAnim = ObjectAnimator.ofFloat(fadeView, "alpha", 0, 1);
            // fadeView turns visible only when its fade starts, after the scale finishes, with its
            // alpha already at 0.
            textAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    fadeView.setVisibility(View.VISIBLE);
                }
            });
            textAnim.setDuration(300);

            // Chain: scale first, then fade
            AnimatorSet set = new AnimatorSet();
            // Sequential play: the fade starts only once the scale animation has ended.
            set.playSequentially(scaleViewAnim, textAnim);
            set.start();
        } while (false);

        // Tap to advance
        fadeView.setOnClickListener(OpeningGuideStep.this::onTargetClicked);
    }

    @Override
    public void hide() {
        // Resets only the guide view. scaleView and fadeView keep their state.
        if (guideView != null) {
            guideView.clearPendingTooltip();
            guideView.resetStepState();
            guideView.selectCell(-1, -1);
        }
    }
}
