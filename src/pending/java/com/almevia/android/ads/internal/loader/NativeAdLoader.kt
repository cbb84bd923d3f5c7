/*
 * Requests native ads through GetAdsTask2 with the format "native", wraps each returned Ad in an
 * AdSession-backed NativeAdImpl, and hands the whole list to the listener in one call with no
 * preloading step. Request failures reach the listener as an AdError, with any throwable that is
 * not already one wrapped in GENERAL_LOAD_ERROR.
 */
package com.almevia.android.ads.internal.loader

import android.Manifest
import android.content.Context
import androidx.annotation.RequiresPermission
import com.almevia.android.ads.AdError
import com.almevia.android.ads.AdLoadListener
import com.almevia.android.ads.AdLoader
import com.almevia.android.ads.AdRequest
import com.almevia.android.ads.internal.AdErrorPool
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.domain.Ad
import com.almevia.android.ads.internal.domain.AdSession
import com.almevia.android.ads.internal.util.Callback
import com.almevia.android.ads.nativead.NativeAd

internal class NativeAdLoader(
    private val context: Context,
    private val adUnitId: String,
    private val listener: AdLoadListener<NativeAd>
) : AdLoader {

    @RequiresPermission(Manifest.permission.INTERNET)
    override fun loadAd(request: AdRequest) {
        super.loadAd(request)
    }

    override fun loadAds(adRequest: AdRequest, maxNumberOfAds: Int) {
       val callback = object :Callback<List<Ad>>{
           override fun onFailure(e: Throwable) {
               // The thrown AdError is kept as is, so its specific code reaches the caller rather
               // than the general one.
               listener.onAdLoadFailed(if (e is AdError) e else AdErrorPool.GENERAL_LOAD_ERROR.toAdError(e))
           }

           override fun onSuccess(result: List<Ad>) {
               listener.onAdLoaded(result.map { ad ->
                   NativeAdImpl(AdSession(
                       adUnitId = adUnitId,
                       adRequest = adRequest,
                       ad = ad
                   ))
               })
           }

       }
        GetAdsTask2(context, "NATIVE".lowercase(), adUnitId, adRequest, maxNumberOfAds)
            .getAds(callback)
    }
}
