/*
 * Wraps one star view's fill animation as a battle step, passing completion to the step callback
 * once the view reports that the animation has finished.
 */
package battle.anim;

import com.minovex.battle.view.BattleStarView;

import app.callback3.ActionCallback;

public class StarFillStep extends BattleStep {
    private BattleStarView starView;
    private int starIndex;
    public StarFillStep(BattleStarView view,int starIndex){
        this.starView=view;
        this.starIndex=starIndex;

    }
    @Override
    public void play(ActionCallback callback) {
        starView.playStarAnimation(starIndex,()->{
            if(callback!=null)callback.call();
        });
    }


}
