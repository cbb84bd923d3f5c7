/*
 * Switches instantly from the old level's stars to the new level's: old stars are emptied and
 * hidden, and new ones are shown empty. The left cup is hidden and the right cup is shown
 * shimmering. The player uses this step for a level-up that keeps the same gold value, in place of
 * the cup animation.
 */
package battle.anim;

import android.view.View;

import com.minovex.battle.view.BattleCupView;
import com.minovex.battle.view.BattleStarView;

import app.callback3.ActionCallback;

public class StarSwapStep extends BattleStep {
    private BattleStarView[] hiddenStars;
    private BattleStarView[] shownStars;
    private BattleCupView leftCup;
    private BattleCupView rightCup;

    public StarSwapStep(BattleStarView[] hiddenStars,
                        BattleStarView[] shownStars,
                        BattleCupView leftCup,
                        BattleCupView rightCup) {
        this.leftCup = leftCup;
        this.rightCup = rightCup;
        this.hiddenStars = hiddenStars;
        this.shownStars = shownStars;
    }

    @Override
    public void play(ActionCallback callback) {
        //hide old stars, show new stars
        for (BattleStarView hiddenStar : hiddenStars) {
            hiddenStar.hideStar();
            hiddenStar.setVisibility(View.INVISIBLE);
        }
        for (BattleStarView shownStar : shownStars) {
            shownStar.hideStar();
            shownStar.setVisibility(View.VISIBLE);
        }
        leftCup.setVisibility(View.INVISIBLE);
        rightCup.setVisibility(View.VISIBLE);
        rightCup.startShimmer();
        // Called synchronously, so the player's next step begins inside this call.
        if (callback != null) callback.call();
    }
}
