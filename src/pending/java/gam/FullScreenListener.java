/*
 * Relays full-screen ad events from the Google Mobile Ads SDK to an m0_2 callback. It maps an
 * impression to onAdShown and wraps show errors as SHOW_FAILED.
 */
package gam;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import io.bidmachine.ads.networks.gam_dynamic.m0_2;

import support.AdErrorInfo;

class FullScreenListener extends FullScreenContentCallback {

    private final m0_2 callback;

    FullScreenListener(m0_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // On dismissal, callback.b() is always called before onAdClosed.
        callback.b();
        callback.onAdClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        callback.onAdShowFailed(AdHelper.buildError(AdErrorInfo.SHOW_FAILED, adError));
    }

    @Override
    public void onAdImpression() {
        callback.onAdShown();
    }

    @Override
    public void onAdClicked() {
        callback.onAdClicked();
    }
}
