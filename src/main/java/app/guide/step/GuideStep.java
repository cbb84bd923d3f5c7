package app.guide.step;

import com.minovex.guide.view.GuideSudokuView;
import com.minovex.ui.view.SudokuInputLayout3;

import java.util.List;

import app.guide.model.AbTestTask;
import app.guide.model.CellArea;

/**
 * Behavioral contract for a single guide tutorial step.
 * <p>
 * Each step encapsulates:
 * <ul>
 *   <li><b>show()</b> — initialize the guide view, configure input, start animations</li>
 *   <li><b>hide()</b> — clean up, remove listeners, reset input</li>
 * </ul>
 * <p>
 * The {@link AbTestTask} callback is invoked via {@code callback.onStepComplete()}
 * when the step completes.
 */
public abstract class GuideStep {

    public GuideSudokuView guideView;
    protected SudokuInputLayout3 inputLayout;
    protected AbTestTask callback;

    protected List<CellArea> showAreas;
    protected List<CellArea> highlightAreas;
    protected List<CellArea> canSelectAreas;

    /**
     * -1 means no target is pending. Tap steps preset these to their target cell and reset them to
     * -1 once it is tapped, so later taps are ignored.
     */
    protected int selectedRow = -1;
    protected int selectedCol = -1;

    public void show() { start(); }
    public void hide() { stop(); }
    public void start() {}
    public void stop() {}
}
