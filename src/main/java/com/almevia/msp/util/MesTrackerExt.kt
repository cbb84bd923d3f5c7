/*
 * Turns the caller's MESAdRequest, an optional BidResponse2 and an MSPAd into MES event objects
 * and hands each one to the MesTracker method of the same name. Every ad-event entry point pulls
 * the winning bid, buckets and inferred country from the bid response. It then builds the shared
 * request part through getMesAdRequest and, when an ad exists, the response part through
 * getMesAdResponse. Several entry points first check an AdConfigManager flag or a null request and
 * return without tracking anything. Every event except the user-signal one carries the same fixed
 * SDK version string.
 */
package com.almevia.msp.util

import android.Manifest
import android.content.Context

import androidx.annotation.RequiresPermission

import com.almevia.mes.android.MesTracker
import com.almevia.mes.android.data.AppSignal
import com.almevia.mes.android.data.DeviceSignal
import com.almevia.mes.android.data.MesAdBidLostEvent
import com.almevia.mes.android.data.MesAdClickEvent
import com.almevia.mes.android.data.MesAdHideEvent
import com.almevia.mes.android.data.MesAdImpressionEvent
import com.almevia.mes.android.data.MesAdReportEvent
import com.almevia.mes.android.data.MesAdRequest
import com.almevia.mes.android.data.MesAdRequestEvent
import com.almevia.mes.android.data.MesAdRequestExt
import com.almevia.mes.android.data.MesAdResponse
import com.almevia.mes.android.data.MesAdResponseEvent
import com.almevia.mes.android.data.MesAdType
import com.almevia.mes.android.data.MesGetAdEvent
import com.almevia.mes.android.data.MesLoadAdEvent
import com.almevia.mes.android.data.MesSdkInitEvent
import com.almevia.mes.android.data.MesUserSignalEvent
import com.almevia.mes.android.data.SdkSignal
import com.almevia.mes.android.data.UserSignalType
import com.almevia.mes.protos.ErrorCode
import com.almevia.msp.MSPManager
import com.almevia.msp.api.BannerAdView
import com.almevia.msp.api.MSPAd
import com.almevia.msp.api.NativeAd
import com.almevia.msp.auction.AdConfigManager

import org.json.JSONObject
import org.prebid.mobile.rendering.models.openrtb.BidRequest

import bidding.Bid
import bidding.BidResponse2

object MesTrackerExt {
  /**
   * Builds the request half shared by all ad events. The BidRequest id takes the first non-null of
   * the winning bid's id, bidRequestId and the request uuid. For example, with no bid and
   * bidRequestId "r1" the id is "r1", and with both null it is the uuid. The country is written
   * only when known, so otherwise the BidRequest's own default stays in place.
   */
  private fun getMesAdRequest(
    adRequest: MESAdRequest,
    winnerBid: Bid?,
    ad: MSPAd?,
    buckets: List<String>,
    inferredCountry: String?,
    bidRequestId: String?
  ): MesAdRequest {

    val bidRequest = BidRequest().apply {
      id = winnerBid?.id ?: bidRequestId ?: adRequest.uuid
      if (inferredCountry != null) {
        device.geo.country = inferredCountry
      }
    }

    // Position accepts a number or a numeric string through toString: 3 or "3" gives 3, while
    // "top" or a missing key gives 0. ad_slot_id and user_id must already be Strings. Any other
    // type falls back to "" or MSPManager.mesMspUserId.
    val adRequestExt = MesAdRequestExt(
      placementId = adRequest.placementId,
      position = adRequest.customParams["position"]?.toString()?.toIntOrNull() ?: 0,
      buckets = buckets,
      adSlotId = adRequest.customParams.get("ad_slot_id") as? String ?: "",
      userId = adRequest.customParams.get("user_id") as? String ?: MSPManager.mesMspUserId
    )

    // isOpenRtb follows winnerBid alone. It stays false when the id above came from bidRequestId
    // or the uuid.
    return MesAdRequest(
      0L,
      bidRequest = bidRequest,
      ext = adRequestExt,
      org = adRequest.org,
      app = adRequest.app,
      isOpenRtb = winnerBid != null,
      isTest = adRequest.testParams.isNotEmpty(),
    )
  }

