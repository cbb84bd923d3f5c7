package com.almevia.msp.api

/**
 * Load and ad events of one AdLoader.loadAd call, on the main thread. Loads report both overloads
 * of onAdLoaded / onError: with and without the info map.
 */
interface AdListener {
    /**
     * Both overloads fire on a load, so implement one and leave the other empty to avoid handling
     * it twice.
     */
    fun onAdLoaded(placementId: String, adInfo: Map<String, Any>)

    fun onAdLoaded(placementId: String)

    fun onError(errorMessage: String, loadInfo: Map<String, Any>)

    fun onError(errorMessage: String)

    fun onAdImpression(ad: MSPAd)

    fun onAdClicked(ad: MSPAd)

    fun onAdDismissed(ad: MSPAd)
}
