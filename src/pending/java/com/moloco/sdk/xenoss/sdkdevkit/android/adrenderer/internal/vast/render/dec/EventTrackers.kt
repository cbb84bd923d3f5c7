/*
 * Fires the DEC display-start, click and playback-end tracking URLs through a VastTracker, and
 * forwards button events to a ButtonTracker. Each URL list is set to null after its first use.
 * Later calls for that list therefore do nothing, which makes each kind of tracking one-shot per
 * instance. Click tracking also attaches the button tracker's current state and the tap position.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ButtonTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.createButtonTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.createVastTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService.Event

/**
 * Fires the DEC tracking URLs, each list at most once, and forwards button events
 * to the [ButtonTracker].
 */
internal class EventTrackers(
    val customUserEventBuilderService: UserEventBuilderService,
    private var clickTrackingUrls: List<String>?,
    private var displayStartUrls: List<String>?,
    private var playbackEndUrls: List<String>?,
    val buttonTracker: ButtonTracker = createButtonTracker(),
    val vastTracker: VastTracker = createVastTracker(),
) {
    fun onDisplayStarted() {
        displayStartUrls?.let {
            vastTracker.track(
                urls = it,
            )
            // Clearing the list makes a second onDisplayStarted a no-op. A list that was passed
            // empty is still treated as used after one call.
            displayStartUrls = null
        }
    }

    fun trackButtonType(buttonType: Event.Button.ButtonType) {
        buttonTracker.trackButtonType(buttonType)
    }

    fun trackButton(button: Event.Button) {
        buttonTracker.trackButton(button)
    }

    fun trackClick(position: Event.Position) {
        // The event carries buttonTracker.currentState as it is at the moment of the click, so
        // button updates made earlier are included.
        clickTrackingUrls?.let { urls ->
            vastTracker.trackWithEvent(
                urls = urls,
                buttonTrackerEvent = buttonTracker.currentState,
                customUserEventBuilderService = customUserEventBuilderService,
                position = position,
            )
            clickTrackingUrls = null
        }
    }

    fun trackPlaybackEnd() {
        playbackEndUrls?.let {
            vastTracker.track(
                urls = it,
            )
            // The list is cleared so that repeated finish calls fire the playback-end URLs only
            // once.
            playbackEndUrls = null
        }
    }
}
