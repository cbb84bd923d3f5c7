/*
 * Connects the Mobile Ads SDK to the mediation base class, which supplies the context, mute flag,
 * request ids and the notify* reporting methods. Each doLoad* method builds a request, calls
 * notifyNetworkRequest, then starts the load; success reports a creative_id bundle taken from the
 * response id, and failure reports an error converted by Utils.getAdError. The loaded object
 * (AdManagerAdView, InterstitialAd, RewardedAd or NativeAd) goes out through notifyLoadSuccess and
 * comes back to the matching doShow* method, which wires callbacks, calls notifyCallAdShow and
 * then displays it. Banner and native loads tag events with the caller's idea, while interstitial
 * and rewarded ones use getAdRequestId(adUnitId). initSdk sets the gad_rdp flag before
 * MobileAds.initialize and reports success through its listener.
 */
package com.minovex.adsdk.inhouse.mediation.admob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.minovex.adsdk.inhouse.AdOptions;
import com.minovex.adsdk.inhouse.core.Platform;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.DeviceUtil;
import com.minovex.adsdk.inhouse.mediation.SharedProxy;
import com.minovex.adsdk.inhouse.mediation.listener.IInitListener;
import com.minovex.adsdk.inhouse.mediation.utils.AdaptiveBannerUtil;
import com.minovex.adsdk.inhouse.mediation.utils.LogUtil;

import java.util.HashSet;
import java.util.Map;

/**
 * Declares no fields, so the adapter keeps no per-ad state: loaded ads are passed on through
 * notifyLoadSuccess and handed back to the show methods as arguments.
 */
public class AdMobAdapter extends AdMobMediationAdapter {

    private static final String TAG = "AdMobAdapter";

    /**
     * Maps the caller's BannerSize to an SDK size, for example HEIGHT_LARGE gives the 300x250
     * medium rectangle and any other value gives either the fixed 320x50 banner or an anchored
     * adaptive size for the current orientation.
     */
    private AdSize getAdSize(BannerSize bannerSize) {
        if (bannerSize == BannerSize.HEIGHT_LARGE) {
            // medium
            return AdSize.MEDIUM_RECTANGLE;
        }
        // HEIGHT_LARGE is checked first, so the adaptive switch only affects the other sizes and
        // never replaces the medium rectangle.
        if (AdaptiveBannerUtil.isDisableAdaptiveBanner()) {
            return AdSize.BANNER;
        }
        // The width argument -1 is passed to the SDK as given; the size also depends on the
        // orientation at the moment of the load.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getApplicationCtx(), -1);

    }

    /**
     * Lets callers pass the result of findViewById directly, since a layout without that id yields
     * null and is skipped here.
     */
    private void setSafelyImageView(ImageView img, Drawable icon) {
        if (null == img) {
            return;
        }
        img.setImageDrawable(icon);
    }

    /**
     * A null view or one that is not a TextView subclass fails both instanceof checks and is left
     * untouched, so layouts may omit any text asset.
     */
    private void setSafelyTextView(View view, String text) {
        if (view instanceof Button) {
            Button button = (Button) view;
            button.setText(text);
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(text);
        }

    }