  /**
   * The response half, which is built only when an ad exists. The ad type follows the ad's runtime
   * class, and title, body and advertiser are filled only for a NativeAd and stay null otherwise.
   */
  private fun getMesAdResponse(ad: MSPAd, winnerBid: Bid?): MesAdResponse {
    // Only a boxed Long is accepted, so a missing key or a value stored as an Int yields 0.
    val adLoadedAt = ad.adInfo["ad_loaded_at"] as? Long ?: 0L
    return MesAdResponse(
      receivedResponseAtMillis = adLoadedAt,
      adType = when (ad) {
        is BannerAdView -> MesAdType.AD_TYPE_DISPLAY
        is NativeAd -> MesAdType.AD_TYPE_NATIVE
        else -> MesAdType.AD_TYPE_UNSPECIFIED
      },
      bid = winnerBid ?: getMockedBid(ad),
      title = (ad as? NativeAd)?.title,
      body = (ad as? NativeAd)?.body,
      advertiser = (ad as? NativeAd)?.advertiser,
    )
  }

  // Builds a placeholder bid from the ad's info when no winning bid is available
  private fun getMockedBid(ad: MSPAd): Bid {
    // The template guarantees that the ext, prebid and meta objects exist, so the optJSONObject
    // chain below always reaches meta. Price and adaptercode are then overwritten from the ad's
    // info map.
    val json = JSONObject("""
            {
              "id": "",
              "impid": "",
              "adm": "",
              "adomain": [
              ],
              "crid": "",
              "ext": {
                "prebid": {
                  "meta": {
                    "adaptercode": "mockSeatPlaceholder"
                  }
                }
              }
            }
        """.trimIndent())

    // copy price
    json.put("price", ad.adInfo["price"] as? Double ?: 0.0)

    // copy adaptercode
    json.optJSONObject("ext")?.apply {
      optJSONObject("prebid")?.apply {
        optJSONObject("meta")?.apply {
          // If client_bidder is absent, org.json's put with a null value removes the key, so the
          // placeholder adaptercode does not survive.
          put("adaptercode", ad.adInfo["client_bidder"])
        }
      }
    }
    return Bid.fromJSONObject(json)
  }

  /**
   * Gated by shouldLogAdBidLostEvent rather than shouldLogMESEvent. Because bidRequestId is
   * non-null, the request id falls back to the response id and then to this argument, never to the
   * uuid. A null ad leaves adResponse null.
   */
  fun MesTracker.trackAdBidLost(
    adRequest: MESAdRequest,
    bidResponse: BidResponse2?,
    ad: MSPAd?,
    winnerBidderName: String,
    winnerPrice: Float,
    bidRequestId: String,
  ) {
    if (!AdConfigManager.shouldLogAdBidLostEvent) {
      return
    }
    val bid = bidResponse?.bid
    val buckets = getBuckets(bidResponse?.ext?.map)
    val inferredCountry = getInferredCountry(bidResponse?.ext?.map)

    val mesAdBidLostEvent = MesAdBidLostEvent(
      adRequest = getMesAdRequest(adRequest, bid, ad, buckets, inferredCountry, bidResponse?.id ?: bidRequestId),
      adResponse = ad?.let { getMesAdResponse(it, bid) },
      winnerBidderName = winnerBidderName,
      winnerPrice = winnerPrice,
      mspSdkVersion = "3.4.1"
    )
    trackAdBidLost(mesAdBidLostEvent)
  }

  /**
   * Has no config gate and passes no bidRequestId, so the request id comes from the winning bid or
   * else the uuid.
   */
  fun MesTracker.trackAdClick(
    adRequest: MESAdRequest,
    bidResponse: BidResponse2?,
    ad: MSPAd,
  ) {
    val bid = bidResponse?.bid
    val buckets = getBuckets(bidResponse?.ext?.map)
    val inferredCountry = getInferredCountry(bidResponse?.ext?.map)

    val mesAdClickEvent = MesAdClickEvent(
      adRequest = getMesAdRequest(adRequest, bid, ad, buckets, inferredCountry, null),
      adResponse = getMesAdResponse(ad, bid),
      mspSdkVersion = "3.4.1",
    )
    trackAdClick(mesAdClickEvent)
  }

