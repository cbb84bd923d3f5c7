/*
 * Specialises the SDK's full-screen ad type for interstitials. The constructor fixes
 * AdsType.Interstitial, and createAdObject turns a network adapter's interstitial unit into the ad
 * object that the base class drives.
 */
package ads.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdsType;
import io.bidmachine.ContextProvider;
import io.bidmachine.FullScreenAd;
import io.bidmachine.FullScreenAdObject;
import io.bidmachine.NetworkAdapter;

import adunit.InterstitialUnit;

public final class InterstitialAd2 extends FullScreenAd<InterstitialAd2, InterstitialRequest, FullScreenAdObject<InterstitialRequest>, Object> {
    public InterstitialAd2(@NonNull Context context) {
        super(context, AdsType.Interstitial);
    }

    @Override
    protected FullScreenAdObject<InterstitialRequest> createAdObject(@NonNull ContextProvider contextProvider, @NonNull InterstitialRequest interstitialRequest, @NonNull NetworkAdapter networkAdapter, @NonNull adparams.AdParams adParams, @NonNull AdProcessCallback adProcessCallback) {
        // A null unit from the adapter makes the method return null instead of an ad object;
        // otherwise the unit is wrapped together with the context provider, callback, request and
        // params.
        InterstitialUnit interstitial = networkAdapter.createInterstitial();
        if (interstitial == null) {
            return null;
        } else {
            return new FullScreenAdObject(contextProvider, adProcessCallback, interstitialRequest, adParams, interstitial);
        }
    }
}
