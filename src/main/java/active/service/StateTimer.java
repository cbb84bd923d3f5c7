/*
 * CountDownTimer that passes each tick to BaseActive.tickCountdown and its finish to
 * BaseActive.finishActive on the event it was built for.
 */
package active.service;

import android.os.CountDownTimer;

class StateTimer extends CountDownTimer
{
    final BaseActive manager;

    StateTimer(BaseActive manager, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
    }

    @Override
    public void onFinish()
    {
        manager.finishActive();
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        manager.tickCountdown();
    }
}
