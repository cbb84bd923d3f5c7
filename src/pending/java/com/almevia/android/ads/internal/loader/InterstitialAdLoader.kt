/*
 * Requests interstitial ads through GetAdsTask2, wraps each returned Ad in an AdSession-backed
 * InterstitialAdImpl, and reports the result to the listener. HTML creatives whose abConfig
 * enables preloading go through HtmlAdPreloader first. The listener is called only after every
 * started preload has called back. Request failures reach the listener as an AdError, with any
 * other throwable wrapped in GENERAL_LOAD_ERROR.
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
import com.almevia.android.ads.internal.InterstitialAdImpl
import com.almevia.android.ads.internal.domain.Ad
import com.almevia.android.ads.internal.domain.AdSession
import com.almevia.android.ads.internal.rendering.fullscreen.html.HtmlAdPreloader
import com.almevia.android.ads.internal.util.Callback
import com.almevia.android.ads.interstitial.InterstitialAd
import java.util.Locale

internal class InterstitialAdLoader(
    private val context: Context,
    private val adUnitId: String,
    internal val listener: AdLoadListener<InterstitialAd>
) :
    AdLoader {

    @RequiresPermission(Manifest.permission.INTERNET)
    override fun loadAd(request: AdRequest) {
        super.loadAd(request)
    }

    override fun loadAds(adRequest: AdRequest, maxNumberOfAds: Int) {
       val callback = object :Callback<List<Ad>>{
           override fun onFailure(e: Throwable) {
               // An AdError passes through unchanged; any other throwable becomes the cause of a
               // GENERAL_LOAD_ERROR.
               listener.onAdLoadFailed(if (e is AdError) e else AdErrorPool.GENERAL_LOAD_ERROR.toAdError(e))
           }

           override fun onSuccess(result: List<Ad>) {
               preloadAndDeliver(
                   result.map { ad ->
                       InterstitialAdImpl(
                           AdSession(
                               adUnitId = adUnitId,
                               adRequest = adRequest,
                               ad = ad
                           )
                       )
                   }
               )
           }

       }
        GetAdsTask2(
            context = context,
            format = "INTERSTITIAL".lowercase(),
            adUnitId = adUnitId,
            adRequest = adRequest,
            maxNumberOfAds = maxNumberOfAds
        ).getAds(callback)
    }

    private fun preloadAndDeliver(ads: List<InterstitialAdImpl>) {
        // For example, with three ads where two are "HTML" with preload "YES" and one is not HTML,
        // htmlAds holds two ads and only those two are preloaded.
        val htmlAds = ads.filter { it.adSession.ad.creative.type == "HTML" && shouldPreload(it) }
        if (htmlAds.isEmpty()) {
            listener.onAdLoaded(ads)
            return
        }

        val failedAds = mutableSetOf<InterstitialAdImpl>()
        // Countdown of outstanding preloads; the listener is called once, from the callback that
        // brings it to zero.
        var pending = htmlAds.size

        htmlAds.forEach { ad ->
            HtmlAdPreloader(context, ad).preload { pages ->
                if (pages.isNotEmpty()) {
                    ad.preloadedPages = pages
                } else {
                    // An empty page list counts as a failed preload, and that ad is dropped from
                    // delivery.
                    failedAds.add(ad)
                }

                pending -= 1
                if (pending == 0) {
                    // Ads that were never preloaded are always kept, so with three ads and one
                    // failed HTML preload, two are delivered; an error is reported only when every
                    // ad was preloaded and failed.
                    val successfulAds = ads.filter { it !in failedAds }
                    if (successfulAds.isNotEmpty()) {
                        listener.onAdLoaded(successfulAds)
                    } else {
                        listener.onAdLoadFailed(AdErrorPool.GENERAL_LOAD_ERROR.toAdError())
                    }
                }
            }
        }
    }

    private fun shouldPreload(ad: InterstitialAdImpl): Boolean {
        // The comparison ignores case through Locale.ROOT; a missing key gives null and so false,
        // and a value such as "1" is also false.
        val preload = ad.abConfig["preload"]?.lowercase(Locale.ROOT)
        return preload == "true" || preload == "yes"
    }
}
