/*
 * Converts each MES event model into its generated protobuf message through overloaded map
 * functions, one per event type, which share private extension mappers for the request context,
 * the ad, and the SDK, app and device signals. Nullable model values are set only inside ?.let
 * blocks, because generated protobuf setters reject null; the rest pass straight through. Enum
 * values cross over by name with valueOf, so a Kotlin constant with no proto constant of the same
 * name throws IllegalArgumentException.
 */
package com.almevia.mes.android.data.mapper

import com.almevia.mes.android.data.AppSignal
import com.almevia.mes.android.data.DeviceSignal
import com.almevia.mes.android.data.MesAdBidLostEvent
import com.almevia.mes.android.data.MesAdClickEvent
import com.almevia.mes.android.data.MesAdHideEvent
import com.almevia.mes.android.data.MesAdImpressionEvent
import com.almevia.mes.android.data.MesAdReportEvent
import com.almevia.mes.android.data.MesAdRequest
import com.almevia.mes.android.data.MesAdRequestEvent
import com.almevia.mes.android.data.MesAdResponse
import com.almevia.mes.android.data.MesAdResponseEvent
import com.almevia.mes.android.data.MesGetAdEvent
import com.almevia.mes.android.data.MesLoadAdEvent
import com.almevia.mes.android.data.MesSdkInitEvent
import com.almevia.mes.android.data.MesUserSignalEvent
import com.almevia.mes.android.data.SdkSignal
import com.almevia.mes.android.data.mapper.BidResponseMapper.map
import com.almevia.mes.protos.Ad
import com.almevia.mes.protos.AdBidLostEvent
import com.almevia.mes.protos.AdClickEvent
import com.almevia.mes.protos.AdHideEvent
import com.almevia.mes.protos.AdImpressionEvent
import com.almevia.mes.protos.AdReportEvent
import com.almevia.mes.protos.AdRequestEvent
import com.almevia.mes.protos.AdResponseEvent
import com.almevia.mes.protos.AdType
import com.almevia.mes.protos.ConnectionType
import com.almevia.mes.protos.GetAdEvent
import com.almevia.mes.protos.LoadAdEvent
import com.almevia.mes.protos.OsType
import com.almevia.mes.protos.RequestContext
import com.almevia.mes.protos.SDKSignal
import com.almevia.mes.protos.SdkInitEvent
import com.almevia.mes.protos.UserSignalEvent
import com.almevia.mes.protos.UserSignalType
import com.almevia.mes.protos.openrtb.BidResponse

/**
 * Turns the MES event models into the protobuf messages MesTracker posts. Absent (null) values
 * leave their fields unset.
 */
object EventMapper {

    /**
     * The response is optional here, so a lost bid with no ad still maps; the winner's name and
     * price are copied as given.
     */
    fun map(event: MesAdBidLostEvent): AdBidLostEvent = AdBidLostEvent.newBuilder()
        .setTsMs(event.ts)
        .setRequestContext(event.adRequest.map())
        .apply { event.adResponse?.let { setAd(it.map()) } }
        .setMspSdkVersion(event.mspSdkVersion)
        .setWinnerBidderName(event.winnerBidderName)
        .setWinnerPrice(event.winnerPrice)
        .build()

    /**
     * Click, hide, impression, report and bid-lost events stamp tsMs, while request, response,
     * get-ad and load events stamp clientTsMs instead.
     */
    fun map(event: MesAdClickEvent): AdClickEvent = AdClickEvent.newBuilder()
        .setTsMs(event.ts)
        .setRequestContext(event.adRequest.map())
        .setAd(event.adResponse.map())
        .setMspSdkVersion(event.mspSdkVersion)
        .build()

    /**
     * Hide adds only the reason to the click layout; adResponse is required here, so the ad is
     * always set.
     */
    fun map(event: MesAdHideEvent): AdHideEvent = AdHideEvent.newBuilder()
        .setTsMs(event.ts)
        .setRequestContext(event.adRequest.map())
        .setAd(event.adResponse.map())
        .setMspSdkVersion(event.mspSdkVersion)
        .setReason(event.reason)
        .build()

    /**
     * Same fields as a click; which event it was is carried only by the message type.
     */
    fun map(event: MesAdImpressionEvent): AdImpressionEvent = AdImpressionEvent.newBuilder()
        .setTsMs(event.ts)
        .setRequestContext(event.adRequest.map())
        .setAd(event.adResponse.map())
        .setMspSdkVersion(event.mspSdkVersion)
        .build()

