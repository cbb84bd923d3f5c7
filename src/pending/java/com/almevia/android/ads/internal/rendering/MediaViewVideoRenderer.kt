/*
 * Shows a native ad's video in a media view: it inflates a player, gives it the ad's video URL,
 * cover, start position and volume, and plays or pauses it according to how much of the view is on
 * screen. A visibility tracker reports pixel counts to onVisibilityChanged, which passes a
 * playable flag to AutoplayHelper, and that helper posts delayed resume calls on a main-thread
 * handler. VideoEventListener turns player callbacks into tracking events (start, quartiles,
 * completion, 3-second progress). For continue-play creatives it also copies position, volume and
 * play intent into the ad session's shared playback state. setNativeAd reads that state back,
 * visibility reads it again on return, and detach writes it when continue-play is off, so the same
 * ad can resume where it stopped.
 */
package com.almevia.android.ads.internal.rendering

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import com.almevia.android.ads.AdFeatures
import com.almevia.android.ads.R
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.domain.VideoEvents
import com.almevia.android.ads.internal.rendering.video.VideoPlayerView
import com.almevia.android.ads.internal.util.Stopwatch
import com.almevia.android.ads.internal.util.VisibilityTracker
import com.almevia.android.ads.internal.util.viewability.OMMediaEvents

internal class MediaViewVideoRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MediaViewRenderer(context, attrs, defStyleAttr) {

    private class VideoEventListener(
        private val ad: NativeAdImpl,
        private val events: VideoEvents,
        private val popupCtaHelper: PopupCallToActionHelper?
    ) : VideoPlayerView.Listener {
        /**
         * Set only by onDurationUpdate; while it is 0 or below, onProgressUpdate returns before
         * any tracking event fires.
         */
        private var duration: Long = 0
        /**
         * Mirrors the player's playing-or-buffering flag; after completion it decides whether the
         * stopwatch starts running again at once.
         */
        private var isPlayingOrBuffering: Boolean = false
        /**
         * The last accepted position, so the 3-second event fires only on a crossing from below,
         * e.g. 2900 to 3100 ms.
         */
        private var position: Long = 0
        private var percent: Int = -1       // ranges between 0 and 100. -1 represents unknown value.
        /**
         * Runs only while playing or buffering; its elapsed time goes out with the start event and
         * it is reset at completion.
         */
        private var stopwatch = Stopwatch()

        /**
         * Position and duration are truncated to Int. Only a manual pause of a continue-play
         * creative stores playWhenReady false, so pauses with the "auto" reason leave the saved
         * intent unchanged.
         */
        override fun onPause(reason: String) {
            events.onVideoPause(reason, duration.toInt(), position.toInt())
            ad.creative.video?.isContinuePlay?.let { isContinuePlay ->
                if (isContinuePlay && reason == "manual") {
                    ad.adSession.adPlaybackState.playWhenReady = false
                }
            }
        }

        /**
         * Mirrors onPause: only a manual play of a continue-play creative stores playWhenReady
         * true.
         */
        override fun onPlay(reason: String) {
            events.onVideoResume(reason)
            ad.creative.video?.isContinuePlay?.let { isContinuePlay ->
                if (isContinuePlay && reason == "manual") {
                    ad.adSession.adPlaybackState.playWhenReady = true
                }
            }
        }

        /**
         * User mute and unmute store volume 0 or 1 only when the creative has continue-play set.
         */
        override fun onUserMute() {
            events.onVideoMute()
            ad.creative.video?.isContinuePlay?.let { isContinuePlay ->
                if (isContinuePlay) {
                    ad.adSession.adPlaybackState.volume = 0f
                }
            }
        }

        override fun onUserUnmute() {
            events.onVideoUnmute()
            ad.creative.video?.isContinuePlay?.let { isContinuePlay ->
                if (isContinuePlay) {
                    ad.adSession.adPlaybackState.volume = 1f
                }
            }
        }

        override fun onProgressUpdate(position: Long, bufferedPosition: Long) {
            // The media listener gets every update, even those dropped by the check below.
            ad.mediaListener?.onProgressUpdate(position, bufferedPosition)
            val duration = duration
            // A negative position or an unknown duration is ignored and does not change the stored
            // position or percent.
            if (position < 0 || duration <= 0) return

            // 3s progress
            if (this.position < 3000 && position >= 3000) {
                events.onVideoProgress(3000)
            }

            // update position
            this.position = position

            // Keeps the shared position current, so a later bind or a return to view can seek
            // here.
            ad.creative.video?.let { creative ->
                if (creative.isContinuePlay) {
                    ad.adSession.adPlaybackState.position = position
                }
            }

            // report quartile events
            val percent = (position * 100 / duration).toInt()
            // Integer division turns position into a whole percent, e.g. 7500 of 30000 ms gives
            // 25. Only the first matching branch below runs on each update.
            val percentPrev = this.percent
            // Percent starts at -1, so the first valid update always takes this branch and reports
            // the start.
            if (percentPrev < 0 && percent >= 0) {
                val duration = duration.toInt()
                events.onVideoStart(duration, stopwatch.elapsedMills().toInt())
            } else if (percentPrev < 25 && percent >= 25) {
                events.onVideoFirstQuartile()
            } else if (percentPrev < 50 && percent >= 50) {
                events.onVideoMidpoint()
            } else if (percentPrev < 75 && percent >= 75) {
                events.onVideoThirdQuartile()
            } else if (percentPrev < 100 && percent >= 100) {
                // The stopwatch restarts from zero and keeps running only if the player is still
                // playing or buffering, as in a loop.
                stopwatch.reset()
                if (isPlayingOrBuffering) stopwatch.start()
                events.onVideoComplete()
            }

            // repeat detect (100 -> 0)
            if (this.percent >= 100 && percent < 100) {
                // A drop from 100 or more to below 100, such as a loop back to the start, counts
                // one repeat.
                ad.adSession.adPlaybackState.repeatCount++
            }
            // Stored after the checks so the next update compares against this one.
            this.percent = percent
        }

        /**
         * The listener is told after the field is set, and later progress updates divide by this
         * value.
         */
        override fun onDurationUpdate(duration: Long) {
            this.duration = duration
            ad.mediaListener?.onDurationUpdate(duration)
        }

        /**
         * While playing, the popup call-to-action is hidden and time is counted; when playback
         * stops, it is shown and the count pauses.
         */
        override fun onIsPlayingOrBufferingChanged(isPlayingOrBuffering: Boolean) {
            this.isPlayingOrBuffering = isPlayingOrBuffering
            if (isPlayingOrBuffering) {
                popupCtaHelper?.hide()
                stopwatch.start()
            } else {
                popupCtaHelper?.show()
                stopwatch.stop()
            }
        }
    }