    private void setSafelyVisibility(View view, int visibility) {
        if (null == view) {
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * Shows the media view only when the media content has no video; otherwise hides it.
     */
    private void updateMediaView(NativeAdView nativeAdView,
                                 com.google.android.gms.ads.nativead.MediaView mediaViewVideo, NativeAd nativeAd) {
        // Null media content is treated like video content: the view is hidden and never
        // registered with the NativeAdView, so only image media reaches setMediaView.
        if (nativeAd.getMediaContent() == null ||
                nativeAd.getMediaContent().hasVideoContent()) {
            mediaViewVideo.setVisibility(View.GONE);
            return;
        }
        mediaViewVideo.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
        mediaViewVideo.setVisibility(View.VISIBLE);
        mediaViewVideo.setMediaContent(nativeAd.getMediaContent());
        nativeAdView.setMediaView(mediaViewVideo);

    }

    /**
     * Only the 50 layout is adjusted, and only when an AdChoices image exists; the button's layout
     * params must be LinearLayout.LayoutParams, otherwise the cast throws.
     */
    private void updateNativeAdButton(int layoutId, NativeAd nativeAd, Button adBtn) {
        if (layoutId != R.layout.admob_native_banner_50) {
            return;
        }
        if (nativeAd.getAdChoicesInfo() != null
                && !nativeAd.getAdChoicesInfo().getImages().isEmpty()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adBtn.getLayoutParams();

            NativeAd.Image adChoiceIcon = nativeAd.getAdChoicesInfo().getImages().get(0);

            Drawable adChoiceIconDrawable = adChoiceIcon.getDrawable();
            // Divides the icon's pixel height by density and then by 2, and truncates the result:
            // a 60 px icon at density 3.0 gives 60 / 3.0 / 2 = 10, which becomes the new top
            // margin.
            int height = (int) (adChoiceIconDrawable.getIntrinsicHeight()
                    / getApplicationCtx().getResources()
                    .getDisplayMetrics().density / 2f);

            // Only the top margin changes; left, right and bottom are copied from the existing
            // params.
            layoutParams.setMargins(layoutParams.leftMargin, height, layoutParams.rightMargin, layoutParams.bottomMargin);
            adBtn.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only banner views are destroyed here; interstitial, rewarded and native objects fall through
     * the instanceof check untouched.
     */
    @Override
    public void doDestroyAd(Object adData) {
        LogUtil.i("AdMobMediationAdapter", "doDestroyAd");
        if (adData instanceof AdManagerAdView) {
            AdManagerAdView adManagerAdView = (AdManagerAdView) adData;
            adManagerAdView.destroy();
        }
    }

    /**
     * A new AdManagerAdView is created for every call, and it is this view that later reaches
     * doShowBannerAd as the loaded ad.
     */
    @Override
    public void doLoadBannerAd(String adUnitId, String idea, BannerSize bannerSize, Map<String, Object> data) {
        AdManagerAdView adView = new AdManagerAdView(getApplicationCtx());
        adView.setAdUnitId(adUnitId);
        AdSize adSize = getAdSize(bannerSize);
        adView.setAdSize(adSize);
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // Each SDK banner event is forwarded with the same adUnitId and idea captured from this
        // call; closing, opening and swipe clicks are not reported.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                notifyAdClick(adUnitId, idea, new Bundle());
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                notifyLoadError(adUnitId, idea, Utils.getAdError(loadAdError));
            }

            @Override
            public void onAdImpression() {
                // An impression is reported as a received show with true and an empty bundle.
                notifyAdShowReceived(adUnitId, idea, true, new Bundle());
            }

            @Override
            public void onAdLoaded() {
                Bundle bundle = new Bundle();
                // Response info is read from the captured view only after the load, and a missing
                // response or empty id leaves the bundle without creative_id.
                ResponseInfo responseInfo = adView.getResponseInfo();
                String creativeId =
                        responseInfo != null ? responseInfo.getResponseId() : null;
                if (!TextUtils.isEmpty(creativeId)) {
                    bundle.putString("creative_id", creativeId);
                }
                notifyLoadSuccess(adView, adUnitId, idea, bundle);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdSwipeGestureClicked() {
                super.onAdSwipeGestureClicked();
            }
        };
        adView.setAdListener(adListener);
        // Reported before loadAd so the request is recorded before any load callback can fire.
        notifyNetworkRequest(adUnitId, idea);
        adView.loadAd(adRequest);
    }

    @Override
    public void doLoadInterstitialAd(final String adUnitId) {
        LogUtil.i(TAG, "doLoadInterstitialAd: " + adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request id is looked up by unit here and again in each callback instead of being
        // captured once.
        notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
        // The loaded InterstitialAd is not kept here; it is passed to notifyLoadSuccess, and
        // doShowInterstitialAd receives it later.
        InterstitialAd.load(getApplicationCtx(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                LogUtil.i(TAG, " onAdLoaded: " + adUnitId);
                Bundle bundle = new Bundle();
                ResponseInfo responseInfo = interstitialAd.getResponseInfo();
                String creativeId =
                        responseInfo != null ? responseInfo.getResponseId() : null;
                if (!TextUtils.isEmpty(creativeId)) {
                    bundle.putString("creative_id", creativeId);
                }
                notifyLoadSuccess(interstitialAd, adUnitId, getAdRequestId(adUnitId), bundle);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                LogUtil.i(TAG, "onAdLoadFailed: " + adUnitId);
                notifyLoadError(adUnitId, getAdRequestId(adUnitId), Utils.getAdError(loadAdError));

            }
        });

    }

    @Override
    public void doLoadNativeAd(String adUnitId, String idea, Map<String, Object> data) {
        // forNativeAd delivers the loaded NativeAd, while the separate AdListener carries clicks,
        // failures and impressions, all tagged with the same idea.
        AdLoader adLoader = new AdLoader.Builder(getApplicationCtx(), adUnitId)
                .forNativeAd(nativeAd -> {
                    Bundle bundle = new Bundle();
                    ResponseInfo responseInfo = nativeAd.getResponseInfo();
                    String creativeId =
                            responseInfo != null ? responseInfo.getResponseId() : null;
                    if (!TextUtils.isEmpty(creativeId)) {
                        bundle.putString("creative_id", creativeId);
                    }
                    notifyLoadSuccess(nativeAd, adUnitId, idea, bundle);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        notifyAdClick(adUnitId, idea, new Bundle());
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        notifyLoadError(adUnitId, idea, Utils.getAdError(loadAdError));
                    }

                    @Override
                    public void onAdImpression() {
                        notifyAdShowReceived(adUnitId, idea, true, new Bundle());
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        notifyNetworkRequest(adUnitId, idea);
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void doLoadRewardAd(final String adUnitId) {
        LogUtil.i(TAG, "doLoadRewardAd: " + adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        // As with interstitials, each rewarded callback looks up the request id by unit when it
        // runs.
        notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
        RewardedAd.load(getApplicationCtx(), adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                LogUtil.i(TAG, "doLoadReward FAIL: " + loadAdError.getMessage());
                notifyLoadError(adUnitId, getAdRequestId(adUnitId), Utils.getAdError(loadAdError));


            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                LogUtil.i(TAG, "doLoadReward loaded success: ");
                Bundle bundle = new Bundle();
                ResponseInfo responseInfo = rewardedAd.getResponseInfo();
                String creativeId =
                        responseInfo != null ? responseInfo.getResponseId() : null;
                if (!TextUtils.isEmpty(creativeId)) {
                    bundle.putString("creative_id", creativeId);
                }
                notifyLoadSuccess(rewardedAd, adUnitId, getAdRequestId(adUnitId), bundle);
            }
        });


    }

    /**
     * Expects the AdManagerAdView from doLoadBannerAd; the parent is forced visible and emptied so
     * the banner becomes its only child.
     */
    @Override
    public void doShowBannerAd(String adUnitId, AdManagerAdView adAd, ViewGroup parent) {
        LogUtil.i(TAG, "doShowBannerAd: " + adUnitId);
        adAd.setVisibility(View.VISIBLE);
        if (parent.getVisibility() != View.VISIBLE) {
            parent.setVisibility(View.VISIBLE);
        }
        parent.removeAllViews();
        // Full width, content height, centered; the parent must accept FrameLayout params for this
        // gravity to have an effect.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);

        // Adding a view that still has a parent throws IllegalStateException, so the banner is
        // detached by emptying its previous parent, which also removes that parent's other
        // children.
        if (adAd.getParent() instanceof ViewGroup) {
            ((ViewGroup) adAd.getParent()).removeAllViews();
        }
        // notifyCallAdShow runs before the view is attached; the impression itself is reported
        // later by the banner's onAdImpression.
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        parent.addView(adAd, layoutParams);
    }

    @Override
    public void doShowInterstitialAd(Activity activity, String adUnitId, InterstitialAd interstitialAd) {
        LogUtil.i(TAG, "doShowInterstitialAd: " + adUnitId);
        // Without an activity nothing is shown and the two-argument notifyShowError reports a show
        // failure carrying the message text.
        if (activity == null) {
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("activity is null"));
            return;
        }
        // The callback is set before show so that click, dismiss, show-failure and impression
        // events are routed to the notify methods with this unit's request id.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                notifyAdClick(adUnitId, getAdRequestId(adUnitId), new Bundle());
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                notifyAdClose(adUnitId, getAdRequestId(adUnitId), new Bundle());

            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                notifyShowError(adUnitId, getAdRequestId(adUnitId),
                        AdError.AdShowFail, Utils.getShowErrorBundle(adError));
            }

            @Override
            public void onAdImpression() {
                notifyAdShowReceived(adUnitId, getAdRequestId(adUnitId), true, new Bundle());
            }


            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
            }
        });
        // Reported just before show, so a later onAdFailedToShowFullScreenContent follows this
        // call.
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        interstitialAd.show(activity);
    }

