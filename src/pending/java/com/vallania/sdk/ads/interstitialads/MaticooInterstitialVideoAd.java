/*
 * Fronts an ActiveSessionQueue for one interstitial ad unit. Before creating the queue, it stores
 * the application context in the shared AppContextProvider if none is set yet. Loading, bid
 * loading, mute control, callback registration and showing are handed straight to the queue.
 */
package com.vallania.sdk.ads.interstitialads;

import android.content.Context;

import com.vallania.sdk.base.common.ActiveSessionQueue;
import com.vallania.sdk.base.common.AppContextProvider;
import com.vallania.sdk.callbacks.InterstitialAdCallback;

import java.util.Map;

public class MaticooInterstitialVideoAd{
    ActiveSessionQueue controller;

    public MaticooInterstitialVideoAd(Context context, String adUnitID) {
        AppContextProvider context2 = AppContextProvider.getInstance();
        // Only the application context is kept, and only when the provider holds none, so an
        // earlier stored context is never replaced.
        if (context2.getAppContext() == null && context != null) {
            AppContextProvider.getInstance().appContext = context.getApplicationContext();
        }
        if (controller == null) {
            controller = new ActiveSessionQueue(2, adUnitID);
        }
    }

    public boolean isReady () {
        return controller.isReady();
    }

    public void load (Map extras) {
        if(controller == null) return;
        controller.load(extras);
    }

    public void loadByBid(String token, Map extras) {
        if(controller == null) return;
        controller.loadByBid(token,extras);
    }

    public void setAdCallbacks(InterstitialAdCallback adCompleteCallback) {
        if (controller == null) return;
        // The callback is assigned directly on the queue, and passing null clears it.
        controller.callback = adCompleteCallback;
    }

    public void setVideoMute(int state) {
        if(controller == null) return;
        controller.setVideoMute(state);
    }

    public void show(String variantId) {
        if (controller == null) return;
        controller.show();
    }
}
