/*
 * Immutable record of one ad tracking event: a required type, ad unit id and encrypted ad token,
 * with optional user, profile and session ids, timing values, per-category extras and a free-form
 * map. The companion holds the string constants meant for the type field.
 */
package com.almevia.android.ads.internal.domain

/**
 * The time field defaults to the wall-clock milliseconds at construction, so each instance built
 * without it gets its own timestamp; offset and duration default to zero.
 */
data class TrackingEvent(
    val time: Long = System.currentTimeMillis(),
    val type: String,
    val action: String? = null,
    val reason: String? = null,
    val offset: Long = 0,
    val userId: String? = null,
    val profileId: String? = null,
    val sessionId: String? = null,
    val adUnitId: String,
    val encryptedAdToken: String,
    val duration: Long = 0,
    val videoExtras: VideoExtras? = null,
    val videoProgressExtras: VideoProgressExtras? = null,
    val viewabilityExtras: ViewabilityExtras? = null,
    val clickExtras: ClickExtras? = null,
    val browserExtras: BrowserExtras? = null,
    val extras: Map<String, Any>? = null
) {
    companion object {
        /**
         * Impression and click types use an uppercase AD_EVENT_ prefix, unlike the lowercase
         * video, playable and ad visibility types.
         */
        const val EVENT_TYPE_VIEWABLE_IMPRESSION = "AD_EVENT_VIEWABLE_IMPRESSION"
        const val EVENT_TYPE_IMPRESSION = "AD_EVENT_IMPRESSION"
        const val EVENT_TYPE_VIDEO_START = "video_start"
        const val EVENT_TYPE_VIDEO_COMPLETE = "video_complete"
        const val EVENT_TYPE_VIDEO_FIRST_QUARTILE = "video_first_quartile"
        const val EVENT_TYPE_VIDEO_MIDPOINT = "video_midpoint"
        const val EVENT_TYPE_VIDEO_THIRD_QUARTILE = "video_third_quartile"
        const val EVENT_TYPE_VIDEO_PAUSE = "video_pause"
        const val EVENT_TYPE_VIDEO_RESUME = "video_resume"
        const val EVENT_TYPE_VIDEO_MUTE = "video_mute"
        const val EVENT_TYPE_VIDEO_UNMUTE = "video_unmute"
        const val EVENT_TYPE_VIDEO_PROGRESS = "video_progress"
        const val EVENT_TYPE_PLAYABLE_TAP_TO_TRY = "playable_tap_to_try"
        const val EVENT_TYPE_CLICK = "AD_EVENT_CLICK"
        const val EVENT_TYPE_HIDE_AD = "hide_ad"
        const val EVENT_TYPE_UNHIDE_AD = "unhide_ad"
        const val EVENT_TYPE_DISMISS_AD = "dismiss_ad"

        /**
         * These are landing-page browser types; pause and resume map to jumping out of and back
         * into the page.
         */
        const val EVENT_TYPE_BROWSER_START = "nova_landing_page_start"
        const val EVENT_TYPE_BROWSER_LOADED = "nova_landing_page_all_load"
        const val EVENT_TYPE_BROWSER_TEXT_LOADED = "nova_landing_page_text_load"
        const val EVENT_TYPE_BROWSER_PAUSE = "nova_landing_page_jump_out"
        const val EVENT_TYPE_BROWSER_RESUME = "nova_landing_page_jump_in"
        const val EVENT_TYPE_BROWSER_CLOSE = "nova_landing_page_close"
    }
}
