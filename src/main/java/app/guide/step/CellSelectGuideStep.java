/*
 * Tutorial step that asks the user to tap cell (6,2) on the fully shown board. The constructor
 * fixes the show, highlight and selectable areas and stores the expected cell in
 * selectedRow/selectedCol. show() pushes these to the guide view, places a tooltip above the cell
 * and registers the select listener. When the view reports the expected cell, the step clears it
 * and the highlight, then starts the cell-reveal animation, whose completion calls the host's
 * onStepComplete through notifyDone. hide() clears the input layout's guide and callback and
 * resets the guide view's state, tooltip, highlight and selection.
 */
package app.guide.step;

import android.view.View;

import com.minovex.guide.view.GuideSudokuView;
import com.minovex.ui.view.SudokuInputLayout3;
import com.minovex.ui.view.ViewTooltip;

import app.res.StringIds;
import app.callback3.TwoParamCallback;

import java.util.ArrayList;

import app.guide.model.AbTestTask;
import app.guide.model.CellArea;

/**
 * Cell selection tutorial.
 * <p>
 * User must tap the highlighted cell at (6,2) to advance.
 */
public class CellSelectGuideStep extends GuideStep {

    private TwoParamCallback<Integer, Integer> cellSelectListener =
            (row, col) -> CellSelectGuideStep.this.onCellSelected(row, col) ;

    public CellSelectGuideStep(AbTestTask callback, GuideSudokuView guideView, SudokuInputLayout3 inputLayout) {
        this.callback = callback;
        this.guideView = guideView;
        this.inputLayout = inputLayout;

        showAreas = new ArrayList<>(1);
        showAreas.add(new CellArea(0, 0, 8, 8));

        highlightAreas = new ArrayList<>(1);
        highlightAreas.add(new CellArea(6, 2, 6, 2));

        canSelectAreas = new ArrayList<>(1);
        canSelectAreas.add(new CellArea(6, 2, 6, 2));

        // The expected tap. onCellSelected compares against these, so they must name the same cell
        // as the single selectable area above.
        selectedRow = 6;
        selectedCol = 2;
    }

    /** Notify host that the cell-select step is complete. */
    private void notifyDone() {
        callback.onStepComplete();
    }

    private void onCellSelected(Integer row, Integer col) {
        // A selection of any other cell is ignored and the step stays active. Both values are
        // reset to -1 before animating, so a repeated report for (6,2) no longer matches and the
        // reveal starts only once.
        if (selectedRow == row && selectedCol == col) {
            selectedRow = selectedCol = -1;
            if (guideView != null) {
                // The list is cleared in place and sent again, so the view stops drawing the
                // highlight on the tapped cell.
                highlightAreas.clear();
                guideView.setHighlightAreas(highlightAreas);
                guideView.clearPendingTooltip();
                // Start the cell-reveal animation with callback
                guideView.startCellReveal(this::notifyDone, row, col);
            }
        }
    }

    @Override
    public void show() {
        guideView.setShowAreas(showAreas);
        guideView.setAllPeerState(false);
        guideView.setHighlightAreas(highlightAreas);
        guideView.setCanSelectAreas(canSelectAreas);

        // The tooltip is anchored at the same cell, (6,2), as the highlight and the expected tap.
        guideView.showTooltip(
                guideView.getResources().getString(StringIds.click_cell),
                6, 2, ViewTooltip.Position.TOP);

        guideView.addSelectListener(cellSelectListener);
        guideView.invalidate();

        inputLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        if (inputLayout != null) {
            inputLayout.clearGuide();
            inputLayout.setOnClickCallback(null);
        }
        if (guideView != null) {
            // Undoes what show() set on the view: the step state, any tooltip still waiting, the
            // highlight, and the selection, which -1,-1 clears.
            guideView.resetStepState();
            guideView.clearPendingTooltip();
            guideView.setHighlightAreas(null);
            guideView.selectCell(-1, -1);
        }
    }
}
