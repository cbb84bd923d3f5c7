/*
 * Killer-sudoku input step. The board is shown whole, with a dotted frame on cell (6,1), and cell
 * (6,2) is selected and highlighted with a tooltip above it. The number input is shown with a
 * guide tooltip for 1. Number clicks are not handled at first. Only when the input layout invokes
 * inputShownCallback does the step install onNumberClicked, which fills the picked number and
 * completes the step. hide() sets the dismissed flag, detaches the click callback, and clears the
 * frame, highlight and selection.
 */
package app.guide.step;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.StringIds;
import app.callback3.ActionCallback;

import com.minovex.guide.view.GuideSudokuView;
import com.minovex.ui.view.SudokuInputLayout3;
import com.minovex.ui.view.ViewTooltip;

import java.util.ArrayList;
import java.util.List;

import app.guide.model.AbTestTask;
import app.guide.model.CellArea;

/**
 * Number input for killer sudoku.
 * <p>
 * Similar to {@link NumberPickGuideStep} but with a dotted frame around
 * the target cell. Input is accepted once the input layout's guide invokes
 * {@link #inputShownCallback}.
 */
public class KillerNumberGuideStep extends GuideStep {

    /**
     * Passed to setSameDottedFrameState in show(). hide() passes null instead to remove the frame.
     */
    private List<CellArea> dottedFrameAreas;
    private final AppCompatTextView tipText;
    private final View actionView;
    /**
     * Set by hide() and never reset. After that this instance ignores numbers, even if it is shown
     * again.
     */
    private boolean dismissed;

    /** Callback passed to the input layout's guide; enables number input. */
    private final ActionCallback inputShownCallback = () -> setupInputCallback();

    public KillerNumberGuideStep(AbTestTask callback,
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
        dottedFrameAreas = new ArrayList<>(1);
        dottedFrameAreas.add(new CellArea(6, 1, 6, 1));
    }

    /**
     * Whatever number the input reports is filled into the selected cell, and the step completes.
     */
    private void onNumberClicked(Integer number) {
        if (dismissed) return;
        guideView.fillCell(number);
        callback.onStepComplete();
    }

    /**
     * Until this runs, this step has given the input layout no click callback.
     */
    private void setupInputCallback() {
        inputLayout.setOnClickCallback(this::onNumberClicked);
    }

    @Override
    public void show() {
        guideView.setShowAreas(showAreas);
        guideView.setAllPeerState(false);
        guideView.setSameDottedFrameState(dottedFrameAreas);

        guideView.invalidate();
        // Selects the cell next to the framed (6,1). The tooltip below is anchored at the same
        // cell.
        guideView.selectAndHighlight(6, 2);
        guideView.showTooltip(
                guideView.getContext().getString(StringIds.killer_guide_text3),
                6, 2, ViewTooltip.Position.TOP);

        inputLayout.setVisibility(View.VISIBLE);
        // Number 1, empty text. The layout invokes inputShownCallback to enable number handling.
        inputLayout.showGuideTooltip(1, "", inputShownCallback, true);

        // Hides the tip and action view used by the earlier killer steps.
        tipText.setVisibility(View.INVISIBLE);
        actionView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hide() {
        // Set before anything else, so a number reported after this point neither fills a cell nor
        // completes the step.
        dismissed = true;
        if (inputLayout != null) {
            inputLayout.clearGuide();
            inputLayout.setOnClickCallback(null);
        }
        if (guideView != null) {
            guideView.resetStepState();
            guideView.clearPendingTooltip();
            guideView.setSameDottedFrameState(null);
            guideView.setHighlightAreas(null);
            guideView.selectAndHighlight(-1, -1);
        }
    }
}
