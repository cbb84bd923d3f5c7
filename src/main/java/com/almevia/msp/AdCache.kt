package com.almevia.msp

import com.almevia.msp.api.MSPAd
import java.util.concurrent.ConcurrentHashMap

/**
 * Loaded ads by bidder placement id: putAd stores one, peakAd looks, getAd takes the ad out.
 */
object AdCache {
    private val ads: MutableMap<String, MSPAd> = ConcurrentHashMap()

    fun putAd(bidderPlacementId: String, ad: MSPAd) { ads[bidderPlacementId] = ad }

    fun peakAd(bidderPlacementId: String): MSPAd? = ads[bidderPlacementId]

    fun getAd(bidderPlacementId: String): MSPAd? = ads.remove(bidderPlacementId)
}
