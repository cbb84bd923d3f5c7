/*
 * Wraps a winning auction Bid for the Audience Network adapter, parsing its adm markup as JSON
 * once at construction. The raw adm is returned unchanged as the payload, and the parsed copy is
 * used only to read a placement ID.
 */
package com.almevia.facebookadapter

import org.json.JSONException
import org.json.JSONObject

import bidding.Bid

/**
 * Facebook audience adaptor version of winner bid class.
 *
 * @param bid The winning bid.
 * @param currency The winning bid currency.
 */
class FacebookBid(private val bid: Bid, val currency: String?) {
    private var adm: JSONObject? = null

    companion object {
        private const val MSP_BIDDER_FB = "audienceNetwork"
    }

    /**
     * Markup that isn't valid JSON leaves adm null, and getPlacementId then returns null.
     */
    init {
        adm = try {
            JSONObject(bid.adm)
        } catch (e: JSONException) {
            null
        }
    }

    fun getBidderName(): String {
        return MSP_BIDDER_FB
    }

    fun getPayload(): String {
        return bid.adm
    }

    fun getPrice(): Double {
        return bid.price
    }

    /**
     * A non-empty resolved_placement_id wins; otherwise placement_id is returned, or an empty
     * string if that key is also absent. For example,
     * {"placement_id":"A","resolved_placement_id":""} yields "A".
     */
    fun getPlacementId(): String? {
        adm?.let {
            return if (it.optString("resolved_placement_id").isNullOrEmpty()) {
                it.optString("placement_id")
            } else {
                it.optString("resolved_placement_id")
            }
        } ?: run {
            return null
        }
    }

}
