/*
 * Shows a rewarded ad for the hint placement and reports progress through AdCallback. If no ad
 * shows at once, an offline device gets a failure dialog. An online device preloads, reports
 * onLoadStart and starts a 5-second timer. A load before the timer ends cancels it and shows the
 * ad; the timer ending first shows the failure dialog and reports onTimeout. The shared listener
 * is added by showRewardAd and removed by release, and it grants the reward once the ad has both
 * completed and closed.
 */
package app.dialog4;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;

import adlistener.AdListener2;
import app.callback3.ActionCallback;
import app.res.StringIds;

import com.minovex.common.utils.AdUtil;
import com.minovex.common.utils.NetworkUtils;

public class RewardedAdLoader {

    private final AdCallback callback;
    private final Context context;
    private final String placement;
    private final String scene;
    /**
     * Load timeout in milliseconds; the 1000 ms tick interval below has no per-tick work.
     */
    private final int timeoutMillis = 5000;
    /**
     * Non-null only while a load is pending; onAdLoaded shows the ad only in that state.
     */
    private CountDownTimer timer;

    public RewardedAdLoader(Context context, String placement, AdCallback callback) {
        this(context, null, placement, callback);
    }

    public RewardedAdLoader(Context context, String scene, String placement, AdCallback callback) {
        this.callback = callback;
        this.context = context;
        this.placement = placement;
        this.scene = scene;
    }

    /**
     * Retry action for the offline dialog; it only notifies the callback and does not reload.
     */
    private void notifyRetryNeeded() {
        if (callback != null) {
            callback.onRetryNeeded();
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Exceptions while building or showing the dialog are caught and printed instead of reaching
     * the caller. "Try again" runs onRetry and then dismisses; "cancel" only dismisses.
     */
    private void showFailDialog(ActionCallback onRetry) {
        try {
            new MessageDialog(context)
                    .setTitleRes(StringIds.oops)
                    .setMessageRes(StringIds.connect_fail_tip)
                    .setPositive(StringIds.try_again, (dialog) -> {
                        if (onRetry != null) {
                            onRetry.execute();
                        }
                        dialog.dismiss();
                    })
                    .setNegative(StringIds.cancel, DialogInterface::dismiss)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isTimerRunning() {
        return timer != null;
    }

    /**
     * Call when the loader is done: it stops a pending timer and unregisters the listener that
     * showRewardAd added.
     */
    public void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        AdUtil.getListenerGroup().removeListener(adListener);
    }

    public boolean showRewardAd() {
        // Registered before the first show attempt so that an ad shown immediately still reports
        // its impression, completion and close.
        AdUtil.getListenerGroup().addListener(adListener);
        // Returns true only for an immediate show. Both fallback paths return false, even when a
        // later load shows the ad.
        final var showed = AdUtil.tryShowAdForPlacement(AdUtil.hintPlacement, scene, placement, null);
        if (showed) {
            return true;
        }
        if (!NetworkUtils.isNetworkConnected(context)) {
            showFailDialog(this::notifyRetryNeeded);
            return false;
        }
        // Starts a load and arms the timer; onAdLoaded then shows the ad while the timer is still
        // set.
        AdUtil.preloadAd(AdUtil.hintPlacement);
        if (callback != null) {
            callback.onLoadStart();
        }
        timer = new CountDownTimer(timeoutMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Clearing the field first makes a load that arrives after the timeout be ignored.
                cancelTimer();
                // Here this is the timer, so the method reference points at notifyRetry below,
                // which does the same as the loader's notifyRetryNeeded.
                showFailDialog(this::notifyRetry);
                if (callback != null) {
                    callback.onTimeout();
                }
            }

            private void notifyRetry() {
                if (callback != null) {
                    callback.onRetryNeeded();
                }
            }

        };
        timer.start();
        return false;
    }

    private final AdListener2 adListener = new AdListener2() {
        // Both flags reset on every impression; the reward fires on whichever of close or complete
        // arrives second. Example: complete and then close gives onAdCompleted, onAdClose and
        // onRewardGranted. A close without completion gives no reward.
        boolean closed = false;
        boolean completed = false;

        @Override
        public void onAdClosed(String adId) {
            super.onAdClosed(adId);
            if (callback != null) {
                callback.onAdClose();
            }
            closed = true;
            if (completed) {
                if (callback != null) {
                    callback.onRewardGranted();
                }
            }
        }

        @Override
        public void onAdLoaded(String adId) {
            super.onAdLoaded(adId);
            if (timer == null) {
                return;
            }
            cancelTimer();
            // Shows with the same arguments as the first attempt; the result is not checked.
            AdUtil.tryShowAdForPlacement(AdUtil.hintPlacement, scene, placement, null);
        }

        @Override
        public void onAdImpression(String adId) {
            super.onAdImpression(adId);
            closed = false;
            completed = false;
            if (callback != null) {
                callback.onAdShow();
            }
        }

        @Override
        public void onAdComplete(String adId) {
            super.onAdComplete(adId);
            if (callback != null) {
                callback.onAdCompleted();
            }
            completed = true;
            if (closed) {
                if (callback != null) {
                    callback.onRewardGranted();
                }
            }
        }
    };
}
