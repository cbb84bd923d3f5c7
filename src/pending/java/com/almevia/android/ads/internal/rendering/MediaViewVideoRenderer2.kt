/*
 * Hosts a full-size video player inside a media view and drives it from a native ad's creative and
 * its saved playback state. setNativeAd sets the player's URL, start position, volume and looping,
 * then asks AutoplayHelper for a delayed start. The visibility tracker runs only while the view is
 * attached and marks it playable above 75 percent visible, which schedules or cancels that start
 * and auto-pauses playback when the view leaves. VideoEventListener turns player callbacks into
 * tracking events and writes position, volume, play intent and repeat count back into the session,
 * so a later renderer can restore them.
 */
package com.almevia.android.ads.internal.rendering

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.domain.VideoEvents
import com.almevia.android.ads.internal.rendering.video.VideoPlayerView2
import com.almevia.android.ads.internal.util.Stopwatch
import com.almevia.android.ads.internal.util.VisibilityTracker
import com.almevia.android.ads.internal.util.viewability.OMMediaEvents
import com.almevia.android.ads.nativead.MediaListener

internal class MediaViewVideoRenderer2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MediaViewRenderer(context, attrs, defStyleAttr) {
    private val handler = Handler(Looper.getMainLooper())
    private val videoView: VideoPlayerView2
    private val autoplayHelper = AutoplayHelper()
    private var ad: NativeAdImpl? = null

    /**
     * Integer percent: 76 of 100 visible units gives 76 and allows play, exactly 75 does not, and
     * a zero total counts as invisible.
     */
    private val visibilityTracker = VisibilityTracker(this) { visible, total ->
        val percent = if (total > 0) visible * 100 / total else 0L
        autoplayHelper.setPlayable(percent > 75)
    }

