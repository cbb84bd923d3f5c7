/*
 * Loads app-open ads for one ad unit by answering from a local cache first and refilling that
 * cache from the network afterwards. loadAds reads cached ads on the IO dispatcher, wraps each one
 * in an AppOpenAdImpl with its own AdSession, and reports the result to the listener on the main
 * dispatcher. Whether or not the cache had ads, it then requests three ads from the network and
 * stores any it gets. The cache is the only state the read and the refill share, so a first call
 * on an empty cache fails but fills the cache for the next call.
 */
package com.almevia.android.ads.internal.loader

import android.Manifest
import android.content.Context

import androidx.annotation.RequiresPermission

import com.almevia.android.ads.AdError
import com.almevia.android.ads.AdLoadListener
import com.almevia.android.ads.AdLoader
import com.almevia.android.ads.AdRequest
import com.almevia.android.ads.appopen.AppOpenAd
import com.almevia.android.ads.internal.AdErrorPool
import com.almevia.android.ads.internal.AppOpenAdImpl
import com.almevia.android.ads.internal.data.cache.AdCacheImpl
import com.almevia.android.ads.internal.domain.Ad
import com.almevia.android.ads.internal.domain.AdSession
import com.almevia.android.ads.internal.util.Callback

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AppOpenAdLoader(
    private val context: Context,
    private val adUnitId: String,
    private val listener: AdLoadListener<AppOpenAd>,
) : AdLoader {

    /**
     * Every read and write in this loader passes adUnitId as the cache key.
     */
    private val cache = AdCacheImpl(context, "nova-ads")

    /**
     * Reads up to maxNumberOfAds ads and turns an empty result into a failure, so onSuccess only
     * ever gets at least one ad. The callback runs on the IO dispatcher, which is why callers
     * reach the listener only through the notify methods.
     */
    private fun loadAdsFromCache(maxNumberOfAds: Int, callback: Callback<List<Ad>>) {
        CoroutineScope(Dispatchers.IO).launch {
            val ads = cache.getAds(adUnitId, maxNumberOfAds)
            if (ads.isEmpty()) {
                callback.onFailure(AdErrorPool.GENERAL_LOAD_ERROR.toAdError())
            } else {
                callback.onSuccess(ads)
            }
        }
    }

    private fun loadAdsFromNetwork(
        adRequest: AdRequest,
        maxNumberOfAds: Int,
        callback: Callback<List<Ad>>
    ) {
        // Lowercased with Locale.ROOT so the ad type string is the same under every device locale.
        GetAdsTask2(
            context,
            "APP_OPEN".lowercase(Locale.ROOT),
            adUnitId,
            adRequest,
            maxNumberOfAds,
        ).getAds(callback)
    }

    private fun loadAdsLegacy(adRequest: AdRequest, maxNumberOfAds: Int) {
        // Refill step that both outcomes below run. It asks for 3 ads whatever maxNumberOfAds is,
        // and it drops a network failure because the listener has already been answered from the
        // cache.
        val loadAdsFromNetworkToCache = {
            loadAdsFromNetwork(adRequest, 3, object : Callback<List<Ad>> {
                override fun onSuccess(result: List<Ad>) {
                    saveAdsToCache(result)
                }

                override fun onFailure(e: Throwable) {
                    // No-op
                }
            })
        }

        // Example: with 2 cached ads and maxNumberOfAds 5, the listener gets those 2 ads and the
        // refill then runs. With nothing cached, the listener gets a failure and the refill still
        // runs, so the next call can be served.
        loadAdsFromCache(maxNumberOfAds, object : Callback<List<Ad>> {
            override fun onSuccess(result: List<Ad>) {
                notifyAdLoaded(result.map { ad ->
                    AppOpenAdImpl(AdSession(adUnitId, adRequest, ad))
                })

                // notifyAdLoaded only queues the listener call, so this refill does not delay
                // delivery.
                loadAdsFromNetworkToCache()
            }

            override fun onFailure(e: Throwable) {
                notifyAdLoadFailed(
                    if (e is AdError) {
                        e
                    } else {
                        AdErrorPool.GENERAL_LOAD_ERROR.toAdError(e)
                    }
                )

                loadAdsFromNetworkToCache()
            }
        })
    }

    private fun loadAdsOptimization(adRequest: AdRequest, maxNumberOfAds: Int) {
        if (adRequest.requestOptions.onlyRetrieveFromCache) {
            loadAdsFromCache(maxNumberOfAds, object : Callback<List<Ad>> {
                override fun onSuccess(result: List<Ad>) {
                    notifyAdLoaded(result.map { ad ->
                        AppOpenAdImpl(AdSession(adUnitId, adRequest, ad))
                    })
                }

                override fun onFailure(e: Throwable) {
                    notifyAdLoadFailed(
                        if (e is AdError) {
                            e
                        } else {
                            AdErrorPool.GENERAL_LOAD_ERROR.toAdError(e)
                        }
                    )
                }
            })
        } else {
            loadAdsFromNetwork(adRequest, maxNumberOfAds, object : Callback<List<Ad>> {
                override fun onSuccess(result: List<Ad>) {
                    saveAdsToCache(result)
                    notifyAdLoaded(result.map { ad ->
                        AppOpenAdImpl(AdSession(adUnitId, adRequest, ad))
                    })
                }

                override fun onFailure(e: Throwable) {
                    notifyAdLoadFailed(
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

    /**
     * Both notify methods post to the main dispatcher, so the listener runs on the main thread
     * whichever thread produced the result.
     */
    private fun notifyAdLoadFailed(adError: AdError) {
        CoroutineScope(Dispatchers.Main).launch {
            listener.onAdLoadFailed(adError)
        }
    }

    private fun notifyAdLoaded(ads: List<AppOpenAd>) {
        CoroutineScope(Dispatchers.Main).launch {
            listener.onAdLoaded(ads)
        }
    }

    /**
     * The write is launched and not awaited, so a read made soon afterwards may run before it
     * completes.
     */
    private fun saveAdsToCache(ads: List<Ad>) {
        CoroutineScope(Dispatchers.IO).launch {
            cache.putAds(adUnitId, ads)
        }
    }

    /**
     * Only adds the permission annotation; loading itself is left to the interface's default
     * loadAd.
     */
    @RequiresPermission(Manifest.permission.INTERNET)
    override fun loadAd(request: AdRequest) {
        super.loadAd(request)
    }

    override fun loadAds(adRequest: AdRequest, maxNumberOfAds: Int) {
        // Every call takes the cache-first path.
        loadAdsLegacy(adRequest, maxNumberOfAds)
    }
}
