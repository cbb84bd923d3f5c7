/*
 * Killer-sudoku tip step: it shows the whole board with no selection and no peer state, hides the
 * number input, and shows a tip text and an action view. show() sets the tip's text and pixel
 * size, then scales it from nothing to full size from its top-left corner, and binds the action
 * view's click to onStepComplete. hide() clears the tooltip, step state and selection on the guide
 * view.
 */
package app.guide.step;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.Dimens;
import app.res.StringIds;

import com.minovex.common.utils.ScreenUtils;
import com.minovex.guide.view.GuideSudokuView;
import com.minovex.ui.view.SudokuInputLayout3;

import java.util.ArrayList;

import app.guide.model.AbTestTask;
import app.guide.model.CellArea;

/**
 * Killer sudoku tip step.
 * <p>
 * Scales in the tip text; tapping the action view advances to the next step.
 */
public class KillerHintGuideStep extends GuideStep {

    /**
     * Scaled in by show(); its text and size are set on each show.
     */
    private final AppCompatTextView tipText;
    /**
     * Made visible in show(). Its click completes the step.
     */
    private final View actionView;

    public KillerHintGuideStep(AbTestTask callback,
                               GuideSudokuView guideView,
                               SudokuInputLayout3 inputLayout,
                               AppCompatTextView tipText,
                               View actionView) {
        this.callback = callback;
        this.guideView = guideView;
        this.inputLayout = inputLayout;
        this.tipText = tipText;
        this.actionView = actionView;

        showAreas = new ArrayList<>(1);
        showAreas.add(new CellArea(0, 0, 8, 8));
    }

    /**
     * Each click on the action view calls onStepComplete once.
     */
    private void onActionClicked(View v) {
        callback.onStepComplete();
    }

    @Override
    public void show() {
        guideView.setShowAreas(showAreas);
        guideView.setAllPeerState(false);
        guideView.selectCell(-1, -1);
        guideView.invalidate();

        inputLayout.setVisibility(View.INVISIBLE);
        actionView.setVisibility(View.VISIBLE);

        tipText.setText(guideView.getContext().getString(StringIds.killer_guide_text4));
        // The scale starts at zero, so the text is not seen until the animator grows it. Pivot 0,0
        // makes it grow out of its top-left corner.
        tipText.setScaleX(0f);
        tipText.setScaleY(0f);
        tipText.setPivotX(0);
        tipText.setPivotY(0);
        tipText.setVisibility(View.VISIBLE);
        // dimenToPx turns the dp_16 dimension into pixels, which is why the unit given is
        // COMPLEX_UNIT_PX.
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dimenToPx(guideView.getContext(), Dimens.dp_16));

        // Scale-up animation for the tip text
        PropertyValuesHolder scaleXValues = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder scaleYValues = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(tipText, scaleXValues, scaleYValues);
        // Both axes run from 0 to 1 together over 400 ms.
        animator.setDuration(400);
        animator.start();

        // The listener is set at once, not when the animation ends, so a tap during the 400 ms
        // scale-in already completes the step.
        actionView.setOnClickListener(this::onActionClicked);
    }

    @Override
    public void hide() {
        // Only the guide view is reset here.
        if (guideView != null) {
            guideView.clearPendingTooltip();
            guideView.resetStepState();
            guideView.selectCell(-1, -1);
        }
    }
}
