package app.guide.step;

import com.minovex.guide.view.GuideSudokuView;
import com.minovex.ui.view.SudokuInputLayout3;

import app.res.StringIds;
import app.callback3.ActionCallback;

import java.util.ArrayList;

import app.guide.model.AbTestTask;
import app.guide.model.CellArea;

/**
 * Number pick tutorial.
 * <p>
 * Shows the input panel guide for number 5. Once the guide invokes its
 * callback, a picked number fills the cell and advances the step.
 */
public class NumberPickGuideStep extends GuideStep {

    /**
     * Set by hide(); stops a late number pick from filling a cell or completing the step twice.
     */
    private boolean dismissed;

    /** Callback passed to the input layout's guide; enables number input. */
    private ActionCallback inputCallback = () -> NumberPickGuideStep.this.setupNumberInput();

    public NumberPickGuideStep(AbTestTask callback, GuideSudokuView guideView, SudokuInputLayout3 inputLayout) {
        this.callback = callback;
        this.guideView = guideView;
        this.inputLayout = inputLayout;

        showAreas = new ArrayList<>(1);
        showAreas.add(new CellArea(3, 3, 5, 5));

        canSelectAreas = new ArrayList<>(1);
        // The only selectable area is at -1, outside the 0–8 range, while only the 3x3 block from
        // (3,3) to (5,5) is shown.
        canSelectAreas.add(new CellArea(-1, -1, -1, -1));
    }

    /** Handle number pick from the input panel. */
    private void onNumberPicked(Integer number) {
        if (dismissed) return;
        guideView.fillCell(number);
        callback.onStepComplete();
    }

    /** Set up the number-input listener. */
    private void setupNumberInput() {
        inputLayout.setOnClickCallback(this::onNumberPicked);
    }

    @Override
    public void show() {
        guideView.setShowAreas(showAreas);
        guideView.setHighlightAreas(highlightAreas);
        guideView.setCanSelectAreas(canSelectAreas);
        guideView.invalidate();

        // Number 5 is the guided key. Number clicks are wired only after the layout calls
        // inputCallback.
        inputLayout.showGuideTooltip(5,
                inputLayout.getResources().getString(StringIds.choose_number),
                inputCallback, true);
    }

    @Override
    public void hide() {
        // Set first so that onNumberPicked ignores input arriving after hide().
        dismissed = true;
        if (inputLayout != null) {
            inputLayout.clearGuide();
            inputLayout.setOnClickCallback(null);
        }
        if (guideView != null) {
            guideView.resetStepState();
        }
    }
}
