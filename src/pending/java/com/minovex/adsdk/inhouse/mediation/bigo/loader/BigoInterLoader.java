/*
 * Loads and shows BIGO interstitial ads in two steps. load builds a request and a loader for the
 * placement and reports the InterstitialAd or the error to the load callback; that ad is later
 * passed to show, which wires its events to the show callback and displays it on the activity.
 */
package com.minovex.adsdk.inhouse.mediation.bigo.loader;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.minovex.adsdk.inhouse.mediation.bigo.LoaderCallBack;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;

public class BigoInterLoader extends BigoBaseLoader {


    /**
     * A new request, loader and listener are built on every call, so no state is kept between
     * loads and each listener reports only to the callback it was created with.
     */
    private void innerLoad(String mPlacementId, LoaderCallBack.ILoadCallback callback) {

        InterstitialAdRequest adRequest = new InterstitialAdRequest.Builder()
                .withSlotId(mPlacementId).build();
        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader.Builder()
                .withAdLoadListener(new AdLoadListener<InterstitialAd>() {
                    @Override
                    public void onError(@NonNull AdError adError) {
                        callback.onLoadError(adError);
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        callback.onLoadSuccess(interstitialAd);
                    }

                }).build();

        interstitialAdLoader.loadAd(adRequest);
    }

    @Override
    public void load(String mPlacementId, LoaderCallBack.ILoadCallback callback) {
        innerLoad(mPlacementId, callback);
    }


    /**
     * Precondition: ad must be an InterstitialAd, such as the one handed to onLoadSuccess; any
     * other Ad type throws ClassCastException at the cast before show.
     */
    @Override
    public void show(final Activity context, final Ad ad, final LoaderCallBack.IShowCallback callback) {
        // Set before show is called, so clicks, closes, errors and impressions from this showing
        // reach the callback; onAdOpened forwards nothing.
        ad.setAdInteractionListener(new AdInteractionListener() {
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
        });
        ((InterstitialAd) ad).show(context);
    }
}