    /**
     * The description is the one optional field of a report; when it is null the proto field stays
     * unset.
     */
    fun map(event: MesAdReportEvent): AdReportEvent = AdReportEvent.newBuilder()
        .setTsMs(event.ts)
        .setRequestContext(event.adRequest.map())
        .setAd(event.adResponse.map())
        .setMspSdkVersion(event.mspSdkVersion)
        .setReason(event.reason)
        .apply { event.description?.let { setDescription(it) } }
        .build()

    /**
     * Only the request exists at this point, so no ad, latency or error fields are written.
     */
    fun map(event: MesAdRequestEvent): AdRequestEvent = AdRequestEvent.newBuilder()
        .setClientTsMs(event.clientTs)
        .setRequestContext(event.adRequest.map())
        .setMspSdkVersion(event.mspSdkVersion)
        .build()

    /**
     * Covers both outcomes: a null adResponse leaves the ad unset and a null errorMessage leaves
     * that unset, while latency and errorCode are always written.
     */
    fun map(event: MesAdResponseEvent): AdResponseEvent = AdResponseEvent.newBuilder()
        .setClientTsMs(event.clientTs)
        .setRequestContext(event.adRequest.map())
        .apply { event.adResponse?.let { setAd(it.map()) } }
        .setLatency(event.latency)
        .setErrorCode(event.errorCode)
        .apply { event.errorMessage?.let { setErrorMessage(it) } }
        .setMspSdkVersion(event.mspSdkVersion)
        .build()

    /**
     * Org and app are written twice, at the top level and again inside the request context built
     * by MesAdRequest.map.
     */
    fun map(event: MesGetAdEvent): GetAdEvent = GetAdEvent.newBuilder()
        .setClientTsMs(event.clientTs)
        .setOrg(event.adRequest.org)
        .setApp(event.adRequest.app)
        .setRequestContext(event.adRequest.map())
        .setAd(event.adResponse.map())
        .setErrorCode(event.errorCode)
        .apply { event.errorMessage?.let { setErrorMessage(it) } }
        .setMspSdkVersion(event.mspSdkVersion)
        .build()

    /**
     * The only event whose request is optional, so org and app come from the event itself rather
     * than from adRequest; filledFromCache tells a cache hit from a fresh load.
     */
    fun map(event: MesLoadAdEvent): LoadAdEvent = LoadAdEvent.newBuilder()
        .setClientTsMs(event.clientTs)
        .setOrg(event.org)
        .setApp(event.app)
        .apply { event.adRequest?.let { setRequestContext(it.map()) } }
        .apply { event.adResponse?.let { setAd(it.map()) } }
        .setLatency(event.latency)
        .setErrorCode(event.errorCode)
        .apply { event.errorMessage?.let { setErrorMessage(it) } }
        .setFilledFromCache(event.filledFromCache)
        .setMspSdkVersion(event.mspSdkVersion)
        .build()

    /**
     * The OS is fixed to Android here rather than read from the model; putAll merges the
     * per-network completion times into the message's map.
     */
    fun map(event: MesSdkInitEvent): SdkInitEvent = SdkInitEvent.newBuilder()
        .setClientTsMs(event.clientTs)
        .setOs(OsType.OS_TYPE_ANDROID)
        .setOrg(event.org)
        .setApp(event.app)
        .setMspSdkVersion(event.mspSdkVersion)
        .setLatency(event.latency)
        .setTotalCompleteTime(event.totalCompleteTime)
        .putAllCompleteTimeByAdNetwork(event.completeTimeByAdNetwork)
        .setMspId(event.mspId)
        .setIfa(event.ifa)
        .setBatteryLevel(event.batteryLevel)
        .setBatteryStatus(event.batteryStatus)
        .setFontSize(event.fontSize)
        .setTimezone(event.timeZone)
        .setAvailableMemoryBytes(event.availableMemoryBytes)
        .setIsLowPowerMode(event.isLowPowerMode)
        .setIsLowDataMode(event.isLowDataMode)
        .setPpid(event.ppid)
        .setSdkSignal(event.sdkSignal.map())
        .setDeviceSignal(event.deviceSignal.map())
        .setAppSignal(event.appSignal.map())
        .build()

