/*
 * Connects TaurusX interstitial and rewarded SDK objects to the mediation base class. Each load
 * builds a fresh SDK object, stores it in loadingAds and attaches a listener whose callbacks
 * become the base class's notify calls. A bidding flag captured by that listener decides whether
 * load, failure and shown events take the bidding path or the regular one. Loaded objects go
 * through onInterstitialLoaded or onInterstitialBiddingLoaded, which park them in readyAds or
 * biddingAds. The show methods later receive them back from the base class, check isReady and call
 * the SDK's show method.
 */
package com.minovex.adsdk.mediation.webeye;

import android.os.Bundle;

import com.minovex.adsdk.common.Platform;
import com.taurusx.tax.api.OnTaurusXInterstitialListener;
import com.taurusx.tax.api.OnTaurusXRewardListener;
import com.taurusx.tax.api.TaurusXAdError;
import com.taurusx.tax.api.TaurusXInterstitialAds;
import com.taurusx.tax.api.TaurusXRewardedAds;

import java.util.HashSet;

import adbase.AdError2;
import adbase.AdLogger;
import adcore.MuteConfig;
import adutils.AdErrorMapper;

public class WebeyeAdapter extends WebeyeMediationAdapter {

    @Override
    public String getPlatformName() {
        return Platform.WEBEYE.getName();
    }

    /**
     * Only interstitial objects are destroyed. A rewarded object or null gets no call, so release
     * can pass whatever readyAds held, including nothing.
     */
    @Override
    public void destroyAd(Object ad) {
        if (ad == null) {
            return;
        }
        if (ad instanceof TaurusXInterstitialAds) {
            ((TaurusXInterstitialAds) ad).destroy();
        }
    }

    /**
     * The load-started notice is sent after loadInterstitialAd has already called the SDK's
     * loadInterstitial, not before it.
     */
    @Override
    public void doLoadInterstitial(String id) {
        AdLogger.debug("ADSDK_WebeyeAdapter", "doLoadInterstitialAd: " + id);
        loadInterstitialAd(id, false);
        notifyLoadStarted(id, getRequestId(id));
    }

    /**
     * Receives a bid result handed over by the base class. A TaurusX interstitial goes through the
     * normal load-success path with extras built from the object. Anything else is reported as a
     * load failure, including the null that arrives when no bid result was stored.
     */
    @Override
    public void loadInterstitialFromCache(String id, Object ad) {
        notifyLoadStarted(id, getRequestId(id));
        if (ad instanceof TaurusXInterstitialAds) {
            onInterstitialLoaded(ad, id, getRequestId(id),
                    AdErrorMapper.buildExtras(ad));
        } else {
            notifyLoadFailed(id, getRequestId(id), AdError2.LOAD_FAILED.withMessage("ad is null"));
        }
    }

    /**
     * Any earlier in-flight object for the same unit is first dropped from loadingAds, so the map
     * holds at most one loading object per unit.
     */
    private void loadInterstitialAd(final String id, final boolean bidding) {
        loadingAds.remove(id);
        final TaurusXInterstitialAds interstitialAds = new TaurusXInterstitialAds(getContext());
        interstitialAds.setAdUnitId(id);
        interstitialAds.setMute(MuteConfig.isMute());
        // Each callback captures id and bidding from this call, so a given SDK object always
        // reports through the path chosen when it was created.
        interstitialAds.setListener(new OnTaurusXInterstitialListener() {
            @Override
            public void onAdLoaded() {
                AdLogger.debug("ADSDK_WebeyeAdapter", "onAdLoaded: " + id);
                // Bidding results carry extras built from the SDK object, while regular loads pass
                // an empty Bundle.
                if (bidding) {
                    onInterstitialBiddingLoaded(interstitialAds, id, getRequestId(id),
                            AdErrorMapper.buildExtras(interstitialAds));
                } else {
                    onInterstitialLoaded(interstitialAds, id, getRequestId(id),
                            new Bundle());
                }

            }

            @Override
            public void onAdFailedToLoad(TaurusXAdError error) {
                if (bidding) {
                    notifyBiddingFailed(id, getRequestId(id),
                            AdErrorMapper.toBiddingError(error));
                } else {
                    notifyLoadFailed(id, getRequestId(id),
                            AdErrorMapper.toAdError(error));
                }
            }

            @Override
            public void onAdShown() {
                AdLogger.debug("ADSDK_WebeyeAdapter", "onAdShown: " + id);
                if (bidding) {
                    notifyBiddingAdShown(id, getRequestId(id), true,
                            AdErrorMapper.buildExtras(interstitialAds));
                } else {
                    notifyAdShown(id, getRequestId(id), true);
                }
            }

            // Show failures take the same path whether or not the ad came from bidding, and they
            // carry both a mapped error and its detail.
            @Override
            public void onAdShowFailed(TaurusXAdError error) {
                notifyShowFailed(id, getRequestId(id),
                        AdErrorMapper.toAdError(error),
                        AdErrorMapper.toErrorDetail(error));
            }

            @Override
            public void onAdClicked() {
                AdLogger.debug("ADSDK_WebeyeAdapter", "onAdClicked: " + id);
                notifyAdClicked(id, getRequestId(id), new Bundle());
            }

            @Override
            public void onAdClosed() {
                AdLogger.debug("ADSDK_WebeyeAdapter", "onAdClosed: " + id);
                notifyAdClosed(id, getRequestId(id), new Bundle());
            }

        });
        // The object is stored and its listener set before the load call, so the load's callbacks
        // already have a receiver.
        loadingAds.put(id, interstitialAds);
        interstitialAds.loadInterstitial();
    }