    @Override
    public void doShowNativeAd(String adUnitId, com.google.android.gms.ads.nativead.NativeAd nativeAd,
                                  ViewGroup parent, int layoutId) {
        // -100 selects a layout by device type: tablets get the 90 layout, other devices the 50
        // layout.
        if (layoutId == -100) {
            boolean isTabletDevice = DeviceUtil.isTabletDevice(getApplicationCtx());
            if (isTabletDevice) {
                layoutId = R.layout.admob_native_banner_90;
            } else {
                layoutId = R.layout.admob_native_banner_50;
            }
        }
        LayoutInflater layoutInflater = (LayoutInflater)
                parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, so the parent can be cleared first; the layout's root must
        // be a NativeAdView or the cast throws.
        NativeAdView nativeAdView = (NativeAdView)
                layoutInflater.inflate(layoutId, parent, false);
        // Asset views are registered by id before being filled; ids missing from the layout
        // register null and the helpers below skip them.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.adTitleTv));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.adDescTv));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.adIconImg));
        Button adBtn = nativeAdView.findViewById(R.id.adBtn);
        nativeAdView.setCallToActionView(adBtn);
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.adIcon));
        MediaView mediaViewVideo = nativeAdView.findViewById(R.id.adMediaView);
        // A missing icon collapses its view with GONE, while missing text assets below use
        // INVISIBLE and keep their space.
        if (nativeAd.getIcon() == null) {
            setSafelyVisibility(nativeAdView.getIconView(), View.GONE);
        } else {
            setSafelyVisibility(nativeAdView.getIconView(), View.VISIBLE);
            // The icon view is cast to ImageView, so any layout that has adIconImg must use an
            // ImageView for it.
            setSafelyImageView(((ImageView) nativeAdView.getIconView()), nativeAd.getIcon().getDrawable());
        }

        updateMediaView(nativeAdView, mediaViewVideo, nativeAd);

        // The headline is set without a null check; setSafelyTextView only guards the view, not
        // the text.
        setSafelyTextView(nativeAdView.getHeadlineView(), nativeAd.getHeadline());

        // A missing call to action hides the button with INVISIBLE so the layout keeps its size.
        if (nativeAd.getCallToAction() == null) {
            setSafelyVisibility(nativeAdView.getCallToActionView(), View.INVISIBLE);
        } else {
            setSafelyVisibility(nativeAdView.getCallToActionView(), View.VISIBLE);
            setSafelyTextView(nativeAdView.getCallToActionView(), nativeAd.getCallToAction());
        }

        if (nativeAd.getBody() == null) {
            setSafelyVisibility(nativeAdView.getBodyView(), View.INVISIBLE);
        } else {
            setSafelyVisibility(nativeAdView.getBodyView(), View.VISIBLE);
            setSafelyTextView(nativeAdView.getBodyView(), nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            setSafelyVisibility(nativeAdView.getCallToActionView(), View.INVISIBLE);
        } else {
            setSafelyVisibility(nativeAdView.getCallToActionView(), View.VISIBLE);
            setSafelyTextView(nativeAdView.getCallToActionView(), nativeAd.getCallToAction());
        }

        // On tablets the 90 layout is chosen, so this call leaves the button unchanged there.
        updateNativeAdButton(layoutId, nativeAd, adBtn);
        // setNativeAd runs after every asset view is filled and registered, and before the view is
        // added to the parent.
        nativeAdView.setNativeAd(nativeAd);
        parent.removeAllViews();
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        parent.addView(nativeAdView);
    }

    /**
     * Follows the same show flow as interstitials, plus a reward callback passed to show.
     */
    @Override
    public void doShowRewardAd(Activity activity, String adUnitId, RewardedAd mRewardedAd) {
        LogUtil.i(TAG, "doShowRewardAd: " + adUnitId);
        if (activity == null) {
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("activity is null"));
            return;
        }
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                notifyAdClick(adUnitId, getAdRequestId(adUnitId), new Bundle());
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                notifyAdClose(adUnitId, getAdRequestId(adUnitId), new Bundle());

            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                notifyShowError(adUnitId, getAdRequestId(adUnitId),
                        AdError.AdShowFail, Utils.getShowErrorBundle(adError));
            }

            @Override
            public void onAdImpression() {
                notifyAdShowReceived(adUnitId, getAdRequestId(adUnitId), true, new Bundle());
            }


            @Override
            public void onAdShowedFullScreenContent() {
            }

        });
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        // The reward lambda ignores the reward item's type and amount and only reports completion
        // with an empty bundle, separately from the impression and close events.
        mRewardedAd.show(activity, rewardItem -> {
            notifyRewardedVideoCompleted(adUnitId, getAdRequestId(adUnitId), new Bundle());
        });
    }

    /**
     * Builds a new set on every call holding four fully qualified activity class names from the
     * SDK and Google Play services packages.
     */
    @Override
    public HashSet<String> getAdShowActivitySet() {
        HashSet<String> adActivitySet = new HashSet<>();
        adActivitySet.add("com.google.android.gms.ads.AdActivity");
        adActivitySet.add("com.google.android.gms.ads.OutOfContextTestingActivity");
        adActivitySet.add("com.google.android.gms.ads.NotificationHandlerActivity");
        adActivitySet.add("com.google.android.gms.common.api.GoogleApiActivity");
        return adActivitySet;
    }

    @Override
    public String getPlatform() {
        return Platform.ADMOB.getName();
    }

    @Override
    public String getPlatformVersion() {
        // A fixed string returned as the platform version; it is not read from the SDK.
        return "25.1.0.0";
    }


    /**
     * false tells the caller that initSdk does not need to run on the main thread.
     */
    @Override
    public boolean runInitOnMainThread() {
        return false;
    }

    /**
     * The parameter named activity is an Application; the privacy flag is written before
     * MobileAds.initialize.
     */
    @Override
    public void initSdk(Application activity, AdOptions options, String platformData,
                        Map<String, Object> customData, IInitListener initListener) {
        SharedProxy sharedProxy = SharedProxy.getDefaultSharedProxy(activity);
        LogUtil.i(TAG, "init usPrivacyAgreed : " + options.isUSPrivacyAgreed());
        // Agreement removes the gad_rdp key, and any other case stores 1 under it, so the stored
        // value reflects the options passed to each call.
        if (options.isUSPrivacyAgreed()) {
            sharedProxy.remove("gad_rdp");
        } else {
            sharedProxy.setInt("gad_rdp", 1);
        }

        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                LogUtil.i(TAG, "admob adapter success");
                // Success is reported only from the completion callback; no failure path calls
                // initListener.
                initListener.onSuccess();
            }
        });
        // The mute setting is applied right after initialize is requested, without waiting for the
        // completion callback.
        MobileAds.setAppMuted(isMute());
    }
}
