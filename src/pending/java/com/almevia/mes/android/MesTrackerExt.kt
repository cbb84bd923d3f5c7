/*
 * Turns a shown MSP ad, its request and an optional bid into MES tracking events for impressions,
 * reports and hides. Each public extension on MesTracker builds the same two parts and then
 * forwards the event to the tracker's own method of the same name. The first part is a
 * MesAdRequest built from the request's custom params and the ad's info map. The second is a
 * MesAdResponse built from the ad's type and native fields. Report and hide send nothing when the
 * request is null.
 */
package com.almevia.mes.android

import com.almevia.mes.android.data.MesAdHideEvent
import com.almevia.mes.android.data.MesAdImpressionEvent
import com.almevia.mes.android.data.MesAdReportEvent
import com.almevia.mes.android.data.MesAdRequest
import com.almevia.mes.android.data.MesAdRequestExt
import com.almevia.mes.android.data.MesAdResponse
import com.almevia.mes.android.data.MesAdType
import com.almevia.msp.api.AdRequest
import com.almevia.msp.api.BannerAdView
import com.almevia.msp.api.MSPAd
import com.almevia.msp.api.NativeAd
import com.almevia.msp.util.UserId
import nj.a_2
import org.prebid.mobile.rendering.models.openrtb.BidRequest

object MesTrackerExt {

    private fun MSPAd.getMesAdRequest(
        request: AdRequest,
        bid: a_2?,
        bucketIds: List<String>
    ): MesAdRequest {

        val mesImpressionExt = MesAdRequestExt(
            placementId = request.placementId,
            position = request.customParams["position"]?.toString()?.toIntOrNull() ?: 0,
            ssp_placement = this.adInfo["bidder_placement_id"]?.toString() ?: request.placementId,
            bucketIds = bucketIds,
            ad_slot_id = request.customParams["ad_slot_id"] as? String ?: "", // optional
            user_id = request.customParams["user_id"] as? String
                ?: UserId.getCachedUserId()?.toString() ?: "" // optional
        )

        return MesAdRequest(
            0L,
            request = bid?.let { source ->
                BidRequest().also { br ->
                    br.id = source.y()
                }
            },
            ext = mesImpressionExt
        )
    }

    private fun MSPAd.getMesAdResponse(bid: a_2?): MesAdResponse {
        return MesAdResponse(
            ad_loaded_at = (this.adInfo["ad_loaded_at"] as? Long) ?: 0L,
            adType = when (this) {
                is BannerAdView -> MesAdType.AD_TYPE_DISPLAY
                is NativeAd -> MesAdType.AD_TYPE_NATIVE
                else -> MesAdType.AD_TYPE_UNSPECIFIED
            },
            bid = bid,
            headline = (this as? NativeAd)?.title,
            body = (this as? NativeAd)?.body,
            advertiser = (this as? NativeAd)?.advertiser
        )
    }

    fun MesTracker.trackAdImpression(
        adRequest: AdRequest,
        bid: a_2?,
        ad: MSPAd,
        buckets: List<String>
    ) {
        val mesImpressionEvent = MesAdImpressionEvent(
            imp = ad.getMesAdRequest(request = adRequest, bid = bid, bucketIds = buckets),
            response = ad.getMesAdResponse(bid = bid)
        )
        this.trackAdImpression(mesImpressionEvent)
    }

    fun MesTracker.trackAdReport(
        request: AdRequest?,
        bid: a_2?,
        ad: MSPAd,
        reason: String,
        message: String?,
        buckets: List<String>
    ) {
        if (request != null) {
            val mesAdReport = MesAdReportEvent(
                imp = ad.getMesAdRequest(request, bid, buckets),
                response = ad.getMesAdResponse(bid),
                reason = reason,
                message = message
            )
            this.trackAdReport(mesAdReport)
        }
    }

    fun MesTracker.trackAdHide (
        request: AdRequest?,
        bid: a_2?,
        ad: MSPAd,
        reason: String,
        buckets: List<String>
    ) {
        if (request != null) {
            val mesAdHide = MesAdHideEvent(
                imp = ad.getMesAdRequest(request, bid, buckets),
                response = ad.getMesAdResponse(bid),
                reason = reason
            )
            this.trackAdHide(mesAdHide)
        }
    }
}