    /** Automatic Playback  */
    private inner class AutoplayHelper {
        /**
         * True only while more than 95% of the view's pixels are visible, as set from
         * onVisibilityChanged.
         */
        private var playable: Boolean = false
        /**
         * -1 means no pending play; 0 or more is the delay used once the view becomes playable.
         */
        private var playDelayMills: Long = -1

        private val playRunnable = Runnable {
            // The pending request is used up once the play runs, so one request plays at most
            // once, and a play cancelled by losing visibility is scheduled again on return.
            playDelayMills = -1
            videoView?.resume("auto")
        }

        /**
         * Any post still waiting is removed first. If the view turns unplayable while the video is
         * playing, it pauses with the "auto" reason, and the delay is set to 0 so play resumes at
         * once when it is visible again.
         */
        private fun onPlayableChanged() {
            handler.removeCallbacks(playRunnable)
            if (playable) {
                schedulePlay()
            } else if (videoView?.isPlaying() == true) {
                videoView?.pause("auto")
                playDelayMills = 0L
            }
        }

        /**
         * Posts nothing when no play is pending, which is the case after the runnable has run.
         */
        private fun schedulePlay() {
            val playDelayMills = playDelayMills
            if (playDelayMills >= 0) {
                handler.postDelayed(playRunnable, playDelayMills)
            }
        }

        /**
         * savePlaybackState treats a pending play as playWhenReady, so an autoplay that has not
         * yet started still resumes on a later bind.
         */
        fun needAutoPlay(): Boolean {
            return playDelayMills >= 0
        }

        /**
         * Replaces any pending request. If the view is not playable yet, the post waits for
         * setPlayable(true).
         */
        fun playDelayed(delayMills: Long) {
            handler.removeCallbacks(playRunnable)
            playDelayMills = delayMills
            if (playable) {
                schedulePlay()
            }
        }

        /**
         * Repeated values are ignored, so visibility callbacks do not keep re-posting and delaying
         * the play.
         */
        fun setPlayable(playable: Boolean) {
            if (this.playable != playable) {
                this.playable = playable
                onPlayableChanged()
            }
        }
    }

    /**
     * Bound to the main looper, so the play runnable calls the view on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Every use goes through ?., so a layout without this id only disables video calls.
     */
    private val videoView: VideoPlayerView? = LayoutInflater.from(context).inflate(R.layout._nova_native_media_video, this).findViewById(
        R.id.video_player)
    /**
     * Starts at 0, so the first visible callback counts as a change from invisible to visible.
     */
    private var visiblePixels: Long = 0
    private val autoplayHelper = AutoplayHelper()
    private val visibilityTracker = VisibilityTracker(this, listener = ::onVisibilityChanged)

    private var ad: NativeAdImpl? = null
    private var popupCtaHelper: PopupCallToActionHelper? = null

