/*
 * Times the ad-load wait for FreeHintsDialog. When it finishes, it clears the dialog's timer so a
 * late load is ignored, offers a retry and stops the spinner.
 */
package app.dialog4;

import android.os.CountDownTimer;

class FreeHintsTimer extends CountDownTimer {
    final FreeHintsDialog dialog;

    FreeHintsTimer(FreeHintsDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        dialog.countDownTimer = null;
        dialog.showConnectFailDialog();
        dialog.updateLoading(false);
    }
}
