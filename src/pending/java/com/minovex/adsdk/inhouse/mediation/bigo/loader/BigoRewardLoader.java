/*
 * Loads and shows BIGO rewarded video ads in the same two steps as the interstitial path. load
 * reports the RewardVideoAd or the error to the load callback, and show attaches an event listener
 * to that ad and then displays it on the activity. Its one extra event, the reward, reaches only
 * callbacks able to receive it.
 */
package com.minovex.adsdk.inhouse.mediation.bigo.loader;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.minovex.adsdk.inhouse.mediation.bigo.LoaderCallBack;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.RewardAdInteractionListener;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;

public class BigoRewardLoader extends BigoBaseLoader {

    /**
     * Each call builds its own request, loader and listener, so separate loads keep their
     * callbacks apart.
     */
    private void innerLoad(String mPlacementId, LoaderCallBack.ILoadCallback callback) {
        RewardVideoAdRequest adRequest = new RewardVideoAdRequest.Builder()
                .withSlotId(mPlacementId).build();

        RewardVideoAdLoader rewardVideoAdLoader = new RewardVideoAdLoader.Builder()
                .withAdLoadListener(new AdLoadListener<RewardVideoAd>() {
                    @Override
                    public void onError(@NonNull AdError adError) {
                        callback.onLoadError(adError);
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardVideoAd rewardVideoAd) {
                        callback.onLoadSuccess(rewardVideoAd);
                    }

                }).build();

        rewardVideoAdLoader.loadAd(adRequest);
    }

    @Override
    public void load(String mPlacementId, LoaderCallBack.ILoadCallback callback) {
        innerLoad(mPlacementId, callback);
    }


    @Override
    public void show(final Activity context, final Ad ad, final LoaderCallBack.IShowCallback callback) {
        // The cast requires a RewardVideoAd, such as the one from this loader's onLoadSuccess;
        // another Ad type throws ClassCastException here.
        RewardVideoAd loadedRewardVideoAd = (RewardVideoAd) ad;
        // Set before show so the events of this showing reach the callback; onAdOpened forwards
        // nothing.
        loadedRewardVideoAd.setAdInteractionListener(new RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                callback.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                callback.onAdClosed();
            }

            @Override
            public void onAdError(@NonNull AdError adError) {
                callback.onAdError(adError);
            }

            @Override
            public void onAdImpression() {
                callback.onAdImpression();
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdRewarded() {
                // The reward is passed on only when the show callback also implements
                // IRewardCallbck; a plain IShowCallback never hears of it, though clicks, closes,
                // errors and impressions still arrive.
                if (callback instanceof LoaderCallBack.IRewardCallbck) {
                    ((LoaderCallBack.IRewardCallbck) callback).onAdRewarded();
                }
            }
        });
        loadedRewardVideoAd.show(context);
    }
}
