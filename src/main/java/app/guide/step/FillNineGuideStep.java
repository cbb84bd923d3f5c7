/*
 * Guides the player to put a 9 into the cell at row 4, column 7. It reveals row 4, waits 200,
 * highlights the cell with a tooltip above it, and opens the number pad offering 9. Each stage
 * runs from the previous stage's callback and first checks dismissed, so stop() cuts the chain at
 * whatever point it has reached. The pad click that ends it fills the cell and calls
 * onStepFinished.
 */
package app.guide.step;

import com.minovex.guide.view.GuideSudokuView;
import com.minovex.ui.view.SudokuInputLayout3;
import com.minovex.ui.view.ViewTooltip;

import app.res.StringIds;

import java.util.ArrayList;

import app.callback3.ActionCallback;
import app.callback3.TwoParamCallback;
import app.guide.model.AbTestTask;
import app.guide.model.CellArea;

public class FillNineGuideStep extends GuideStep {

  private final CellArea endArea;
  private final CellArea targetArea;
  private boolean dismissed;

  public FillNineGuideStep(AbTestTask callback, GuideSudokuView guideView,
      SudokuInputLayout3 inputLayout) {
    this.callback = callback;
    this.guideView = guideView;
    this.inputLayout = inputLayout;

    // All of row 4. It is both the area start() reveals and the last entry of showAreas, and the
    // target cell (4, 7) lies inside it.
    endArea = new CellArea(4, 0, 4, 8);
    showAreas = new ArrayList<>(1);
    showAreas.add(new CellArea(3, 3, 5, 5));
    showAreas.add(endArea);

    selectedRow = 4;
    selectedCol = 7;
    targetArea = new CellArea(selectedRow, selectedCol, selectedRow, selectedCol);
    highlightAreas = new ArrayList<>(1);
    highlightAreas.add(targetArea);

    canSelectAreas = new ArrayList<>(1);
    canSelectAreas.add(targetArea);
  }

  private TwoParamCallback<Integer, Integer> cellCallback = new TwoParamCallback<Integer, Integer>() {
    @Override
    public void accept(Integer row, Integer col) {
      guideView.setHighlightAreas(null);
      guideView.startCellReveal(this::showNumberPad, row, col);
    }

    private void showNumberPad() {
      if (dismissed) {
        return;
      }
      inputLayout.showGuideTooltip(9, "", showAction, true);
    }
  };

  private ActionCallback showAction = this::bindInput;

  /**
   * Fills the selected cell with the value the pad reports, whatever it is, and ends the step; a
   * click after stop() is ignored.
   */
  private void onCellClicked(Integer value) {
    if (dismissed) {
      return;
    }
    guideView.fillCell(value);
    callback.onStepFinished();
  }

  private void bindInput() {
    inputLayout.setOnClickCallback(this::onCellClicked);
  }

  private void showHighlight() {
    if (dismissed) {
      return;
    }
    guideView.setHighlightAreas(highlightAreas);
    guideView.setNormalBgCell(targetArea);
    guideView.fadeOverlay(this::showFillTooltip, true);

    cellCallback.accept(selectedRow, selectedCol);
  }

  private void showStepDelayed() {
    if (dismissed) {
      return;
    }
    guideView.postDelayed(this::showHighlight, 200);
  }


  private void showFillTooltip() {
    if (dismissed) {
      return;
    }
    String message = guideView.getResources().getString(StringIds.cell_fill_9);
    guideView.showTooltip(message, selectedRow, selectedCol, ViewTooltip.Position.TOP);
  }

  @Override
  public void start() {
    guideView.selectCell(-1, -1);
    guideView.setShowAreas(showAreas);
    guideView.setCanSelectAreas(canSelectAreas);
    guideView.invalidate();
    guideView.startAreaRevealDefault(this::showStepDelayed, endArea);
  }

  @Override
  public void stop() {
    dismissed = true;
    if (guideView != null) {
      // Unlike the eight-cell step, this step also resets the board state when it stops.
      guideView.resetState();
      guideView.clearPendingTooltip();
      guideView.selectCell(-1, -1);
      guideView.removeSelectListener(cellCallback);
      guideView.setNormalBgCell(null);
    }
  }
}
