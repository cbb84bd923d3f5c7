/*
 * Holds the outcome of one ad request: ad type, optional bid, text fields and screenshot bytes.
 */
package com.almevia.mes.android.data

import bidding.Bid

/**
 * Every field but adType has a default, so receivedResponseAtMillis is 0 when not set.
 */
data class MesAdResponse(
    val receivedResponseAtMillis: Long = 0,
    val adType: MesAdType,
    val bid: Bid? = null,
    val title: String? = null,
    val body: String? = null,
    val advertiser: String? = null,
    val adScreenshot: ByteArray? = null,
    val fullScreenshot: ByteArray? = null,
)
