/*
 * Tutorial step that loads guide cell data, shows only the block from (3,3) to (5,5) and waits for
 * a tap on its center cell (4,4). show() loads the data, pushes the show, highlight and selectable
 * areas, places a tooltip on the center cell and registers the listener. When the listener sees
 * the expected cell, it clears the expected position and the highlight. It then starts an area
 * reveal over the target block and a cell reveal from the tapped cell. Only the area reveal
 * carries a completion callback, and that callback calls onStepComplete. hide() unregisters the
 * same listener instance and clears the tooltip.
 */
package app.guide.step;

import com.minovex.guide.view.GuideSudokuView;
import com.minovex.ui.view.ViewTooltip;

import app.res.StringIds;
import app.callback3.TwoParamCallback;

import java.util.ArrayList;

import app.guide.model.AbTestTask;
import app.guide.model.CellArea;

/**
 * Tap cell with animated reveal.
 * <p>
 * The user must tap the center cell (4,4). The callback is invoked after
 * the area reveal animation completes via
 * {@code guideView.startAreaRevealDefault(callback, ...)}.
 */
public class CellTapGuideStep extends GuideStep {

    /**
     * The shown block, reused as the area given to the reveal animation, so both cover the same
     * cells.
     */
    private final CellArea targetArea;

    /** Listener that fires when a cell is selected. */
    private TwoParamCallback<Integer, Integer> cellSelectListener = new TwoParamCallback<Integer, Integer>() {

        // Runs when the area reveal finishes. The cell reveal gets a null callback, so this is the
        // only path that completes the step.
        private void onRevealDone() {
            callback.onStepComplete();
        }

        @Override
        public void accept(Integer row, Integer col) {
            // Only a tap on (4,4) counts. Setting the expected cell to -1 before animating keeps a
            // repeated report from starting the reveals twice.
            if (selectedRow == row && selectedCol == col) {
                selectedRow = selectedCol = -1;
                if (guideView != null) {
                    highlightAreas.clear();
                    guideView.setHighlightAreas(highlightAreas);
                    guideView.clearPendingTooltip();
                    // Start the area reveal animation with callback
                    guideView.startAreaRevealDefault(()->{
                                onRevealDone();
                            }, targetArea);
                    // Start the reveal from the selected cell
                    guideView.startCellReveal(null, row, col);
                }
            }
        }
    };

    public CellTapGuideStep(AbTestTask callback, GuideSudokuView guideView) {
        this.callback = callback;
        this.guideView = guideView;

        // Rows and columns 3 through 5 on both sides of the center cell (4,4), which is both
        // highlighted and the only selectable cell.
        targetArea = new CellArea(3,3,5,5);
        showAreas = new ArrayList<>(1);
        showAreas.add(targetArea);

        highlightAreas = new ArrayList<>(1);
        highlightAreas.add(new CellArea(4, 4, 4, 4));

        canSelectAreas = new ArrayList<>(1);
        canSelectAreas.add(new CellArea(4, 4, 4, 4));

        selectedRow = 4;
        selectedCol = 4;
    }

    @Override
    public void show() {
        // Inject the guide cell data for the tutorial grid
        String ss = "ECdfGhiABfgBaIEcDhAIhcdbeFGheiGFAdBcDBFHeCGiAGacIBDhEfIFaeCgbhdbHgDaifCECdEbhFAGi;0,1,2,3,3,4,4,5,6,0,1,2,2,7,7,5,5,6,8,9,9,10,7,11,12,12,13,8,14,14,10,11,11,17,18,13,14,14,15,15,11,16,17,18,19,25,25,15,31,16,16,18,18,19,25,24,24,31,23,23,23,22,20,26,27,27,29,29,30,22,22,20,26,28,28,28,29,30,21,21,21";
        // The same string that KillerIntroGuideStep loads. Here it is loaded on every show(),
        // without checking for data already present.
        guideView.setCellData(ss);

        guideView.setShowAreas(showAreas);
        guideView.setHighlightAreas(highlightAreas);
        guideView.setCanSelectAreas(canSelectAreas);

        guideView.showTooltip(
                guideView.getResources().getString(StringIds.click_cell),
                4, 4, ViewTooltip.Position.TOP);

        guideView.addSelectListener(cellSelectListener);
    }

    @Override
    public void hide() {
        if (guideView != null) {
            // The listener is a field so that this call removes the very instance that show()
            // added.
            guideView.removeSelectListener(cellSelectListener);
            guideView.clearPendingTooltip();
        }
    }
}