    /**
     * Same as doLoadInterstitial but with bidding set. The result lands in biddingAds through
     * onInterstitialBiddingLoaded, and the request is reported as a bidding request.
     */
    @Override
    public void doLoadInterstitialBidding(String id) {
        AdLogger.debug("ADSDK_WebeyeAdapter", "doLoadInterstitialBiddingRequest: " + id);
        loadInterstitialAd(id, true);
        notifyBiddingRequested(id, getRequestId(id));
    }

    @Override
    public void doLoadReward(final String adUnitId) {
        AdLogger.debug("ADSDK_WebeyeAdapter", "doLoadRewardAd: " + adUnitId);
        loadRewardAd(adUnitId, false);
        notifyLoadStarted(adUnitId, getRequestId(adUnitId));
    }

    /**
     * Rewarded objects share onInterstitialLoaded, which only stores the object in readyAds and
     * reports success, so one ready map serves both formats.
     */
    @Override
    public void loadRewardFromCache(String id, Object ad) {
        notifyLoadStarted(id, getRequestId(id));
        if (ad instanceof TaurusXRewardedAds) {
            onInterstitialLoaded(ad, id, getRequestId(id),
                    AdErrorMapper.buildExtras(ad));
        } else {
            notifyLoadFailed(id, getRequestId(id), AdError2.LOAD_FAILED.withMessage("ad is null"));
        }
    }

    /**
     * Mirrors loadInterstitialAd with a TaurusX rewarded object and listener. Its callbacks map to
     * the same notify methods, plus the reward notice.
     */
    private void loadRewardAd(final String id, final boolean bidding) {
        loadingAds.remove(id);
        final TaurusXRewardedAds rewardedAds = new TaurusXRewardedAds(getContext());
        rewardedAds.setAdUnitId(id);
        rewardedAds.setMute(MuteConfig.isMute());
        rewardedAds.setListener(new OnTaurusXRewardListener() {
            @Override
            public void onAdLoaded() {
                AdLogger.debug("ADSDK_WebeyeAdapter", "onAdLoaded: " + id);
                if (bidding) {
                    onInterstitialBiddingLoaded(rewardedAds, id, getRequestId(id),
                            AdErrorMapper.buildExtras(rewardedAds));
                } else {
                    onInterstitialLoaded(rewardedAds, id, getRequestId(id),
                            new Bundle());
                }
            }

            @Override
            public void onAdFailedToLoad(TaurusXAdError error) {
                if (bidding) {
                    notifyBiddingFailed(id, getRequestId(id),
                            AdErrorMapper.toBiddingError(error));
                } else {
                    notifyLoadFailed(id, getRequestId(id),
                            AdErrorMapper.toAdError(error));
                }
            }

            @Override
            public void onAdShown() {
                AdLogger.debug("ADSDK_WebeyeAdapter", "onAdShown: " + id);
                if (bidding) {
                    notifyBiddingAdShown(id, getRequestId(id), true,
                            AdErrorMapper.buildExtras(rewardedAds));
                } else {
                    notifyAdShown(id, getRequestId(id), true);
                }
            }

            @Override
            public void onAdShowFailed(TaurusXAdError error) {
                notifyShowFailed(id, getRequestId(id),
                        AdErrorMapper.toAdError(error),
                        AdErrorMapper.toErrorDetail(error));
            }

            @Override
            public void onAdClicked() {
                AdLogger.debug("ADSDK_WebeyeAdapter", "onAdClicked: " + id);
                notifyAdClicked(id, getRequestId(id), new Bundle());
            }

            @Override
            public void onAdClosed() {
                AdLogger.debug("ADSDK_WebeyeAdapter", "onAdClosed: " + id);
                notifyAdClosed(id, getRequestId(id), new Bundle());
            }

            @Override
            public void onVideoStart() {

            }

            // The reward is reported when the video completes. The onRewarded and onRewardFailed
            // callbacks below send nothing.
            @Override
            public void onVideoCompleted() {
                notifyRewarded(id, getRequestId(id), new Bundle());
            }

            @Override
            public void onRewarded(TaurusXRewardedAds.RewardItem rewardItem) {
            }

            @Override
            public void onRewardFailed() {

            }
        });
        loadingAds.put(id, rewardedAds);
        rewardedAds.loadReward();
    }