    /**
     * Restores only when all of these hold: the view becomes visible from fully hidden, the ad was
     * clicked, and a position above 0 was saved.
     */
    private fun onVisibilityChanged(visiblePixels: Long, totalPixels: Long) {
        // restore the saved playback state when the video turns from invisible to visible,
        // if continue_play is set and the ad was clicked during playback
        if (visiblePixels > 0L && this.visiblePixels == 0L) {
            ad?.let { ad ->
                ad.creative?.video?.isContinuePlay?.let { isContinuePlay ->
                    if (isContinuePlay) {
                        ad.adSession.let { adSession ->
                            if (adSession.adClickedAt > 0L && adSession.adPlaybackState.position > 0L) {
                                videoView?.update(
                                    adSession.adPlaybackState.position,
                                    adSession.adPlaybackState.volume,
                                    adSession.adPlaybackState.playWhenReady
                                )
                            }
                        }
                    }
                }
            }
        }
        this.visiblePixels = visiblePixels

        // playable
        val percent = if (totalPixels > 0L) visiblePixels * 100 / totalPixels else 0L
        // Percentages use integer division, e.g. 960 of 1000 pixels gives 96 and is playable, 950
        // gives 95 and is not; zero total pixels counts as 0.
        autoplayHelper.setPlayable(percent > 95L)
    }

    /**
     * Copies the player's live state into the ad session, and does nothing if either one is
     * missing.
     */
    private fun savePlaybackState() {
        videoView?.playerState?.let { playerState ->
            ad?.adSession?.adPlaybackState?.let { adPlaybackState ->
                adPlaybackState.position = playerState.position
                adPlaybackState.volume = playerState.volume
                adPlaybackState.playWhenReady = playerState.playWhenReady || autoplayHelper.needAutoPlay()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Visibility callbacks, and so autoplay, happen only while the view is attached.
        visibilityTracker.startTracking()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Continue-play creatives keep the session state current from listener callbacks, so only
        // the other creatives snapshot it here.
        if (ad?.creative?.video?.isContinuePlay != true) {
            savePlaybackState()
        }

        visibilityTracker.stopTracking()
        videoView?.release()
        // Clearing the ad means that binding the same ad after reattach is not skipped by the
        // equality check.
        ad = null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // The popup helper sees every intercepted touch; the result still comes from the
        // superclass.
        popupCtaHelper?.onInterceptTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    override fun setNativeAd(ad: NativeAdImpl?, omMediaEvents: OMMediaEvents?) {
        // Binding the same ad again does nothing; a null ad or an ad without video leaves the
        // player as it is.
        if (this.ad == ad) return
        this.ad = ad

        val video = ad?.creative?.video
        if (ad != null && video != null) {

            // popup cta
            if (AdFeatures.isPopupCtaEnabled(ad) && !video.isClickable) {
                // One helper is created the first time it is needed and then reused for later ads.
                val popupCtaHelper = popupCtaHelper ?:
                    PopupCallToActionHelper(this, ad.abConfig["popup_cta_style"]).also {
                        popupCtaHelper = it
                    }
                popupCtaHelper.setAd(ad)
            } else {
                popupCtaHelper?.setAd(null)
            }

            val adPlaybackState = ad.adSession.adPlaybackState
            // A saved position of 0 or more means the ad has played before; in that case the cover
            // is skipped and the saved volume is used.
            val hasPlayedBefore = adPlaybackState.position >= 0L

            // coverUrl
            val coverUrl: String? = if (hasPlayedBefore) null else video.coverUrl

            // volume (played before: volume from state; otherwise: isMutePlay)
            val volume: Float =
                if (hasPlayedBefore) adPlaybackState.volume
                else if (video.isMutePlay) 0f else 1f

            // autoplay delay in milliseconds, -1 means no autoplay
            val delayMills: Long =
                if (hasPlayedBefore && !adPlaybackState.playWhenReady) -1L
                else if (hasPlayedBefore || video.isAutoPlay) {
                    // No autoplay is -1. An autoplay with a cover waits 1000 ms so the cover shows
                    // first, and one without a cover starts at 0. A replay whose saved intent is
                    // false also gets -1.
                    if (coverUrl.isNullOrEmpty()) 0L
                    else 1000L
                } else -1L

            // clickable
            videoView?.setClickable(!video.isClickable)

            // events
            videoView?.setListener(VideoEventListener(ad, VideoEvents(ad.adSession, omMediaEvents), popupCtaHelper))

            // data source
            videoView?.setDataSource(video.videoUrl, coverUrl, adPlaybackState.position, volume, loopPlay = video.isLoopPlay)
            // Only the delay is set here; the play is posted once the view is over 95% visible.
            autoplayHelper.playDelayed(delayMills)

            // update state
            if (video.isContinuePlay) {
                // For continue-play, the saved intent becomes whether autoplay is scheduled at
                // all.
                adPlaybackState.playWhenReady = delayMills >= 0L
            }
            // A later bind of this ad that has played before takes its volume from here.
            adPlaybackState.volume = volume
        }
    }

    fun setUseController(useController: Boolean) {
        // Passed straight to the player; it does nothing if the player view was not found.
        videoView?.setUseController(useController)
    }
}
