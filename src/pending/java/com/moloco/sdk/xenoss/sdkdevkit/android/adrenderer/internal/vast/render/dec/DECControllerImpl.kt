/*
 * Drives tracking and rendering for a single DEC unit. At construction it builds a main-thread
 * coroutine scope, a companion controller and a VAST renderer that share that scope, plus an
 * EventTrackers built from the DEC's optional tracking URLs. Caller actions such as display start,
 * click-through, button presses and finish are routed to the trackers. Display start and
 * click-through are also published on the events flow. destroy cancels the shared scope, so events
 * sent after it are not delivered.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import android.content.Context
import com.moloco.sdk.internal.scheduling.SchedulerProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DecSource
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.PlaybackState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.InlineInstallHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastRendererFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.createCompanionController
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Implementation of [DecController] for managing VAST pipeline tracking for DEC units.
 * Handles display start, click, and other tracking events for DEC campaigns.
 */
internal class DECControllerImpl(
    private val dec: DecSource,
    vastData: VastData?,
    companionType: Int,
    context: Context,
    customUserEventBuilderService: UserEventBuilderService,
    private val externalLinkHandler: ExternalLinkHandler,
    private val linkHandler: InlineInstallHandler,
) : DecController {

    /**
     * The companion controller, the renderer and every onEvent launch run in this scope, so
     * cancelling it in destroy stops all of them together.
     */
    private val scope = CoroutineScope(SchedulerProvider.get().main)

    private val companionController: CompanionController =
        createCompanionController(companionType = companionType, scope = scope)

    /**
     * listOfNotNull makes each list empty when the DEC has no such URL, or a single element when
     * it has one.
     */
    private val eventTrackers = EventTrackers(
        customUserEventBuilderService = customUserEventBuilderService,
        clickTrackingUrls = listOfNotNull(dec.clickTrackingUrl),
        displayStartUrls = listOfNotNull(dec.displayStartUrl),
        playbackEndUrls = listOfNotNull(dec.playbackEndUrl),
    )

    /**
     * With the default settings there is no replay, so a collector only receives events emitted
     * after it has subscribed.
     */
    private val mutableEvents = MutableSharedFlow<DecEvent>()
    override val events: Flow<DecEvent> = mutableEvents

    /**
     * This is read once at construction, and onClickThrough checks the same field.
     */
    private val hasExternalUrl = dec.externalUrl != null

    override val isExternalUrlEnabled: Boolean
        get() = hasExternalUrl

    override val clickThroughUrl: String? = dec.clickThroughUrl

    override val playbackState: PlaybackState = PlaybackState(
        playbackDurationMillis = dec.duration,
        skipDurationMillis = dec.skipOffset,
        autoPlay = dec.autoPlay,
        muted = dec.muted
    )

    /**
     * Every VAST argument comes from vastData, so a null vastData passes null for each of them.
     */
    private val renderer = VastRendererFactory.create(
        vastXml = vastData?.xml,
        screenWidthDp = vastData?.width,
        screenHeightDp = vastData?.height,
        adId = vastData?.adId,
        scope = scope,
        context = context,
        customUserEventBuilderService = customUserEventBuilderService,
        externalLinkHandler = externalLinkHandler,
        configOverride = null,
        overlayViewFactory = null,
    )

    override val renderEvents
        get() = renderer.renderEvents
    override val companionEvents
        get() = companionController.companionEvents

    /**
     * Fires the display-start URLs first, then publishes DisplayStarted. EventTrackers fires those
     * URLs only once, even if this is called again.
     */
    override fun onDisplayStarted() {
        eventTrackers.onDisplayStarted()
        onEvent(DecEvent.DisplayStarted)
    }

    override fun destroy() {
        // The scope is cancelled before the renderer is destroyed, so any emission still pending
        // is dropped.
        scope.cancel()
        renderer.destroy()
    }

    override fun pause() = renderer.pause()

    override fun onClickThrough(position: Event.Position) {
        // Without an external URL, the click is ignored entirely: nothing is tracked, nothing is
        // installed and no event is published.
        dec.externalUrl?.let { externalUrl ->
            eventTrackers.trackClick(position)
            linkHandler.install(externalUrl)
            onEvent(DecEvent.ClickThrough)
        }
    }

    override fun onButtonTapped(buttonType: Event.Button.ButtonType) {
        eventTrackers.trackButtonType(buttonType)
    }

    /**
     * Emission is launched rather than awaited, so callers return at once, and the order of
     * delivery follows the main dispatcher.
     */
    private fun onEvent(event: DecEvent): Job {
        return scope.launch { mutableEvents.emit(event) }
    }

    override fun reset() {
        companionController.reset()
    }

    override fun onFinished() {
        eventTrackers.trackPlaybackEnd()
    }

    override fun release() {
        renderer.release()
    }

    override fun onButtonPressed(button: Event.Button) {
        eventTrackers.trackButton(button)
    }
}
