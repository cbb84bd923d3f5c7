/*
 * Serializable record of an org id, an app id, a bundle string and its placements.
 */
package com.almevia.msp.auction

import kotlinx.serialization.Serializable

@Serializable
data class AdConfig(
    val orgId: Int,
    val appId: Int,
    val bundle: String,
    val placements: List<Placement>
)
