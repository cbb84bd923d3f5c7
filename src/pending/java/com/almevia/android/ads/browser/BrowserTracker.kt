/*
 * Reports landing-page events for one ad click, each carrying the milliseconds elapsed since
 * adClickedAt. status only moves forward through the STATUS_ constants, so the start, text-load
 * and all-load events each fire at most once, and reaching a later step suppresses an earlier one
 * that has not fired. A close fires once and silences every later call. Pause and resume send
 * jump-out and jump-in events; resumedSeq counts pauses, and the last pause's page index and
 * scroll depth are kept for the next resume.
 */
package com.almevia.android.ads.browser

import com.almevia.android.ads.internal.domain.BrowserExtras
import com.almevia.android.ads.internal.domain.TrackingEvent
import com.almevia.android.ads.internal.tracking.EventTracker

class BrowserTracker(
    private val adUnitId: String,
    private val adClickedAt: Long,
    private val encryptedAdToken: String
) {
    /**
     * Holds one of the STATUS_ constants and is compared with >=, so calls for an earlier or equal
     * step are ignored.
     */
    private var status = STATUS_IDLE
    private var pageIndex = 0
    private var scrollDepth = 0f
    private var resumedSeq = 0

    fun logPageStart() {
        if (status >= STATUS_STARTED) return
        status = STATUS_STARTED
        val elapsed = System.currentTimeMillis() - adClickedAt
        EventTracker.fire(
            TrackingEvent(
                type = "nova_landing_page_start",
                adUnitId = adUnitId,
                encryptedAdToken = encryptedAdToken,
                timeElapsed = elapsed
            )
        )
    }

    fun logTextLoaded() {
        if (status >= STATUS_TEXT_LOADED) return
        status = STATUS_TEXT_LOADED
        val elapsed = System.currentTimeMillis() - adClickedAt
        EventTracker.fire(
            TrackingEvent(
                type = "nova_landing_page_text_load",
                adUnitId = adUnitId,
                encryptedAdToken = encryptedAdToken,
                timeElapsed = elapsed
            )
        )
    }

    fun logPageLoaded() {
        if (status >= STATUS_ALL_LOADED) return
        // All-load implies text-load, so from STATUS_STARTED this sends text_load first and then
        // all_load.
        if (status < STATUS_TEXT_LOADED) logTextLoaded()
        status = STATUS_ALL_LOADED
        val elapsed = System.currentTimeMillis() - adClickedAt
        EventTracker.fire(
            TrackingEvent(
                type = "nova_landing_page_all_load",
                adUnitId = adUnitId,
                encryptedAdToken = encryptedAdToken,
                timeElapsed = elapsed
            )
        )
    }

    /**
     * The pageIndex and scrollDepth arguments shadow the fields and are sent as given. The event
     * reports the status before closing, for example 3 if everything loaded, because status
     * becomes CLOSED only after firing.
     */
    fun logPageClose(reason: String, pageIndex: Int, scrollDepth: Float) {
        if (status >= STATUS_CLOSED) return
        val elapsed = System.currentTimeMillis() - adClickedAt
        EventTracker.fire(
            TrackingEvent(
                type = "nova_landing_page_close",
                reason = reason,
                adUnitId = adUnitId,
                encryptedAdToken = encryptedAdToken,
                timeElapsed = elapsed,
                browserExtras = BrowserExtras(status = status, pageIndex = pageIndex, scrollDepth = scrollDepth)
            )
        )
        status = STATUS_CLOSED
    }

    fun logPagePause(pageIndex: Int, scrollDepth: Float) {
        if (status >= STATUS_CLOSED) return
        this.pageIndex = pageIndex
        this.scrollDepth = scrollDepth
        // The first pause sets this to 1, which logPageResume requires.
        resumedSeq++
        val elapsed = System.currentTimeMillis() - adClickedAt
        EventTracker.fire(
            TrackingEvent(
                type = "nova_landing_page_jump_out",
                adUnitId = adUnitId,
                encryptedAdToken = encryptedAdToken,
                timeElapsed = elapsed,
                browserExtras = BrowserExtras(resumedSeq, status, pageIndex, scrollDepth)
            )
        )
    }

    fun logPageResume() {
        // A resume with no earlier pause fires nothing; the event reuses the values saved by the
        // last pause.
        if (status >= STATUS_CLOSED || resumedSeq <= 0) return
        val elapsed = System.currentTimeMillis() - adClickedAt
        EventTracker.fire(
            TrackingEvent(
                type = "nova_landing_page_jump_in",
                adUnitId = adUnitId,
                encryptedAdToken = encryptedAdToken,
                timeElapsed = elapsed,
                browserExtras = BrowserExtras(resumedSeq, status, pageIndex, scrollDepth)
            )
        )
    }

    companion object {
        const val STATUS_IDLE = 0
        const val STATUS_STARTED = 1
        const val STATUS_TEXT_LOADED = 2
        const val STATUS_ALL_LOADED = 3
        const val STATUS_CLOSED = 4
    }
}
