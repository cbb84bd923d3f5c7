/*
 * A FrameLayout overlay that inflates play, pause, volume and remaining-time controls and keeps
 * them in step with a media3 Player. Every button click goes to one ComponentListener, which acts
 * on the player and then notifies the UserInteractionListener. The same listener receives player
 * events and refreshes only the affected parts. Progress is polled by posting updateProgressAction
 * on this view: updateProgress reschedules itself while the player is playing, buffering or ready,
 * and hide or detach cancels it. Button updates are skipped while the view is hidden or detached,
 * so show and onAttachedToWindow call updateAll to catch up.
 */
package com.almevia.android.ads.internal.rendering.video

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import com.almevia.android.ads.R
import java.util.Formatter
import java.util.Locale
import kotlin.math.max

class VideoPlayerController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val componentListener = ComponentListener()

    private val formatBuilder: StringBuilder = StringBuilder()
    /**
     * The formatter writes into formatBuilder; the pair is handed to Util.getStringForTime on
     * every progress tick, so the time text is built in one reused buffer.
     */
    private val formatter = Formatter(formatBuilder, Locale.getDefault())

    /**
     * This must stay one instance, because removeCallbacks only cancels a pending post of this
     * same Runnable.
     */
    private val updateProgressAction: Runnable = Runnable { updateProgress() }

    private val playButton: View?
    private val pauseButton: View?
    private val volumeOnButton: View?
    private val volumeOffButton: View?
    private val remainingDurationView: TextView?

    private var player: Player? = null

    private var progressUpdateListener: ProgressUpdateListener? = null
    private var userInteractionListener: UserInteractionListener? = null

    /**
     * Starts false, so the remaining-time view is GONE after inflation; afterwards only
     * setShowRemainingDurationView changes it.
     */
    private var showRemainingDurationView = false

    /*
     * Playback properties. Should be fully initialized.
     */
    private var currentWindowOffset: Long = 0
    /**
     * Stays C.TIME_UNSET until updateTimeline reads contentDuration; the duration > 0 check in
     * updateProgress keeps the remaining-time label hidden while it is unknown.
     */
    private var duration: Long = C.TIME_UNSET
    /**
     * Starting at C.TIME_UNSET makes the first updateProgress count as a change even at position
     * 0, so the label and listener receive an initial value.
     */
    private var currentPosition: Long = C.TIME_UNSET
    private var currentBufferedPosition: Long = C.TIME_UNSET

    init {
        LayoutInflater.from(context).inflate(R.layout._nova_native_media_video_controller, this)

        this.playButton = findViewById(R.id.player_controller_play)
        this.playButton?.setOnClickListener(componentListener)

        this.pauseButton = findViewById(R.id.player_controller_pause)
        this.pauseButton?.setOnClickListener(componentListener)

        this.volumeOnButton = findViewById(R.id.player_controller_volume_on)
        this.volumeOnButton?.setOnClickListener(componentListener)

        this.volumeOffButton = findViewById(R.id.player_controller_volume_off)
        this.volumeOffButton?.setOnClickListener(componentListener)

        remainingDurationView =
            findViewById<TextView?>(R.id.player_controller_remaining_duration)?.apply {
                visibility = if (showRemainingDurationView) View.VISIBLE else View.GONE
            }

    }

    /**
     * Returning early when nothing changes avoids restarting the fade. The view turns VISIBLE when
     * a fade-in starts and GONE only after a fade-out ends, so the alpha change can be seen both
     * ways.
     */
    private fun setShowRemainingDurationView(show: Boolean) {
        if (showRemainingDurationView != show) {
            showRemainingDurationView = show
            remainingDurationView?.run {
                animate()
                    .alpha(if (show) 1f else 0f)
                    .setDuration(250L)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            if (!show) {
                                visibility = View.GONE
                            }
                        }

                        override fun onAnimationStart(animation: Animator) {
                            if (show) {
                                visibility = View.VISIBLE
                            }
                        }
                    }).start()
            }
        }
    }

    /**
     * Cancels the pending progress tick; show restarts it through updateAll, updateTimeline and
     * updateProgress.
     */
    fun hide() {
        if (isVisible) {
            visibility = View.GONE
            removeCallbacks(updateProgressAction)
        }
    }

    val isVisible: Boolean
        get() = visibility == View.VISIBLE

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(updateProgressAction)
    }

    /**
     * Returning on the same player keeps the listener from being added twice; the old player's
     * listener is removed before the swap so its events stop arriving.
     */
    fun setPlayer(player: Player?) {
        if (this.player == player) {
            return
        }
        this.player?.removeListener(componentListener)
        this.player = player
        player?.addListener(componentListener)
        updateAll()
    }

    fun setProgressUpdateListener(listener: ProgressUpdateListener?) {
        progressUpdateListener = listener
    }

    fun setUserInteractionListener(listener: UserInteractionListener?) {
        userInteractionListener = listener
    }

    fun show() {
        if (!isVisible) {
            visibility = View.VISIBLE
            updateAll()
        }
    }

    private fun dispatchPause(player: Player) {
        player.pause()
    }

    /**
     * An idle player must be prepared before play, and an ended one is sought to the default
     * position of its current item (C.TIME_UNSET) so that play restarts it.
     */
    private fun dispatchPlay(player: Player) {
        val state = player.playbackState
        if (state == Player.STATE_IDLE) {
            player.prepare()
        } else if (state == Player.STATE_ENDED) {
            player.seekTo(player.currentMediaItemIndex, C.TIME_UNSET)
        }
        player.play()
    }

    private fun dispatchVolume(player: Player, volume: Float) {
        player.volume = volume
    }

    /**
     * Pause shows only while play is requested and the player is buffering or ready; with no
     * player the play button is shown.
     */
    private fun shouldShowPauseButton(): Boolean {
        return player?.run {
            playbackState != Player.STATE_ENDED
                    && playbackState != Player.STATE_IDLE
                    && playWhenReady
        } ?: false
    }

    private fun updateAll() {
        updatePlayPauseButton()
        updateVolumeButton()
        updateTimeline()
    }

    private fun updatePlayPauseButton() {
        // Hidden or detached views are left as they are; show and onAttachedToWindow run updateAll
        // again.
        if (!isVisible || !isAttachedToWindow) {
            return
        }
        val showPauseButton = shouldShowPauseButton()

        playButton?.visibility = if (showPauseButton) View.GONE else View.VISIBLE
        pauseButton?.visibility = if (showPauseButton) View.VISIBLE else View.GONE
    }

    @OptIn(UnstableApi::class)
    private fun updateProgress() {
        // Only attachment is checked, not visibility, so player events still deliver progress to
        // the listener while the controller is hidden.
        if (!isAttachedToWindow) {
            return
        }
        var position: Long
        var bufferedPosition: Long
        val player = this.player
        if (player != null) {
            // updateTimeline always resets currentWindowOffset to 0, so this is the plain content
            // position.
            position = currentWindowOffset + player.contentPosition
            bufferedPosition = currentWindowOffset + player.contentBufferedPosition
        } else {
            position = 0L
            bufferedPosition = 0L
        }
        val positionChanged = position != currentPosition
        val bufferedPositionChanged = bufferedPosition != currentBufferedPosition
        currentPosition = position
        currentBufferedPosition = bufferedPosition

        remainingDurationView?.run {
            if (positionChanged) {
                // Example: duration 30000 and position 27400 give 2600 ms remaining. The label is
                // shown only during the first 5000 ms of a known duration and fades out
                // afterwards.
                val remaining = max(duration - position, 0L)
                text = Util.getStringForTime(formatBuilder, formatter, remaining)
                setShowRemainingDurationView(
                    position <= 5 * 1000 /* 5 seconds */
                            && duration > 0
                )
            }
        }

        // The listener hears only about changed values, not about every tick.
        if (positionChanged || bufferedPositionChanged) {
            progressUpdateListener?.onProgressUpdate(position, bufferedPosition)
        }

        // Remove scheduled updates.
        removeCallbacks(updateProgressAction)
        // Schedule an update if necessary.
        val playbackState =
            if ((player == null)) Player.STATE_IDLE
            else player.playbackState
        var delayMs: Long
        if (player != null && player.isPlaying) {
            val playbackSpeed = player.playbackParameters.speed
            // Aim the next update at the next full second of media time, scaled by the playback
            // speed (e.g. update slower if playback speed is slow).
            val mediaTimeUntilNextFullUpdateMs = 1000L.coerceAtMost(1000L - position % 1000L)
            delayMs = if (playbackSpeed > 0) (mediaTimeUntilNextFullUpdateMs / playbackSpeed).toLong() else 1000L
            delayMs = delayMs.coerceAtMost(MAX_UPDATE_INTERVAL_MS)
            delayMs = delayMs.coerceAtLeast(DEFAULT_TIME_BAR_MIN_UPDATE_INTERVAL_MS)
            postDelayed(updateProgressAction, delayMs)
        } else if ((playbackState != Player.STATE_ENDED)
            && (playbackState != Player.STATE_IDLE)
        ) {
            // The player is buffering or ready but not playing, so polling continues once a
            // second. Ended, idle or no player ends the loop until an event or updateAll calls
            // again.
            postDelayed(updateProgressAction, MAX_UPDATE_INTERVAL_MS)
        }
    }

    private fun updateTimeline() {
        val player = this.player ?: return
        currentWindowOffset = 0
        val previousDuration = duration
        // onDurationUpdate fires only when the value changes, and it can pass C.TIME_UNSET.
        duration = player.contentDuration
        if (duration != previousDuration) {
            progressUpdateListener?.onDurationUpdate(duration)
        }
        updateProgress()
    }

    private fun updateVolumeButton() {
        if (!isVisible || !isAttachedToWindow) {
            return
        }

        // With no player, the volume counts as 0 and the volume-off button is shown.
        val volume = player?.volume ?: 0f
        // The volume-on button shows while audio is audible; tapping it mutes, and tapping the
        // volume-off button restores volume to 1.
        volumeOnButton?.visibility = if (volume > 0) View.VISIBLE else View.GONE
        volumeOffButton?.visibility = if (volume > 0) View.GONE else View.VISIBLE
    }

    /**
     * An inner class, so it can read the controller's player, buttons and listeners directly.
     */
    private inner class ComponentListener : Player.Listener, View.OnClickListener {

        override fun onClick(v: View?) {
            // Clicks are ignored without a player; the clicked view is matched against each button
            // field.
            val player: Player = this@VideoPlayerController.player ?: return
            if (v == playButton) {
                dispatchPlay(player)
                userInteractionListener?.onUserPlay()
            } else if (v == pauseButton) {
                dispatchPause(player)
                userInteractionListener?.onUserPause()
            } else if (v == volumeOnButton) {
                dispatchVolume(player, 0f)
                userInteractionListener?.onUserMute()
            } else if (v == volumeOffButton) {
                dispatchVolume(player, 1f)
                userInteractionListener?.onUserUnmute()
            }
        }

        /**
         * Each group of events triggers only the refresh it affects. A discontinuity or timeline
         * change rereads the duration, and updateTimeline then also refreshes progress.
         */
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.containsAny(
                    Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED
                )
            ) {
                updatePlayPauseButton()
            }
            if (events.containsAny(
                    Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED,
                    Player.EVENT_IS_PLAYING_CHANGED
                )
            ) {
                updateProgress()
            }
            if (events.containsAny(
                    Player.EVENT_POSITION_DISCONTINUITY,
                    Player.EVENT_TIMELINE_CHANGED
                )
            ) {
                updateTimeline()
            }
            if (events.containsAny(Player.EVENT_VOLUME_CHANGED)) {
                updateVolumeButton()
            }
        }
    }

    interface ProgressUpdateListener {
        fun onProgressUpdate(position: Long, bufferedPosition: Long)
        fun onDurationUpdate(duration: Long)
    }

    interface UserInteractionListener {
        fun onUserPlay()
        fun onUserPause()
        fun onUserMute()
        fun onUserUnmute()
    }

    companion object {

        /**
         * Upper bound for a progress delay, and the fixed interval used while buffering or
         * paused-ready.
         */
        const val MAX_UPDATE_INTERVAL_MS: Long = 1000

        /**
         * Lower bound for a progress delay, so fast playback speeds cannot poll more often than
         * every 200 ms.
         */
        const val DEFAULT_TIME_BAR_MIN_UPDATE_INTERVAL_MS: Long = 200

    }
}
