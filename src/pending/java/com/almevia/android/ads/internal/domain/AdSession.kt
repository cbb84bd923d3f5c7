/*
 * Tracks one ad after fill, holding the impression, viewable-impression and click timestamps, the
 * hidden flag and the last time of each event. Every on* method funnels into onAdEvent, which
 * stores the event time first and then sends the event to EventTracker unless the session is in
 * test mode. Creating a session reports it to DedupeRecorder, and onAdImpressed reports it again
 * after the impression event.
 */
package com.almevia.android.ads.internal.domain

import com.almevia.android.ads.AdRequest
import com.almevia.android.ads.AdSize
import com.almevia.android.ads.internal.tracking.EventTracker

internal class AdSession(
    val id: String,
    val ad: Ad,
    val adUnitId: String,
    val adSize: AdSize?,
    val userId: String?,
    val profileId: String?,
    val sessionId: String?,
    val testMode: Boolean,
) {
    /**
     * Epoch millis set only by onAdImpressed and 0 until then, so events before an impression get
     * viewDuration equal to their own time.
     */
    var adImpressedAt: Long = 0L
        private set
    var adClickedAt: Long = 0L
        private set
    var adViewableImpressedAt: Long = 0L
        private set
    /**
     * Set by onAdHidden and cleared by onAdUnhidden, in both cases before the event is sent.
     */
    var isAdHidden: Boolean = false
        private set
    val adPlaybackState: AdPlaybackState = AdPlaybackState()
    /**
     * Last time seen per event key; a repeated key overwrites the earlier time.
     */
    private var adEventTimes: MutableMap<String, Long> = mutableMapOf()

    init {
        // Runs for every session, including those built by the secondary constructor, because it
        // delegates here.
        DedupeRecorder.onAdFilled(this)
    }

    /**
     * The session id is the ad's requestId unless that is empty; for example, requestId "" with
     * request id "r1" gives "r1".
     */
    constructor(
        adUnitId: String, adRequest: AdRequest, ad: Ad
    ) : this(
        id = ad.requestId.ifEmpty { adRequest.id },
        ad = ad,
        adUnitId = adUnitId,
        adSize = adRequest.adSize,
        userId = adRequest.userId,
        profileId = adRequest.profileId,
        sessionId = adRequest.sessionId,
        testMode = adRequest.testMode,
    )


    /**
     * Returns 0 for a key never recorded; progress events must be asked for as type-offset, e.g.
     * "video_progress-25".
     */
    fun adEventTime(type: String) = adEventTimes[type] ?: 0


    fun onAdClicked(clickAreaName: String?, extras: Map<String, Any?>?) {
        // One timestamp feeds both the field and the event so they match; a null clickAreaName is
        // sent as "".
        adClickedAt = System.currentTimeMillis()
        onAdEvent(
            "AD_EVENT_CLICK", adClickedAt,
            clickExtras = ClickExtras(clickAreaName = clickAreaName ?: ""),
            extras = extras,
        )
    }

    fun onAdDismissed(reason: String?, extras: Map<String, Any?>?) {
        onAdEvent("dismiss_ad", reason = reason, extras = extras)
    }

    /**
     * Time defaults to now and offset to -1; the time is recorded even in test mode.
     */
    fun onAdEvent(
        type: String,
        time: Long = System.currentTimeMillis(),
        offset: Long = -1,
        reason: String? = null,
        videoExtras: VideoExtras? = null,
        videoProgressExtras: VideoProgressExtras? = null,
        viewabilityExtras: ViewabilityExtras? = null,
        clickExtras: ClickExtras? = null,
        extras: Map<String, Any?>? = null,
    ) {
        // `video_progress` events are keyed by their offset, so each offset keeps its own time.
        val eventTimesKey = if (type == "video_progress") "$type-$offset" else type
        adEventTimes[eventTimesKey] = time

        // Test sessions stop after recording the time, so no tracking event is sent.
        if (testMode) {
            return
        }
        // viewDuration is time minus adImpressedAt; for example, an impression at 1000 and a click
        // at 4500 give 3500.
        EventTracker.fire(
            TrackingEvent(
                time = time,
                type = type,
                reason = reason,
                offset = offset,
                userId = userId,
                profileId = profileId,
                sessionId = sessionId,
                adUnitId = adUnitId,
                encryptedAdToken = ad.encryptedAdToken,
                viewDuration = time - adImpressedAt,
                videoExtras = videoExtras,
                videoProgressExtras = videoProgressExtras,
                viewabilityExtras = viewabilityExtras,
                clickExtras = clickExtras,
                extras = extras
            )
        )
    }

    fun onAdHidden(reason: String?, extras: Map<String, Any?>?) {
        isAdHidden = true
        onAdEvent(
            "hide_ad", reason = reason,
            extras = extras,
        )
    }

    fun onAdImpressed(extras: Map<String, Any?>?) {
        adImpressedAt = System.currentTimeMillis()
        onAdEvent(
            "AD_EVENT_IMPRESSION", adImpressedAt,
            extras = extras,
        )

        // Deduplication is told only after the impression event has been recorded and, outside
        // test mode, sent.
        DedupeRecorder.onAdImpression(this)
    }

    fun onAdUnhidden(extras: Map<String, Any?>?) {
        isAdHidden = false
        onAdEvent(
            "unhide_ad",
            extras = extras,
        )
    }

    /**
     * The viewport size, visible times and view position are copied into the event's viewability
     * extras.
     */
    fun onAdViewableImpressed(adViewability: AdViewability, extras: Map<String, Any?>?) {
        adViewableImpressedAt = System.currentTimeMillis()
        onAdEvent(
            "AD_EVENT_VIEWABLE_IMPRESSION", adViewableImpressedAt,
            viewabilityExtras = ViewabilityExtras(
                viewportSize = adViewability.viewportSize,
                visibleTimes = adViewability.visibleTimes,
                viewPosition = adViewability.viewPosition
            ),
            extras = extras,
        )
    }
}
