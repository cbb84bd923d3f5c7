package adlistener;

import ads.util.AdError2;

/**
 * Ad events of one placement. The SDK reports onAdLoaded, onAdDisplayed, onRewardGranted,
 * onAdLoadFailed, onAdClicked and onAdClosed; the app overrides the names it knows them by:
 * displayed is onAdImpression, a granted reward onAdComplete and a failed load onAdReward. Every
 * method does nothing unless overridden.
 */
public abstract class AdListener2 {

    public void onAdLoaded(String placement) {
    }

    /**
     * Forwards to onAdImpression, so overriding this method instead means onAdImpression is not
     * called.
     */
    public void onAdDisplayed(String placement) {
        onAdImpression(placement);
    }

    public void onRewardGranted(String placement) {
        onAdComplete(placement);
    }

    /**
     * The error goes to onAdReward. No SDK callback here forwards to onAdError or onAdRewarded.
     */
    public void onAdLoadFailed(String placement, AdError2 error) {
        onAdReward(placement, error);
    }

    public void onAdClicked(String placement) {
    }

    public void onAdClosed(String placement) {
    }

    public void onAdImpression(String placement) {
    }

    public void onAdComplete(String placement) {
    }

    public void onAdReward(String placement, AdError2 error) {
    }

    public void onAdError(String placement) {
    }

    public void onAdRewarded(String placement) {
    }
}
