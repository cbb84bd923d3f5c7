/*
 * Loads and shows a PubMatic OpenWrap interstitial, held as an instance of b, on behalf of
 * ironSource mediation. loadAd and showAd both store the InterstitialAdListener and do their work
 * in a Runnable passed to g_2.P. Loading builds b from the AdData ids, attaches an
 * InterstitialListener and calls W; showing calls f0 when an ad object exists. isAdAvailable
 * answers directly from S on the ad object and returns false when there is none. releaseMemory
 * calls F, clears the fields and defers to the base class, and the inner listener forwards events
 * to ironSource only while adListener is set.
 */
package com.ironsource.adapters.custom.pubmaticopenwrap;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.adunit.adapter.BaseInterstitial;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.pubmatic.sdk.common.c;
import com.pubmatic.sdk.common.utility.g_2;
import com.pubmatic.sdk.openwrap.a.b;

public class PubMaticOpenWrapCustomInterstitial extends BaseInterstitial<PubMaticOpenWrapCustomAdapter> {

    @Nullable
    public InterstitialAdListener adListener;

    @Nullable
    public b interstitialAd;

    @Nullable
    public b.a interstitialEventListener;

    public PubMaticOpenWrapCustomInterstitial(NetworkSettings settings) {
        super(settings);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void loadAd(@NonNull final AdData adData,
                       @NonNull final Activity activity,
                       @NonNull final InterstitialAdListener adListener) {

        // Assigned before the Runnable is handed to g_2.P, so a failure inside it can already
        // reach this listener through notifyLoadFailed.
        this.adListener = adListener;

        g_2.P(new Runnable() {
            @Override
            public void run() {
                try {
                    String publisherId = adData.getString("publisher_id");
                    // A null or non-numeric profile_id makes parseInt throw NumberFormatException,
                    // which the catch below reports with code 1001.
                    int profileId = Integer.parseInt(adData.getString("profile_id"));
                    String adUnitId = adData.getString("adunit_id");

                    interstitialAd = new b(activity, publisherId, profileId, adUnitId);
                    interstitialEventListener = new InterstitialListener();
                    interstitialAd.e0(interstitialEventListener);
                    interstitialAd.W();
                } catch (Exception exception) {
                    String errorMessage = "Exception occurred due to missing mandatory parameters. Exception: "
                            + exception.getLocalizedMessage();
                    notifyLoadFailed(1001, errorMessage);
                }
            }
        });
    }

    @Override
    public void showAd(@NonNull AdData adData,
                       @NonNull InterstitialAdListener adListener) {

        // showAd replaces the stored listener, so show-time callbacks go to the listener passed
        // here rather than the one given to loadAd.
        this.adListener = adListener;

        g_2.P(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null) {
                    interstitialAd.f0();
                }
            }
        });
    }

    @Override
    public boolean isAdAvailable(@NonNull AdData adData) {
        // Runs on the calling thread, unlike load and show. It returns false before loadAd's
        // Runnable has assigned interstitialAd, and again after releaseMemory.
        if (interstitialAd != null) {
            return interstitialAd.S();
        }

        return false;
    }

    @Override
    public void releaseMemory() {
        if (interstitialAd != null) {
            // F is called before the reference is dropped. Clearing adListener afterwards means
            // every later InterstitialListener callback is ignored.
            interstitialAd.F();
            interstitialAd = null;
        }
        interstitialEventListener = null;
        adListener = null;
        super.releaseMemory();
    }

    /////////// Notify Load Callbacks ///////////


    private void notifyLoadFailed(int errorCode, @NonNull final String errorMessage) {

        // The PubMatic code, or the local 1001, is converted into both an ironSource code and an
        // AdapterErrorType. Nothing is sent when adListener is null.
        if (adListener != null) {
            int ironsourceErrorCode = PubMaticOpenWrapAdapterUtil.adapterErrorsCodeForPOBErrorCode(errorCode);
            AdapterErrorType ironsourceErrorType = PubMaticOpenWrapAdapterUtil.adapterErrorTypeForPOBErrorCode(errorCode);
            adListener.onAdLoadFailed(ironsourceErrorType, ironsourceErrorCode, errorMessage);
        }

    }

    /////////// Interstitial ad event listener implementation ///////////

    public class InterstitialListener extends b.a {

        @Override
        public void onAdReceived(@NonNull b ad) {
            if (adListener != null) {
                adListener.onAdLoadSuccess();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull b ad, @NonNull c error) {
            if (adListener != null) {
                // The PubMatic error takes the same notifyLoadFailed path as parameter exceptions,
                // with error.b() as the code and error.c() as the message.
                notifyLoadFailed(error.b(), error.c());
            }
        }

        @Override
        public void onAdOpened(@NonNull b ad) {
            if (adListener != null) {
                adListener.onAdOpened();
            }
        }

        @Override
        public void onAdClosed(@NonNull b ad) {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }

        @Override
        public void onAdClicked(@NonNull b ad) {
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override
        public void onAdExpired(@NonNull b ad) {
            if (adListener != null) {
                // An expired ad is reported as a show failure with the local code 1001, without
                // going through PubMaticOpenWrapAdapterUtil.
                adListener.onAdShowFailed(1001, "Ad is expired");
            }
        }

        @Override
        public void onAdFailedToShow(@NonNull b ad, @NonNull c error) {
            if (adListener != null) {
                // Only the code is mapped here, because onAdShowFailed takes no AdapterErrorType,
                // unlike onAdLoadFailed.
                int ironsourceErrorCode = PubMaticOpenWrapAdapterUtil.adapterErrorsCodeForPOBErrorCode(error.b());
                adListener.onAdShowFailed(ironsourceErrorCode, error.c());
            }
        }
    }
}