  /**
   * A null request skips tracking entirely. The optional screenshots are attached by copying the
   * built response, so they stay null when not given.
   */
  fun MesTracker.trackAdHide(
    adRequest: MESAdRequest?,
    bidResponse: BidResponse2?,
    ad: MSPAd,
    reason: String,
    adScreenshot: ByteArray? = null,
    fullScreenshot: ByteArray? = null,
  ) {
    if (adRequest == null) {
      return
    }
    val bid = bidResponse?.bid
    val buckets = getBuckets(bidResponse?.ext?.map)
    val inferredCountry = getInferredCountry(bidResponse?.ext?.map)

    val mesAdHideEvent = MesAdHideEvent(
      adRequest = getMesAdRequest(adRequest, bid, ad, buckets, inferredCountry, null),
      adResponse = getMesAdResponse(ad, bid).copy(
        adScreenshot = adScreenshot,
        fullScreenshot = fullScreenshot
      ),
      reason = reason,
      mspSdkVersion = "3.4.1",
    )
    trackAdHide(mesAdHideEvent)
  }

  /**
   * Like trackAdClick, this runs with no config gate and uses the winning bid or the uuid for the
   * request id.
   */
  fun MesTracker.trackAdImpression(
    adRequest: MESAdRequest,
    bidResponse: BidResponse2?,
    ad: MSPAd,
  ) {
    val bid = bidResponse?.bid
    val buckets = getBuckets(bidResponse?.ext?.map)
    val inferredCountry = getInferredCountry(bidResponse?.ext?.map)

    val mesAdImpressionEvent = MesAdImpressionEvent(
      adRequest = getMesAdRequest(adRequest, bid, ad, buckets, inferredCountry, null),
      adResponse = getMesAdResponse(ad, bid),
      mspSdkVersion = "3.4.1",
    )
    trackAdImpression(mesAdImpressionEvent)
  }

  /**
   * Same flow as trackAdHide, with an optional free-text description added to the event.
   */
  fun MesTracker.trackAdReport(
    adRequest: MESAdRequest?,
    bidResponse: BidResponse2?,
    ad: MSPAd,
    reason: String,
    description: String?,
    adScreenshot: ByteArray? = null,
    fullScreenshot: ByteArray? = null,
  ) {
    if (adRequest == null) {
      return
    }
    val bid = bidResponse?.bid
    val buckets = getBuckets(bidResponse?.ext?.map)
    val inferredCountry = getInferredCountry(bidResponse?.ext?.map)

    val mesAdReportEvent = MesAdReportEvent(
      adRequest = getMesAdRequest(adRequest, bid, ad, buckets, inferredCountry, null),
      adResponse = getMesAdResponse(ad, bid).copy(
        adScreenshot = adScreenshot,
        fullScreenshot = fullScreenshot
      ),
      reason = reason,
      description = description,
      mspSdkVersion = "3.4.1",
    )
    trackAdReport(mesAdReportEvent)
  }

  /**
   * Runs before any bid response exists, so buckets come from getBuckets(null), no country is set,
   * and the id comes from winnerBid or the uuid.
   */
  fun MesTracker.trackAdRequest(
    adRequest: MESAdRequest,
    winnerBid: Bid? = null,
  ) {
    if (!AdConfigManager.shouldLogMESEvent) {
      return
    }
    val mesEvent = MesAdRequestEvent(
      adRequest = getMesAdRequest(adRequest, winnerBid, null, getBuckets(null), null, null),
      mspSdkVersion = "3.4.1",
    )
    trackAdRequest(mesEvent)
  }

  /**
   * The ad may be null, for example when loading failed. The event then carries only the request,
   * latency and the error code and message.
   */
  fun MesTracker.trackAdResponse(
    adRequest: MESAdRequest,
    bidResponse: BidResponse2?,
    ad: MSPAd?,
    latency: Int,
    errorCode: ErrorCode,
    errorMessage: String? = null,
  ) {
    if (!AdConfigManager.shouldLogMESEvent) {
      return
    }
    val bid = bidResponse?.bid
    val buckets = getBuckets(bidResponse?.ext?.map)
    val inferredCountry = getInferredCountry(bidResponse?.ext?.map)

    val mesEvent = MesAdResponseEvent(
      adRequest = getMesAdRequest(adRequest, bid, ad, buckets, inferredCountry, null),
      adResponse = ad?.let { getMesAdResponse(it, bid) },
      latency = latency,
      errorCode = errorCode,
      errorMessage = errorMessage,
      mspSdkVersion = "3.4.1",
    )
    trackAdResponse(mesEvent)
  }

