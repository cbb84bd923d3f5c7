/*
 * Animation step; the player advances only when play calls back.
 */
package battle.anim;

import app.callback3.ActionCallback;

public abstract class BattleStep {

    public abstract void play(ActionCallback callback);

    public void reset(){

    }
}
