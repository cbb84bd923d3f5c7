/*
 * Runs a guide step that reveals the three areas in showAreas one after another and then reports
 * completion through the callback. The view's reveal animation calls back into revealArea, which
 * marks the area and starts the next reveal. Control therefore alternates between showStep and
 * revealArea until the index drops below zero.
 */
package app.guide.step;

import com.minovex.guide.view.GuideSudokuView;

import java.util.ArrayList;

import app.guide.model.AbTestTask;
import app.guide.model.CellArea;

public class AreaSweepGuideStep extends GuideStep {

  private CellArea lastArea;
  private boolean finished;

  public AreaSweepGuideStep(AbTestTask callback, GuideSudokuView guideView) {
    this.callback = callback;
    this.guideView = guideView;

    lastArea = new CellArea(0, 7, 8, 7);

    showAreas = new ArrayList<>(1);
    showAreas.add(new CellArea(3, 3, 5, 5));
    showAreas.add(new CellArea(4, 0, 4, 8));
    showAreas.add(new CellArea(0, 7, 8, 7));

    CellArea ca = new CellArea(selectedRow, selectedCol, selectedRow, selectedCol);
    canSelectAreas = new ArrayList<>(1);
    canSelectAreas.add(ca);

    highlightAreas = new ArrayList<>(1);
    highlightAreas.add(ca);
  }

  /**
   * Called by the view when the reveal of showAreas[index] ends. It keeps that area marked as a
   * peer and moves on to index - 1. Starting from 2, the calls run 2, 1, 0, then -1, which
   * finishes the step.
   */
  private void revealArea(int index) {
    if (finished) {
      return;
    }
    guideView.addPeerState(showAreas.get(index));
    showStep(index - 1);
  }

  // Reveals the areas one by one from the last to the first, then finishes the step.
  private void showStep(int index) {
    if (finished) {
      return;
    }
    if (index < 0) {
      callback.onStepFinished();
      return;
    }
    guideView.startAreaReveal(
        () -> revealArea(index), showAreas.get(index), 500);
  }

  @Override
  public void start() {
    guideView.selectCell(-1, -1);
    guideView.resetState();
    guideView.setShowAreas(showAreas);
    guideView.setCanSelectAreas(canSelectAreas);
    guideView.invalidate();
    showStep(showAreas.size() - 1);
  }

  @Override
  public void stop() {
    // Set first, so that any reveal callback still pending in the view returns without acting or
    // finishing the step.
    finished = true;
    if (guideView != null) {
      guideView.setPeerState(null);
      guideView.clearPendingTooltip();
      guideView.selectCell(-1, -1);
      guideView.setNormalBgCell(null);
    }
  }
}