    /**
     * Starts a rewarded bid and reports it as a bidding request, in the same order as
     * doLoadInterstitialBidding.
     */
    @Override
    public void doLoadRewardBidding(final String id) {
        AdLogger.debug("ADSDK_WebeyeAdapter", "doLoadRewardBiddingRequest: " + id);
        loadRewardAd(id, true);
        notifyBiddingRequested(id, getRequestId(id));
    }

    /**
     * Show-requested is reported before the readiness check. A null or not-ready object therefore
     * yields a requested notice followed by a show error.
     */
    @Override
    public void doShowInterstitial(final String adUnitId, TaurusXInterstitialAds ad) {
        if (AdLogger.isDebugEnabled()) {
            AdLogger.debug("ADSDK_WebeyeAdapter", "doShowInterstitialAd: " + adUnitId);
        }
        notifyShowRequested(adUnitId, getRequestId(adUnitId), false);
        if (ad != null && ad.isReady()) {
            ad.show();
        } else {
            notifyShowError(adUnitId, AdError2.SHOW_FAILED.withMessage("ad is null"));
        }
    }

    /**
     * Follows the same order as doShowInterstitial, but calls showReward on the rewarded object.
     */
    @Override
    public void doShowReward(final String adUnitId, TaurusXRewardedAds ad) {
        AdLogger.debug("ADSDK_WebeyeAdapter", "doShowInterstitialAd: " + adUnitId);
        notifyShowRequested(adUnitId, getRequestId(adUnitId), false);
        if (ad != null && ad.isReady()) {
            ad.showReward();
        } else {
            notifyShowError(adUnitId, AdError2.SHOW_FAILED.withMessage("ad is null"));
        }
    }

    /**
     * Asks the SDK object for readiness. Any other object, null included, counts as ready, so the
     * base isReady returns true for such an entry.
     */
    @Override
    public boolean isAdReady(Object ad) {
        if (ad instanceof TaurusXInterstitialAds) {
            return ((TaurusXInterstitialAds) ad).isReady();
        }
        if (ad instanceof TaurusXRewardedAds) {
            return ((TaurusXRewardedAds) ad).isReady();
        }
        return true;
    }

    /**
     * Builds a new set of the eight TaurusX activity class names on each call, so changes a caller
     * makes to it do not reach later calls.
     */
    @Override
    public HashSet<String> getRequiredActivities() {
        HashSet<String> hashSet = new HashSet<>();
        hashSet.add("com.taurusx.tax.ui.TaxWebViewActivity");
        hashSet.add("com.taurusx.tax.ui.TaxVideoActivity");
        hashSet.add("com.taurusx.tax.ui.AppOpenAdActivity");
        hashSet.add("com.taurusx.tax.ui.AppOpenNativeAdActivity");
        hashSet.add("com.taurusx.tax.utils.webview.TaxBrowserActivity");
        hashSet.add("com.taurusx.tax.mraid.MraidBrowser");
        hashSet.add("com.taurusx.tax.mraid.MraidVideoPlayerActivity");
        hashSet.add("com.taurusx.tax.ui.TaurusxH5Activity");
        return hashSet;
    }
}
