/*
 * Opening step of the killer-sudoku tutorial. When the guide view has no data, show() loads the
 * guide cell data, pre-fills three sample cells, gives the tip text a themed rounded background
 * and binds the action view's click to onStepComplete. Every show() then resets the view to the
 * full board with no selection. Depending on the revealed flag, it then either sets peer areas and
 * schedules the view's step animation or enables the view's path drawable. The view calls
 * animFinishCallback when its animation finishes. That callback makes the tip text and action view
 * visible and animates them in; until then show() keeps both invisible.
 */
package app.guide.step;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.StringIds;
import app.callback3.ActionCallback;
import app.theme.ThemeManager;

import com.minovex.common.utils.ScreenUtils;
import com.minovex.guide.view.GuideSudokuView;
import com.minovex.ui.view.SudokuInputLayout3;

import java.util.ArrayList;
import java.util.List;

import app.guide.model.AbTestTask;
import app.guide.model.CellArea;

/**
 * Killer sudoku introduction.
 * <p>
 * Loads the guide cell data if none is present, fills sample cells and
 * shows the intro tip text once the guide view's animation finishes.
 */
public class KillerIntroGuideStep extends GuideStep {

    /**
     * Prepared in show() and scaled in by animateTipIn.
     */
    private AppCompatTextView tipText;
    /**
     * Stays invisible from show() until animateTipIn fades it in.
     */
    private View actionView;
    /**
     * Passed to setPeerState when the data was already present: the block from (3,3) to (5,5) and
     * the lines from (4,0) to (4,8) and from (0,7) to (8,7). OpeningGuideStep shows these same
     * three areas.
     */
    private final List<CellArea> peerAreas;
    /**
     * Set to true only in the branch that loads the cell data and never reset. Once this instance
     * has loaded the data, every later show() takes the path-drawable branch too.
     */
    private boolean revealed;

    /** Callback fired when the guide view's animation completes. */
    private final ActionCallback animFinishCallback = () -> KillerIntroGuideStep.this.animateTipIn();

    public KillerIntroGuideStep(AbTestTask callback,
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

        peerAreas = new ArrayList<>(1);
        peerAreas.add(new CellArea(3, 3, 5, 5));
        peerAreas.add(new CellArea(4, 0, 4, 8));
        peerAreas.add(new CellArea(0, 7, 8, 7));
    }

    /**
     * Bound only in the data-loading branch of show().
     */
    private void onActionClicked(View v) {
        callback.onStepComplete();
    }

    /** Scale in the tip text and fade in the action view. */
    private void animateTipIn() {
        // Both views are made visible just before their animators start. The text is still at
        // scale 0 from show(), and the action view's alpha runs from 0, so neither shows at full
        // size or opacity first.
        tipText.setVisibility(View.VISIBLE);
        actionView.setVisibility(View.VISIBLE);

        PropertyValuesHolder scaleXValues = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder scaleYValues = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        ObjectAnimator textAnim = ObjectAnimator.ofPropertyValuesHolder(tipText, scaleXValues, scaleYValues);
        ObjectAnimator btnAnim = ObjectAnimator.ofFloat(actionView, "alpha", 0, 1);

        AnimatorSet set = new AnimatorSet();
        // Text scale and button fade start together and both last 400 ms.
        set.playTogether(textAnim, btnAnim);
        set.setDuration(400);
        set.start();
    }

    @Override
    public void show() {
        // Load the guide cell data if none is present
        if (guideView.getData() == null) {
            // Marks that this instance loaded the data itself. That choice selects the else branch
            // below.
            revealed = true;

            String ss = "ECdfGhiABfgBaIEcDhAIhcdbeFGheiGFAdBcDBFHeCGiAGacIBDhEfIFaeCgbhdbHgDaifCECdEbhFAGi;"
                      + "0,1,2,3,3,4,4,5,6,0,1,2,2,7,7,5,5,6,8,9,9,10,7,11,12,12,13,8,14,14,10,11,11,17,18,13,"
                      + "14,14,15,15,11,16,17,18,19,25,25,15,31,16,16,18,18,19,25,24,24,31,23,23,23,22,20,26,27,"
                      + "27,29,29,30,22,22,20,26,28,28,28,29,30,21,21,21";
            guideView.setCellData(ss);
            // fillCell takes no position, so each call relies on the selectCell just before it: 5
            // goes to (4,4), 9 to (4,7) and 8 to (6,7).
            guideView.selectCell(4, 4);

            // Pre-fill sample cells
            guideView.fillCell(5);
            guideView.selectCell(4, 7);
            guideView.fillCell(9);
            guideView.selectCell(6, 7);
            guideView.fillCell(8);

            // Themed rounded background for the tooltip text
            GradientDrawable gd = new GradientDrawable();
            // The 2 dp radius is converted to pixels, and the fill colour is resolved from the
            // current theme's primaryColor01 attribute.
            gd.setCornerRadius(ScreenUtils.dimenToPx(tipText.getContext(), Dimens.dp_2));
            gd.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor01));
            tipText.setBackground(gd);

            // The click is bound only inside this branch, together with the data load.
            actionView.setOnClickListener(this::onActionClicked);
        }

        // Hidden on every show(). Only animFinishCallback makes it visible again.
        actionView.setVisibility(View.INVISIBLE);
        guideView.setShowAreas(showAreas);
        guideView.setAllPeerState(false);
        // Clears the selection that the pre-fill left on (6,7), or any earlier selection.
        guideView.selectCell(-1, -1);

        // Peer areas, cell backgrounds and step cells are set up only when this instance did not
        // load the data.
        if (!revealed) {
            guideView.setPeerState(peerAreas);
            guideView.refreshCellBgs();
            guideView.initStepCells();
            guideView.scheduleAdvance(true);
        } else {
            guideView.getPathDrawable().setEnabled(true);
        }

        // Registered after the view's state is set, so the callback can show the tip once the
        // view's animation ends.
        guideView.setAnimFinishCallback(animFinishCallback);
        guideView.invalidate();

        inputLayout.setVisibility(View.INVISIBLE);

        // Prepare the tip text for its scale-in animation
        tipText.setVisibility(View.INVISIBLE);
        // The text and size are set while the tip is invisible and at scale 0, so they take effect
        // before the scale-in.
        tipText.setText(guideView.getContext().getResources().getString(StringIds.killer_guide_text1));
        tipText.setScaleX(0f);
        tipText.setScaleY(0f);
        tipText.setPivotX(0);
        tipText.setPivotY(0);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dimenToPx(guideView.getContext(), Dimens.dp_16));
    }

    @Override
    public void hide() {
        if (guideView != null) {
            guideView.resetStepState();
            guideView.clearPendingTooltip();
        }
    }
}
