package app.dialog4;

import com.minovex.common.utils.AdUtil;

import adlistener.AdListener2;

/**
 * Ad events for FreeHintsDialog: loading hides on load, the ad shows if still waiting, and close
 * dismisses and notifies.
 */
class FreeHintsAdCallback extends AdListener2 {
    final FreeHintsDialog dialog;

    FreeHintsAdCallback(FreeHintsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded(String placementId) {
        super.onAdLoaded(placementId);
        // Added to the listener group only for the wait, which this load ends.
        AdUtil.getListenerGroup().removeListener(this);
        dialog.updateLoading(false);

        // Acts only while the dialog shows and the wait is running. After a timeout the timer is
        // null, so a late load shows nothing.
        if (!(dialog.isShowing() && dialog.countDownTimer != null)) {
            return;
        }

        dialog.cancelTimer();

        AdUtil.tryShowHintAd(AdUtil.hintPlacement, "free_hints", this);

    }

    @Override
    public void onAdClosed(String placementId) {
        super.onAdClosed(placementId);
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if dismiss threw above.
        if (dialog.dismissCallback != null) {
            dialog.dismissCallback.accept(dialog);
        }
    }
}