    init {
        videoView = VideoPlayerView2(context)
        videoView.setBackgroundColor(context.getColor(android.R.color.black))
        addView(videoView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        visibilityTracker.startTracking()
    }

    /**
     * Forgetting the ad here means that reattaching with the same ad passes the inequality check
     * in setNativeAd and sets the player up again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        visibilityTracker.stopTracking()
        videoView?.release()
        ad = null
    }

    override fun setNativeAd(ad: NativeAdImpl?, omMediaEvents: OMMediaEvents?) {
        // Only a different ad reconfigures the player; a null ad, or an ad without video, is
        // stored but returns before the player is touched.
        if (this.ad != ad) {
            this.ad = ad
            val video = ad?.creative?.video ?: return

            var autoPlayDelay = -1L
            // A negative saved position means the ad has never played; zero or more means progress
            // is restored from there.
            val adPlaybackState = ad.adSession.adPlaybackState

            // coverUrl will override from first frame, unless recover progress
            val coverUrl = if (adPlaybackState.position < 0) video.coverUrl else null

            // mute state will restore from last state
            val volume = when {
                adPlaybackState.position >= 0 -> {
                    adPlaybackState.volume
                }
                video.isMutePlay -> {
                    0f
                }
                else -> {
                    1f
                }
            }

            // Minus one means no automatic start. A fresh autoplay ad with a cover waits 1000 ms
            // so the cover shows first, and without a cover it starts at once. A restored ad
            // starts at once only if playWhenReady is set, which manual play and pause update.
            if (adPlaybackState.position >= 0 && adPlaybackState.playWhenReady) {
                // restore progress and need play when attach
                autoPlayDelay = 0L
            } else if (adPlaybackState.position < 0 && video.isAutoPlay) {
                // new ad need auto play
                autoPlayDelay = if (coverUrl.isNullOrEmpty()) 0L else 1L * 1000L
            }

            videoView.listener = VideoEventListener(ad, VideoEvents(ad.adSession, omMediaEvents))
            videoView.setDataSource(
                video.videoUrl,
                adPlaybackState.position,
                volume,
                loop = video.isLoopPlay
            )
            // The delay is stored even while the view is not playable, and the start then waits
            // until it becomes visible.
            autoplayHelper.playDelayed(autoPlayDelay)
        }
    }

    /**
     * A play request is pending while playDelayMills is zero or more, and it is posted to the
     * main-thread handler only while the view is playable.
     */
    private inner class AutoplayHelper {
        private var playable = false
        private var playDelayMills = -1L
        private val playRunnable = Runnable {
            // Reset once the play runs, so a play cancelled by scrolling out is scheduled again on
            // return; later visibility changes only resume after an automatic pause.
            playDelayMills = -1L
            videoView?.resume("auto")
        }

        fun needAutoPlay(): Boolean {
            return playDelayMills >= 0
        }

        fun playDelayed(delayMills: Long) {
            // Removing first keeps at most one queued play, and a new request replaces the earlier
            // delay.
            handler.removeCallbacks(playRunnable)
            playDelayMills = delayMills
            if (playable) {
                schedulePlay()
            }
        }

        fun setPlayable(playable: Boolean) {
            if (this.playable != playable) {
                this.playable = playable
                onPlayableChanged()
            }
        }

        /**
         * Leaving the view cancels a queued play but keeps playDelayMills, so a play that had not
         * started yet is rescheduled with its full delay on return.
         */
        private fun onPlayableChanged() {
            handler.removeCallbacks(playRunnable)
            if (playable) {
                // entered view.
                schedulePlay()
            } else if (!playable && videoView.isPlaying) {
                // auto pause video when exit screen.
                videoView.pause("auto")
                // Zero marks an immediate request, so the auto-paused video resumes without its
                // original delay once the view is visible again.
                playDelayMills = 0
            }
        }

        private fun schedulePlay() {
            if (playDelayMills >= 0) {
                handler.postDelayed(playRunnable, playDelayMills)
            }
        }
    }

    /**
     * Keeps duration, the last position and the last reported percent so that each milestone fires
     * when it is crossed. Percent starts at -1, so the first valid update reports the start.
     */
    private class VideoEventListener(
        private val ad: NativeAdImpl,
        private val events: VideoEvents
    ) : VideoPlayerView2.Listener {

        private var duration = 0L
        private var position = 0L
        private var percent = -1

        private var isPlayingOrBuffering = false
        private var stopwatch = Stopwatch()

        override fun onDurationUpdate(duration: Long) {
            this.duration = duration
            ad.mediaListener?.onDurationUpdate(duration)
        }

        /**
         * The stopwatch runs only while the player is playing or buffering, and its elapsed
         * reading is sent with the start event.
         */
        override fun onIsPlayingOrBufferingChanged(isPlayingOrBuffering: Boolean) {
            this.isPlayingOrBuffering = isPlayingOrBuffering
            if (isPlayingOrBuffering) {
                stopwatch.start()
            } else {
                stopwatch.stop()
            }
        }

        override fun onPause(reason: String) {
            events.onVideoPause(reason, duration.toInt(), position.toInt())
            // Only manual pauses change the saved play intent, so a pause caused by scrolling
            // leaves playWhenReady as it was.
            if (reason == "manual") {
                ad.adSession.adPlaybackState.playWhenReady = false
            }
        }

        override fun onPlay(reason: String) {
            events.onVideoResume(reason)
            if (reason == "manual") {
                ad.adSession.adPlaybackState.playWhenReady = true
            }
        }

        override fun onProgressUpdate(position: Long, bufferedPosition: Long) {
            ad.mediaListener?.onProgressUpdate(position, bufferedPosition)
            val duration = duration
            if (position >= 0 && duration > 0) {
                // Fires when an update crosses 3000 ms from below, compared against the stored
                // position before it is overwritten.
                if (this.position < 3000L && position >= 3000L) {
                    events.onVideoProgress(3000L)
                }

                this.position = position
                ad.adSession.adPlaybackState.position = position
                // Example: 15000 of 60000 gives 25, which fires the first quartile. Each branch
                // fires when this update reaches a threshold the previous update had not, and only
                // one branch runs per update.
                val percent = (position * 100 / duration).toInt()
                if (this.percent < 0 && percent >= 0) {
                    events.onVideoStart(duration.toInt(), stopwatch.elapsedMills().toInt())
                } else if (this.percent < 25 && percent >= 25) {
                    events.onVideoFirstQuartile()
                } else if (this.percent < 50 && percent >= 50) {
                    events.onVideoMidpoint()
                } else if (this.percent < 75 && percent >= 75) {
                    events.onVideoThirdQuartile()
                } else if (this.percent < 100 && percent >= 100) {
                    // Completion restarts the stopwatch from zero, and it runs again only if
                    // playback continues.
                    stopwatch.reset()
                    if (isPlayingOrBuffering) {
                        stopwatch.start()
                    }
                    events.onVideoComplete()
                }

                // A drop from 100 or more to below 100 means the video wrapped to its beginning,
                // which is counted once per wrap.
                if (this.percent >= 100 && percent < 100) {
                    // restart and repeat
                    ad.adSession.adPlaybackState.repeatCount += 1
                }

                this.percent = percent
            }
        }

        override fun onUserMute() {
            events.onVideoMute()
            // Saving 0 or 1 lets setNativeAd restore the user's choice instead of the creative's
            // mute default.
            ad.adSession.adPlaybackState.volume = 0f
        }

        override fun onUserUnmute() {
            events.onVideoUnmute()
            ad.adSession.adPlaybackState.volume = 1f
        }
    }
}
