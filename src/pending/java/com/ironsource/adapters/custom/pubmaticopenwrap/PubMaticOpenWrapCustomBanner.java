/*
 * Loads a PubMatic OpenWrap banner for ironSource mediation and relays its events to the
 * ironSource BannerAdListener. loadAd stores the listener and then works inside a Runnable passed
 * to g_2.P. That Runnable reads the publisher, profile and ad unit ids from AdData, builds a
 * POBBannerView with one size derived from the ISBannerSize, attaches a BannerListener, and calls
 * i0 and q0 on the view. The inner BannerListener maps each view event to the matching ironSource
 * callback while adListener is non-null, and load errors pass through PubMaticOpenWrapAdapterUtil
 * to become ironSource codes. destroyAd, also run through g_2.P, calls R on the view and clears
 * all three fields, after which later callbacks are dropped.
 */
package com.ironsource.adapters.custom.pubmaticopenwrap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.adunit.adapter.BaseBanner;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.pubmatic.sdk.common.b;
import com.pubmatic.sdk.common.c;
import com.pubmatic.sdk.common.utility.g_2;
import com.pubmatic.sdk.openwrap.banner.POBBannerView;

public class PubMaticOpenWrapCustomBanner extends BaseBanner<PubMaticOpenWrapCustomAdapter> {

    /**
     * Set by loadAd and cleared by destroyAd. Every callback and notifyLoadFailed check it for
     * null before using it.
     */
    @Nullable
    public BannerAdListener adListener;

    @Nullable
    public POBBannerView bannerView;

    @Nullable
    public POBBannerView.a bannerEventListener;

    public PubMaticOpenWrapCustomBanner(@NonNull NetworkSettings settings) {
        super(settings);
    }

    @Override
    public void loadAd(@NonNull final AdData adData,
                       @NonNull final Activity activity,
                       @NonNull final ISBannerSize size,
                       @NonNull BannerAdListener adListener) {

        this.adListener = adListener;

        // The whole load runs in a Runnable handed to g_2.P, so bannerView and bannerEventListener
        // are assigned inside it rather than directly by loadAd.
        g_2.P(new Runnable() {
            @Override
            @SuppressLint("MissingPermission")
            public void run() {
                try {
                    String publisherId = adData.getString("publisher_id");
                    // Integer.parseInt throws NumberFormatException for a null or non-numeric
                    // profile_id such as "abc". The catch below turns that, like any other
                    // exception in this block, into a load failure with code 1001.
                    int profileId = Integer.parseInt(adData.getString("profile_id"));
                    String adUnitId = adData.getString("adunit_id");

                    bannerView = new POBBannerView(activity,
                            publisherId,
                            profileId,
                            adUnitId,
                            new b[]{getAdSize(size)});
                    // Kept in bannerEventListener, which destroyAd later sets to null.
                    bannerEventListener = new BannerListener();
                    bannerView.setListener(bannerEventListener);
                    // setListener comes before i0 and q0, so the BannerListener is already
                    // attached when those calls run on the view.
                    bannerView.i0();
                    bannerView.q0();
                } catch (Exception exception) {
                    String errorMessage = "Exception occurred due to missing mandatory parameters. Exception: "
                            + exception.getLocalizedMessage();
                    notifyLoadFailed(1001, errorMessage);
                }

            }
        });

    }

    @Override
    public void destroyAd(@NonNull final AdData adData) {
        g_2.P(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null) {
                    // A second destroyAd call finds bannerView null and skips R, but it still
                    // clears the listener fields.
                    bannerView.R();
                    bannerView = null;
                }
                bannerEventListener = null;
                adListener = null;
            }
        });
    }

    ////////////   Banner Size    /////////////////

    private b getAdSize(@NonNull final ISBannerSize size) {
        // For SMART the size depends on g_2.r(): a value above 720 gives b.f, and 720 or less
        // gives b.a. Every other ISBannerSize becomes a b built from its own width and height, so
        // a 320 by 50 size gives new b(320, 50).
        if (size == ISBannerSize.SMART) {
            return g_2.r() > 720 ? b.f : b.a;
        } else {
            return new b(size.getWidth(), size.getHeight());
        }
    }

    /////////// Notify Load Callbacks ///////////


    private void notifyLoadFailed(int errorCode, @NonNull final String errorMessage) {

        // Both the local code 1001 used for parameter exceptions and the code taken from a
        // PubMatic error go through the same two PubMaticOpenWrapAdapterUtil mappings. Nothing is
        // reported once adListener is null, for example after destroyAd.
        if (adListener != null) {
            int ironsourceErrorCode = PubMaticOpenWrapAdapterUtil.adapterErrorsCodeForPOBErrorCode(errorCode);
            AdapterErrorType ironsourceErrorType = PubMaticOpenWrapAdapterUtil.adapterErrorTypeForPOBErrorCode(errorCode);
            adListener.onAdLoadFailed(ironsourceErrorType, ironsourceErrorCode, errorMessage);
        }

    }

    /////////// POBBannerView event listener implementation ///////////
    public class BannerListener extends POBBannerView.a {

        @Override
        public void onAdReceived(@NonNull POBBannerView bannerView) {
            if (adListener != null) {
                // The view is handed to ironSource with centred WRAP_CONTENT FrameLayout params.
                // onAdOpened is reported right after onAdLoadSuccess, in that order.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                adListener.onAdLoadSuccess(bannerView, layoutParams);
                adListener.onAdOpened();
            }
        }

        @Override
        public void onAdFailed(@NonNull POBBannerView bannerView, @NonNull c pobError) {
            if (adListener != null) {
                // The value of pobError.b() becomes the errorCode argument and pobError.c()
                // becomes the message.
                notifyLoadFailed(pobError.b(), pobError.c());
            }
        }

        @Override
        public void onAdOpened(@NonNull POBBannerView bannerView) {
            if (adListener != null) {
                // The banner's own onAdOpened maps to onAdScreenPresented, because the ironSource
                // onAdOpened has already been sent from onAdReceived.
                adListener.onAdScreenPresented();
            }
        }

        @Override
        public void onAdClosed(@NonNull POBBannerView bannerView) {
            if (adListener != null) {
                adListener.onAdScreenDismissed();
            }
        }

        @Override
        public void onAdClicked(@NonNull POBBannerView bannerView) {
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override
        public void onAppLeaving(@NonNull POBBannerView bannerView) {
            if (adListener != null) {
                adListener.onAdLeftApplication();
            }

        }
    }
}
