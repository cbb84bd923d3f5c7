/*
 * Turns a change in season progress into an ordered list of star and cup animation steps and plays
 * them one at a time. The constructor reads the old and new level and star counts, sets up the
 * star and cup views, and fills the step list. start then runs each step, and each step's
 * completion callback triggers the next. A lifecycle pause holds back the next step and resume
 * continues it; stop resets the running step and ends playback. The listener is called once the
 * list is exhausted.
 */
package battle.anim;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.minovex.battle.view.BattleCupView;
import com.minovex.battle.view.BattleStarView;

import java.util.ArrayList;
import java.util.List;

import app.callback3.ActionCallback;
import app.season.SeasonProgress;
import battle.BattleManager;

public class BattleProgressPlayer implements LifecycleObserver {

    private List<BattleStep> steps;
    private BattleStep currentStep;
    private int stepIndex = 0;
    private SeasonProgress battleState;
    private BattleStarView[] starViews;
    private BattleStarView[] mediumStarViews;
    private BattleStarView[] smallStarViews;
    private BattleCupView leftCup;
    private BattleCupView rightCup;
    private boolean paused = false;
    private boolean stopped = false;
    private boolean started = false;
    /**
     * Set when a step finishes while paused, so onResume knows a step is owed and restarts the
     * chain; otherwise the chain would stall after resume.
     */
    private boolean pendingStep = false;

    private ActionCallback listener;

    public BattleProgressPlayer(SeasonProgress battleState,
                                BattleStarView[] starViews,
                                BattleStarView[] mediumStarViews,
                                BattleStarView[] smallStarViews,
                                BattleCupView leftCup,
                                BattleCupView rightCup) {
        this.battleState = battleState;
        this.starViews = starViews;
        this.mediumStarViews = mediumStarViews;
        this.smallStarViews = smallStarViews;
        this.leftCup = leftCup;
        this.rightCup = rightCup;
        steps = new ArrayList<>();
        buildSteps();
    }

    private void playNextStep() {
        if (paused || stopped) {
            // When stopped and not paused, this clears the flag, so nothing resumes later.
            pendingStep = paused;
            return;
        }
        currentStep = nextStep();
        if (currentStep != null) {
            // The step calls back into this method when it is done. A step that calls back at
            // once, such as the swap step, recurses immediately.
            currentStep.play(this::playNextStep);
        } else {
            // Cleared before the listener runs, so a later onResume does not restart a finished
            // sequence.
            started = false;
            if (listener != null)
                listener.call();
        }
    }

    // levels of 100 and above have no stars
    private BattleStarView[] starViewsFor(int level) {
        int starsNum = battleState.getStepSize(level);
        BattleStarView[] resultStars = new BattleStarView[0];
        if (level >= 100) return resultStars;
        // Larger sets are tested first. With, say, 3 regular, 4 medium and 5 small views, a level
        // needing 4 stars gets the medium set, and one needing 5 or more gets the small set.
        if (starsNum >= smallStarViews.length) {
            resultStars = smallStarViews;
        } else if (starsNum >= mediumStarViews.length) {
            resultStars = mediumStarViews;
        } else resultStars = starViews;
        return resultStars;
    }

    private void buildSteps() {
        int baseLevel = battleState.getLastLevel();
        int baseStar = battleState.getLastStar();
        int currentLevel = battleState.getLevel();
        int currentStar = battleState.getStar();
        // From level 100 up no stars are drawn: only the right cup is shown and the step list
        // stays empty, so start calls the listener straight away.
        if (baseLevel >= 100) {
            rightCup.setVisibility(View.VISIBLE);
            rightCup.setData(BattleManager.getGoldForLevel(currentLevel), currentLevel);
            return;
        }
        BattleStarView[] baseStars = starViewsFor(baseLevel);
        BattleStarView[] currentStars = starViewsFor(currentLevel);
        // Shows the old level's stars with the first baseStar of them filled; for example,
        // baseStar 2 of 4 fills indices 0 and 1.
        for (int i = 0; i < baseStars.length; i++) {
            baseStars[i].setVisibility(View.VISIBLE);
            if (i < baseStar) {
                baseStars[i].showStar(BattleManager.getLevelStarResource());
            } else baseStars[i].hideStar();
        }

        leftCup.setVisibility(View.VISIBLE);
        int baseGold = BattleManager.getGoldForLevel(baseLevel);
        int currentGold = BattleManager.getGoldForLevel(currentLevel);
        leftCup.setData(baseGold, baseLevel);
        rightCup.setData(currentGold, currentLevel);

        // On a level-up, fill the rest of the old stars. Then switch to the new level, with the
        // cup animation when the gold value changes or an instant swap otherwise. Finally, fill
        // the new level's earned stars. For example, with 4 old stars, baseStar 1 and currentStar
        // 2, this fills old stars 1 to 3, switches, then fills new stars 0 and 1.
        if (currentLevel > baseLevel) {
            for (int i = baseStar; i < baseStars.length; i++) {
                steps.add(new StarFillStep(baseStars[i], BattleManager.getLevelStarResource()));
            }
            if (baseGold != currentGold)
                steps.add(new CupAnimStep(baseStars, currentStars, leftCup, rightCup));
            else
                steps.add(new StarSwapStep(baseStars, currentStars, leftCup, rightCup));
            for (int i = 0; i < currentStars.length && i < currentStar; i++) {
                steps.add(new StarFillStep(currentStars[i], BattleManager.getLevelStarResource()));
            }
        } else {
            // On the same level, fill only the newly earned stars, from baseStar up to
            // currentStar, capped by the number of views.
            for (int i = baseStar; i < currentStars.length && i < currentStar; i++) {
                steps.add(new StarFillStep(currentStars[i], BattleManager.getLevelStarResource()));
            }
        }
    }

    private BattleStep nextStep() {
        BattleStep step = null;
        int size = steps.size();
        if (stepIndex < size) {
            step = steps.get(stepIndex);
        }
        // Incremented even past the end, so once the list is exhausted every call returns null.
        stepIndex++;
        return step;
    }

    public void start() {
        // Resets the index so a restart replays from the first step. stopped is not cleared here,
        // so a stopped player plays nothing more.
        stepIndex = 0;
        started = true;
        playNextStep();
    }

    public void stop() {
        if (currentStep != null) {
            // Lets the running step undo its view changes. If the step's completion callback still
            // fires, playNextStep returns early because stopped is set.
            currentStep.reset();
            currentStep = null;
        }
        stopped = true;
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        paused = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Only resumes a sequence that was started and not stopped; otherwise the paused flag
        // stays set.
        if (paused && started && !stopped) {
            paused = false;
            if (pendingStep) {
                pendingStep = false;
                playNextStep();
            }
        }
    }
}
