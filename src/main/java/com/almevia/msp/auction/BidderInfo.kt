/*
 * A placement's entry naming a bidder and slot, decoded with kotlinx.serialization.
 */
package com.almevia.msp.auction

import kotlinx.serialization.Serializable

@Serializable
data class BidderInfo(
    val bidder: String,
    val slot: String,
)
