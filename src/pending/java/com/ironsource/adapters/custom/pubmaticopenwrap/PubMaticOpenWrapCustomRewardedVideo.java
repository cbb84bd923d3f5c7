/*
 * Loads and shows a PubMatic OpenWrap rewarded ad, held as an instance of b from the rewardedad
 * package, for ironSource mediation. Load and show run in Runnables passed to g_2.P. Loading
 * obtains the ad from the static method b.M rather than a constructor and treats a null result as
 * invalid parameters. The static notifyLoadFailed takes the instance explicitly and maps codes
 * through PubMaticOpenWrapAdapterUtil, and the inner RewardedListener turns PubMatic events,
 * including a reward, into RewardedVideoAdListener calls. releaseMemory calls D on the ad, clears
 * the fields and calls the base implementation.
 */
package com.ironsource.adapters.custom.pubmaticopenwrap;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.adunit.adapter.BaseRewardedVideo;
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.pubmatic.sdk.common.c;
import com.pubmatic.sdk.common.utility.g_2;
import com.pubmatic.sdk.openwrap.core.u;
import com.pubmatic.sdk.rewardedad.b;

import java.util.Locale;

@SuppressLint("LongLogTag")
public class PubMaticOpenWrapCustomRewardedVideo extends BaseRewardedVideo<PubMaticOpenWrapCustomAdapter> {

    @Nullable
    public RewardedVideoAdListener adListener;

    @Nullable
    public b rewardedAd;

    @Nullable
    public b.a rewardedEventListener;

    public PubMaticOpenWrapCustomRewardedVideo(@NonNull NetworkSettings settings) {
        super(settings);
    }

    @Override
    public void loadAd(@NonNull final AdData adData,
                       @NonNull final Activity activity,
                       @NonNull final RewardedVideoAdListener adListener) {

        this.adListener = adListener;

        g_2.P(new Runnable() {
            @Override
            public void run() {
                try {
                    String publisherId = adData.getString("publisher_id");
                    // parseInt throws NumberFormatException for a null or non-numeric profile_id.
                    // The catch at the end reports that with code 1001 before b.M is ever reached.
                    int profileId = Integer.parseInt(adData.getString("profile_id"));
                    String adUnitId = adData.getString("adunit_id");

                    rewardedAd = b.M(activity, publisherId, profileId, adUnitId);
                    // b.M can return null without throwing. This branch reports that case with
                    // code 1001 and a message listing the three ids; for "p1", 42 and "unit" it
                    // reads "Publisher id = p1,Profile id = 42, Ad Unit ID = unit".
                    if (rewardedAd == null) {
                        String errorMessage = String.format(Locale.getDefault(),
                                "One or more invalid mandatory parameters, Publisher id = %s," +
                                        "Profile id = %d, Ad Unit ID = %s", publisherId, profileId, adUnitId);
                        // Because notifyLoadFailed is static, the outer instance is passed as
                        // PubMaticOpenWrapCustomRewardedVideo.this from inside the anonymous
                        // Runnable.
                        notifyLoadFailed(PubMaticOpenWrapCustomRewardedVideo.this, 1001, errorMessage);
                    } else {
                        rewardedEventListener = new RewardedListener();
                        rewardedAd.e0(rewardedEventListener);
                        rewardedAd.Y();
                    }
                } catch (Exception exception) {
                    String errorMessage = "Exception occurred due to missing mandatory parameters. Exception: "
                            + exception.getLocalizedMessage();
                    notifyLoadFailed(PubMaticOpenWrapCustomRewardedVideo.this, 1001, errorMessage);
                }

            }
        });
    }

    @Override
    public void showAd(@NonNull AdData adData,
                       @NonNull final RewardedVideoAdListener adListener) {

        this.adListener = adListener;

        g_2.P(new Runnable() {
            @Override
            public void run() {
                // Readiness is checked with S before f0 is called. When the ad is missing or S
                // returns false, the listener passed to showAd gets code 2002, used directly and
                // not mapped.
                if (rewardedAd != null && rewardedAd.S()) {
                    rewardedAd.f0();
                } else {
                    adListener.onAdShowFailed(2002, "Failed to show Rewarded ad as it is not ready.");
                }
            }
        });
    }

    @Override
    public boolean isAdAvailable(@NonNull AdData adData) {
        // Returns false until loadAd's Runnable has assigned rewardedAd, and again after
        // releaseMemory.
        if (rewardedAd != null)
            return rewardedAd.S();

        return false;
    }

    @Override
    public void releaseMemory() {
        if (rewardedAd != null) {
            // D is called on the ad before the reference is cleared. With adListener null
            // afterwards, every later RewardedListener callback is dropped.
            rewardedAd.D();
            rewardedAd = null;
        }

        rewardedEventListener = null;
        adListener = null;
        super.releaseMemory();
    }

    /////////// Notify Load Callbacks ///////////


    public static void notifyLoadFailed(PubMaticOpenWrapCustomRewardedVideo video, int errorCode, @NonNull final String errorMessage) {

        // The listener is read through the instance because the method is static. Nothing is sent
        // when it is null, for example after releaseMemory.
        if (video.adListener != null) {
            int ironsourceErrorCode = PubMaticOpenWrapAdapterUtil.adapterErrorsCodeForPOBErrorCode(errorCode);
            AdapterErrorType ironsourceErrorType = PubMaticOpenWrapAdapterUtil.adapterErrorTypeForPOBErrorCode(errorCode);
            video.adListener.onAdLoadFailed(ironsourceErrorType, ironsourceErrorCode, errorMessage);
        }

    }

    /////////// Rewarded ad event listener implementation ///////////

    public class RewardedListener extends b.a {

        @Override
        public void onAdReceived(@NonNull b ad) {
            if (adListener != null) {
                adListener.onAdLoadSuccess();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull b ad, @NonNull c error) {
            if (adListener != null) {
                notifyLoadFailed(PubMaticOpenWrapCustomRewardedVideo.this, error.b(), error.c());
            }
        }

        @Override
        public void onAdOpened(@NonNull b ad) {
            if (adListener != null) {
                // A single PubMatic open is reported to ironSource as both opened and started, in
                // that order.
                adListener.onAdOpened();
                adListener.onAdStarted();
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
                // An expired ad becomes a show failure with the local code 1001, not mapped
                // through PubMaticOpenWrapAdapterUtil.
                adListener.onAdShowFailed(1001, "Ad is expired");
            }
        }

        @Override
        public void onAdFailedToShow(@NonNull b ad, @NonNull c error) {
            if (adListener != null) {
                // Only the code of error.b() is mapped, because onAdShowFailed takes no
                // AdapterErrorType.
                int ironsourceErrorCode = PubMaticOpenWrapAdapterUtil.adapterErrorsCodeForPOBErrorCode(error.b());
                adListener.onAdShowFailed(ironsourceErrorCode, error.c());
            }
        }

        @Override
        public void onReceiveReward(@NonNull b ad, @NonNull u reward) {
            if (adListener != null) {
                // A reward produces onAdEnded and then onAdRewarded. The reward object u itself is
                // not passed on to ironSource.
                adListener.onAdEnded();
                adListener.onAdRewarded();
            }
        }
    }
}
