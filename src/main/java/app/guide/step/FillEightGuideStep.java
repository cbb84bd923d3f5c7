/*
 * Guides the player to put an 8 into the cell at row 6, column 7. It first animates endArea, then
 * highlights the target cell, shows a hint tooltip and offers 8 on the number pad. Each stage is
 * started by the previous one's callback: area reveal, a 200 delay, then overlay fade with cell
 * reveal, then pad, then click. Every stage checks dismissed first, so calling stop() in between
 * halts the chain. A click on the pad fills the cell and finishes the step.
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

public class FillEightGuideStep extends GuideStep {

  private final CellArea endArea;
  private final CellArea targetArea;
  private boolean dismissed;

  public FillEightGuideStep(AbTestTask callback, GuideSudokuView guideView,
      SudokuInputLayout3 inputLayout) {
    this.callback = callback;
    this.guideView = guideView;
    this.inputLayout = inputLayout;

    // Reading CellArea as (row, col, row, col), as targetArea below does, this is rows 0 to 8 of
    // column 7, which contains the target cell.
    endArea = new CellArea(0, 7, 8, 7);

    showAreas = new ArrayList<>(1);
    showAreas.add(new CellArea(3, 3, 5, 5));
    showAreas.add(new CellArea(4, 0, 4, 8));
    showAreas.add(new CellArea(0, 7, 8, 7));

    selectedRow = 6;
    selectedCol = 7;
    targetArea = new CellArea(selectedRow, selectedCol, selectedRow, selectedCol);

    canSelectAreas = new ArrayList<>(1);
    canSelectAreas.add(targetArea);

    highlightAreas = new ArrayList<>(1);
    highlightAreas.add(targetArea);
  }

  /**
   * Called from showHighlight with the target cell. It drops the highlight and, once the cell
   * reveal ends, offers 8 on the number pad.
   */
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
      inputLayout.showGuideTooltip(8, "", showAction, true);
    }
  };

  /**
   * Read only when the pad tooltip is shown, so it is already set by then even though it is
   * declared after cellCallback.
   */
  private ActionCallback showAction = this::bindInput;

  /**
   * Fills the cell with whatever value the pad reports and ends the step; a click after stop() is
   * ignored.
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
    String message = guideView.getResources().getString(StringIds.cell_not_8);
    guideView.showTooltip(message, selectedRow, selectedCol, ViewTooltip.Position.LEFT);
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
      guideView.clearPendingTooltip();
      guideView.selectCell(-1, -1);
      guideView.removeSelectListener(cellCallback);
      guideView.setNormalBgCell(null);
    }
  }
}