  fun MesTracker.trackGetAd(
    adRequest: MESAdRequest?,
    bidResponse: BidResponse2?,
    ad: MSPAd,
    errorCode: ErrorCode,
    errorMessage: String? = null,
  ) {
    // Both conditions are checked here: a disabled flag or a missing request suppresses the event.
    if (!AdConfigManager.shouldLogMESEvent || adRequest == null) {
      return
    }
    val bid = bidResponse?.bid
    val buckets = getBuckets(bidResponse?.ext?.map)
    val inferredCountry = getInferredCountry(bidResponse?.ext?.map)

    val mesEvent = MesGetAdEvent(
      adRequest = getMesAdRequest(adRequest, bid, ad, buckets, inferredCountry, null),
      adResponse = getMesAdResponse(ad, bid),
      errorCode = errorCode,
      errorMessage = errorMessage,
      mspSdkVersion = "3.4.1",
    )
    trackGetAd(mesEvent)
  }

  /**
   * The bid response id is the second fallback for the request id, ahead of the uuid. Org and app
   * are written both inside the request part and at the top level of the event.
   */
  fun MesTracker.trackLoadAd(
    adRequest: MESAdRequest,
    bidResponse: BidResponse2?,
    ad: MSPAd?,
    latency: Int,
    errorCode: ErrorCode,
    filledFromCache: Boolean = false,
    errorMessage: String? = null,
  ) {
    if (!AdConfigManager.shouldLogMESEvent) {
      return
    }
    val bid = bidResponse?.bid
    val buckets = getBuckets(bidResponse?.ext?.map)
    val inferredCountry = getInferredCountry(bidResponse?.ext?.map)

    val mesEvent = MesLoadAdEvent(
      adRequest = getMesAdRequest(adRequest, bid, ad, buckets, inferredCountry, bidResponse?.id),
      adResponse = ad?.let { getMesAdResponse(it, bid) },
      org = adRequest.org,
      app = adRequest.app,
      latency = latency,
      errorCode = errorCode,
      errorMessage = errorMessage,
      filledFromCache = filledFromCache,
      mspSdkVersion = "3.4.1",
    )
    trackLoadAd(mesEvent)
  }

  /**
   * Not gated by any config flag. Battery, font size, timezone, memory and power/data modes are
   * read from the device at call time. The two mode helpers return strings, and only an exact
   * "true" counts as enabled.
   */
  @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
  fun MesTracker.trackSdkInit(
    org: String,
    app: String,
    latency: Int,
    totalCompleteTime: Int,
    completeTimeByAdNetwork: Map<String, Int>,
    mspId: String,
    context: Context,
    adId: String,
    ppid: String,
    sdkSignal: SdkSignal,
    deviceSignal: DeviceSignal,
    appSignal: AppSignal,
  ) {
    val mesEvent = MesSdkInitEvent(
      org = org,
      app = app,
      latency = latency,
      totalCompleteTime = totalCompleteTime,
      completeTimeByAdNetwork = completeTimeByAdNetwork,
      mspSdkVersion = "3.4.1",
      mspId = mspId,
      ifa = adId,
      batteryLevel = context.getBatteryLevel(),
      batteryStatus = context.getBatteryStatus(),
      fontSize = context.getFontSize(),
      timeZone = getDeviceTimezone(),
      availableMemoryBytes = context.getAvailableMemory(),
      isLowPowerMode = context.getIsLowPowerMode() == "true",
      isLowDataMode = context.getIsLowDataMode() == "true",
      ppid = ppid,
      sdkSignal = sdkSignal,
      deviceSignal = deviceSignal,
      appSignal = appSignal,
    )
    trackSdkInit(mesEvent)
  }

  /**
   * Not gated by any config flag, and unlike the other events it sends no SDK version. The signal
   * objects are passed through unchanged.
   */
  fun MesTracker.trackUserSignal(
    type: UserSignalType,
    sdkSignal: SdkSignal,
    deviceSignal: DeviceSignal,
    appSignal: AppSignal,
  ) {
    val mesEvent = MesUserSignalEvent(
      type = type,
      sdkSignal = sdkSignal,
      deviceSignal = deviceSignal,
      appSignal = appSignal,
    )
    trackUserSignal(mesEvent)
  }
}
