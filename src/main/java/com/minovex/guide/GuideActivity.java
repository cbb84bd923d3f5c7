/*
 * Builds an ordered list of guide steps that share one board, input row, counter and skip text,
 * then walks that list with a single index. Each step reports back through onStepComplete or
 * onStepFinished, and the activity then hides the current step and shows the next. The static
 * offerOnFirstGame puts the chosen user type into the launch intent, and onCreate reads it back to
 * decide whether the sudoku steps come before the killer ones.
 */
package com.minovex.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.minovex.module.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityGuideBinding;
import app.guide.model.AbTestTask;
import app.guide.step.AreaSweepGuideStep;
import app.guide.step.CellSelectGuideStep;
import app.guide.step.CellTapGuideStep;
import app.guide.step.FillEightGuideStep;
import app.guide.step.FillNineGuideStep;
import app.guide.step.GuideStep;
import app.guide.step.KillerHintGuideStep;
import app.guide.step.KillerIntroGuideStep;
import app.guide.step.KillerNumberGuideStep;
import app.guide.step.LottieGuideStep;
import app.guide.step.NumberPickGuideStep;
import app.guide.step.OpeningGuideStep;
import app.res.LayoutRes2;
import usertype.UserTypeDialog;

/**
 * The first-time guide over activity_guide: runs its steps one after another on the guide board and
 * closes after the last one (or on skip). A player who never played gets the sudoku steps followed by
 * the killer steps, a sudoku player the killer steps alone, and a killer player no guide.
 */
public class GuideActivity extends BaseActivity implements AbTestTask {
    private static final String EXTRA_TYPE = "guide_type";
    private final List<GuideStep> steps = new ArrayList<>();
    /**
     * Index of the step on screen; it starts at -1, so the first onStepComplete call shows step 0
     * without hiding anything.
     */
    private int current = -1;

    /**
     * On a new player's first game: asks the user type once, then opens the guide that the choice names.
     */
    public static void offerOnFirstGame(Activity activity) {
        // When no choice is pending nothing opens; whether one is pending is decided inside
        // UserTypeDialog.
        if (!UserTypeDialog.shouldShowChoice()) {
            return;
        }
        UserTypeDialog dialog = new UserTypeDialog(activity, "game");
        dialog.setListener(type -> {
            dialog.dismissWithAnimation();
            // The dialog is dismissed for every choice, but only a type other than PLAY_KILLER
            // launches the guide.
            if (type != GuideType.PLAY_KILLER) {
                activity.startActivity(new Intent(activity, GuideActivity.class).putExtra(EXTRA_TYPE, type));
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityGuideBinding binding = DataBindingUtil.setContentView(this, LayoutRes2.activity_guide);
        getLifecycle().addObserver(binding.guideSudokuView);
        binding.inputLayout.setNumberCount(9);
        // Tapping the message text closes the guide at any step, and the remaining steps never
        // run.
        binding.messageText.setOnClickListener(v -> finish());
        // Only NEVER_USE adds the six sudoku steps first; any other value, including a missing
        // extra read as null, starts straight at the killer intro.
        if (getIntent().getSerializableExtra(EXTRA_TYPE) == GuideType.NEVER_USE) {
            steps.add(new CellTapGuideStep(this, binding.guideSudokuView));
            steps.add(new NumberPickGuideStep(this, binding.guideSudokuView, binding.inputLayout));
            steps.add(new FillNineGuideStep(this, binding.guideSudokuView, binding.inputLayout));
            steps.add(new FillEightGuideStep(this, binding.guideSudokuView, binding.inputLayout));
            steps.add(new AreaSweepGuideStep(this, binding.guideSudokuView));
            steps.add(new OpeningGuideStep(this, binding.guideSudokuView, binding.inputLayout, binding.countText, binding.skipText));
        }
        steps.add(new KillerIntroGuideStep(this, binding.guideSudokuView, binding.inputLayout, binding.countText, binding.skipText));
        steps.add(new LottieGuideStep(this, binding.guideSudokuView, binding.inputLayout, binding.countText, binding.skipText,
                binding.handAnimation, binding.arrowAnimation));
        steps.add(new CellSelectGuideStep(this, binding.guideSudokuView, binding.inputLayout));
        steps.add(new KillerNumberGuideStep(this, binding.guideSudokuView, binding.inputLayout, binding.countText, binding.skipText));
        steps.add(new KillerHintGuideStep(this, binding.guideSudokuView, binding.inputLayout, binding.countText, binding.skipText));
        onStepComplete();
    }

    @Override
    public void onStepComplete() {
        if (current >= 0) {
            steps.get(current).hide();
        }
        current++;
        // Past the last step the activity finishes. For example, a sudoku-type player gets five
        // killer steps, so the fifth completion moves current to 5 and calls finish.
        if (current < steps.size()) {
            steps.get(current).show();
        } else {
            finish();
        }
    }

    @Override
    public void onStepFinished() {
        // Both AbTestTask callbacks advance the same way, so a step may report either one.
        onStepComplete();
    }
}
