package com.almevia.msp.auction

/**
 * One bidder's answer in an auction: its price (ecpm), whether it filled, whether from the cache.
 */
data class AuctionBid(
    val bidderName: String,
    val bidderPlacementId: String,
    val ecpm: Double,
    val success: Boolean,
    val fromCache: Boolean,
    val loadInfo: Map<String, Any> = emptyMap(),
)