    /**
     * Carries no top-level timestamp; the time travels in the SDK signal's clientTsMs.
     */
    fun map(event: MesUserSignalEvent): UserSignalEvent = UserSignalEvent.newBuilder()
        .setType(UserSignalType.valueOf(event.type.name))
        .setSdkSignal(event.sdkSignal.map())
        .setDeviceSignal(event.deviceSignal.map())
        .setAppSignal(event.appSignal.map())
        .build()

    /**
     * this@map picks the MesAdRequest's own bidRequest and isTest, since inside apply the builder
     * is the receiver and has getters with the same names. The ext builder is passed unbuilt;
     * protobuf's builder overload of setExt builds it.
     */
    private fun MesAdRequest.map(): RequestContext = RequestContext.newBuilder()
        .setTsMs(sentRequestAtMillis)
        .apply { this@map.bidRequest?.let { setBidRequest(BidRequestMapper.map(it, this@map.isTest)) } }
        .setExt(
            com.almevia.mes.protos.RequestContextExt.newBuilder()
                .apply { ext.docId?.let { setDocId(it) } }
                .apply { ext.sessionId?.let { setSessionId(it) } }
                .apply { ext.source?.let { setSource(it) } }
                .setPosition(ext.position)
                .setPlacementId(ext.placementId)
                .addAllBuckets(ext.buckets)
                .setAdSlotId(ext.adSlotId)
                .setUserId(ext.userId)
        )
        .setOrg(org)
        .setApp(app)
        .setIsOpenRtb(isOpenRtb)
        .setIsTest(isTest)
        .build()

    /**
     * The single mapped bid is wrapped in a new SeatBid; screenshots are copied into ByteStrings,
     * so later changes to the arrays do not reach the message.
     */
    private fun MesAdResponse.map(): Ad = Ad.newBuilder()
        .setTsMs(receivedResponseAtMillis)
        .apply { this@map.bid?.let { setSeatBid(BidResponse.SeatBid.newBuilder().addBid(it.map())) } }
        .apply { this@map.title?.let { setTitle(it) } }
        .apply { this@map.body?.let { setBody(it) } }
        .setType(AdType.valueOf(adType.name))
        .apply { this@map.advertiser?.let { setAdvertiser(it) } }
        .apply { this@map.fullScreenshot?.let { setFullScreenshot(com.google.protobuf.ByteString.copyFrom(it)) } }
        .apply { this@map.adScreenshot?.let { setAdScreenshot(com.google.protobuf.ByteString.copyFrom(it)) } }
        .build()

    /**
     * Every field is set without a null guard, unlike the request and ad mappers.
     */
    private fun SdkSignal.map(): SDKSignal = SDKSignal.newBuilder()
        .setOrgId(orgId)
        .setAppId(appId)
        .setMspId(mspId)
        .setSdkVersion(sdkVersion)
        .setPlatform(platform)
        .setClientTsMs(clientTs)
        .setUuid(uuid)
        .build()

    /**
     * Same as the SDK signal: each field is copied with no null guard.
     */
    private fun AppSignal.map(): com.almevia.mes.protos.AppSignal = com.almevia.mes.protos.AppSignal.newBuilder()
        .setName(name)
        .setBundle(bundle)
        .setVer(ver)
        .setDomain(domain)
        .setPage(page)
        .setPpid(ppid)
        .build()

    /**
     * ConnectionType crosses by name like AdType and UserSignalType; every other device field
     * copies straight across unguarded.
     */
    private fun DeviceSignal.map(): com.almevia.mes.protos.DeviceSignal = com.almevia.mes.protos.DeviceSignal.newBuilder()
        .setMake(make).setModel(model).setOs(os).setOsv(osv).setKernelv(kernelv)
        .setW(w).setH(h).setOrientation(orientation)
        .setVolumeLevel(volumeLevel).setBrightness(brightness)
        .setBatteryLevel(batteryLevel).setBatteryStatus(batteryStatus).setThermalStatus(thermalStatus)
        .setTotalMemoryBytes(totalMemoryBytes).setAvailableMemoryBytes(availableMemoryBytes)
        .setTotalStorageBytes(totalStorageBytes).setAvailableStorageBytes(availableStorageBytes)
        .setIsLowPowerMode(isLowPowerMode).setIsLowDataMode(isLowDataMode)
        .setFontSize(fontSize).setTheme(theme).setCarrier(carrier).setMccmnc(mccmnc)
        .setConnectionType(ConnectionType.valueOf(connectionType.name))
        .setCountry(country).setTimezone(timezone).setLocale(locale).setUa(ua)
        .setIfa(ifa).setIfv(ifv).setLmt(lmt)
        .build()
}
