/*
 * Loads banner ads for one ad unit straight from the network, without any cache. loadAds passes
 * the request and maxNumberOfAds to GetAdsTask2 and wraps each returned ad in a BannerAdImpl,
 * bound to the context and to a new AdSession.
 */
package com.almevia.android.ads.internal.loader

import android.Manifest
import android.content.Context

import androidx.annotation.RequiresPermission

import com.almevia.android.ads.AdError
import com.almevia.android.ads.AdLoadListener
import com.almevia.android.ads.AdLoader
import com.almevia.android.ads.AdRequest
import com.almevia.android.ads.banner.BannerAd
import com.almevia.android.ads.internal.AdErrorPool
import com.almevia.android.ads.internal.BannerAdImpl
import com.almevia.android.ads.internal.domain.Ad
import com.almevia.android.ads.internal.domain.AdSession
import com.almevia.android.ads.internal.util.Callback

import java.util.Locale

internal class BannerAdLoader(
    private val context: Context,
    private val adUnitId: String,
    private val listener: AdLoadListener<BannerAd>,
) : AdLoader {

    /**
     * Only adds the permission annotation; loading itself is left to the interface's default
     * loadAd.
     */
    @RequiresPermission(Manifest.permission.INTERNET)
    override fun loadAd(request: AdRequest) {
        super.loadAd(request)
    }

    override fun loadAds(adRequest: AdRequest, maxNumberOfAds: Int) {
        // The listener is called directly on whatever thread the task's callback uses; nothing
        // here switches to the main thread.
        GetAdsTask2(
            context,
            "BANNER".lowercase(Locale.ROOT),
            adUnitId,
            adRequest,
            maxNumberOfAds,
        ).getAds(object : Callback<List<Ad>> {
            override fun onSuccess(result: List<Ad>) {
                // No emptiness check is made, so an empty result list reaches the listener as a
                // successful load with no ads.
                listener.onAdLoaded(result.map { ad ->
                    BannerAdImpl(context, AdSession(adUnitId, adRequest, ad))
                })
            }

            override fun onFailure(e: Throwable) {
                // AdError instances are forwarded as they are; other throwables become a general
                // load error built from them.
                listener.onAdLoadFailed(
                    if (e is AdError) {
                        e
                    } else {
                        AdErrorPool.GENERAL_LOAD_ERROR.toAdError(e)
                    }
                )
            }
        })
    }
}
