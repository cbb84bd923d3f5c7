/*
 * A FrameLayout that inflates a Media3 PlayerView with its own play, pause and volume buttons, and
 * plays one video URL in an ExoPlayer that it creates and owns. Calling setDataSource reuses the
 * current player or builds one, and streams the URL through a disk cache when the cache manager
 * returns one. setPlayer then attaches the shared ComponentListener. From there, player events and
 * button clicks refresh the buttons and report progress, duration and play state to the single
 * Listener. While a video is loaded, progress polls itself through postDelayed. Calling release
 * detaches and frees the player, and the next setDataSource builds a fresh one.
 */
package com.almevia.android.ads.internal.rendering.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.PlayerView
import com.almevia.android.ads.R

/**
 * A video player component based on ExoPlayer.
 */
class VideoPlayerView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * These are reason strings passed through pause and resume to Listener.onPlay and onPause.
         * The Listener's default onUserPlay and onUserPause pass REASON_USER_INTERACTION.
         */
        const val REASON_VISIBILITY_CHANGED = "auto"
        const val REASON_USER_INTERACTION = "manual"
    }

    /**
     * Only one listener is held, and setListener replaces it. Every callback site skips the call
     * while it is null.
     */
    private var listener: Listener? = null

    private val playerView: PlayerView?

    private val playButton: View?
    private var shouldShowPauseButton = false
    private val pauseButton: View?
    private val volumeOnButton: View?
    private val volumeOffButton: View?

    private var currentPosition: Long
    /**
     * These are the last values reported to the listener. They are compared on each update so
     * callbacks fire only on change.
     */
    private var currentBufferedPosition: Long
    private var duration: Long

    /**
     * One instance serves as the player listener and as the click handler for all four buttons.
     * setPlayer moves it from one player to the next.
     */
    private val componentListener = ComponentListener()
    /**
     * Null until setDataSource runs, and null again after release.
     */
    private var player: ExoPlayer? = null


    init {
        LayoutInflater.from(getContext())
            .inflate(R.layout._nova_native_media_video_player_view2, this, /* attachToRoot= */ true)
        // The layout is inflated with attachToRoot true, so these lookups find children of this
        // view. The !! below throws at construction if the layout lacks any button id.
        playerView = findViewById(R.id.player_view)

        playButton = findViewById(R.id.exo_play)
        pauseButton = findViewById(R.id.exo_pause)
        volumeOnButton = findViewById(R.id.exo_volume_on)
        volumeOffButton = findViewById(R.id.exo_volume_off)

        // Initially hidden.
        playButton!!.visibility = View.GONE
        pauseButton!!.visibility = View.GONE
        volumeOffButton!!.visibility = View.GONE

        // All four buttons share componentListener.onClick, which tells them apart by comparing
        // view identity.
        playButton.setOnClickListener(componentListener)
        pauseButton.setOnClickListener(componentListener)
        volumeOnButton!!.setOnClickListener(componentListener)
        volumeOffButton.setOnClickListener(componentListener)

        // C.TIME_UNSET never equals a real reading, so the first progress and duration updates
        // always reach the listener.
        currentPosition = C.TIME_UNSET
        currentBufferedPosition = C.TIME_UNSET
        duration = C.TIME_UNSET
    }

    @OptIn(UnstableApi::class)
    private fun createMediaSource(url: String): MediaSource {
        // With a cache, hits are read from disk and misses are fetched over HTTP and written back
        // through CacheDataSink. FLAG_IGNORE_CACHE_ON_ERROR makes a cache read error fall back to
        // the network. Without a cache, every read goes to HTTP.
        val simpleCache: SimpleCache? = NovaVideoCacheManager.getSimpleCache(context)
        var dataSourceFactory: DataSource.Factory
        if (simpleCache != null) {
            dataSourceFactory = CacheDataSource.Factory()
                .setCache(simpleCache)
                .setCacheWriteDataSinkFactory(
                    CacheDataSink.Factory()
                        .setCache(simpleCache)
                )
                .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        } else {
            dataSourceFactory = DefaultHttpDataSource.Factory()
        }
        return DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(MediaItem.fromUri(url))
    }

    private fun createPlayer(): ExoPlayer {
        // With handleAudioFocus true, the player requests audio focus when playing and reacts when
        // focus is lost.
        return ExoPlayer.Builder(context)
            .setAudioAttributes(AudioAttributes.DEFAULT, /* handleAudioFocus= */ true)
            .build()
    }

    private fun setPlayer(player: ExoPlayer?) {
        // Returning early keeps the same player from having its listener removed and re-added, and
        // skips a redundant UI refresh.
        if (this.player == player) {
            return
        }
        // Detaching from the old player first stops its events from updating this view. The old
        // player is not released here; release() does that.
        this.player?.removeListener(componentListener)
        this.player = player
        playerView?.player = player
        this.player?.addListener(componentListener)
        updateAll()
    }

    private fun shouldShowPauseButton(): Boolean {
        // This is true while buffering as well as while playing, so the pause button stays up
        // during a stall.
        return player != null && player!!.playbackState != Player.STATE_ENDED && player!!.playbackState != Player.STATE_IDLE && player!!.playWhenReady
    }

    private fun updateAll() {
        updatePlayPause()
        updateVolumeButton()
        updateTimeline()
    }

    private fun updatePlayPause() {
        // While detached, button visibility is left alone. It is recomputed on the next player
        // event or setPlayer call.
        if (!isAttachedToWindow) {
            return
        }
        val shouldShowPauseButton = shouldShowPauseButton()
        // Button visibility changes when the computed value flips, or when neither button is shown yet.
        if (this.shouldShowPauseButton != shouldShowPauseButton ||
            (playButton?.visibility != View.VISIBLE && pauseButton?.visibility != View.VISIBLE)) {
            this.shouldShowPauseButton = shouldShowPauseButton
            playButton?.visibility = if (shouldShowPauseButton) View.GONE else View.VISIBLE
            pauseButton?.visibility = if (shouldShowPauseButton) View.VISIBLE else View.GONE
        }
    }

    private val updateProgressAction = Runnable { updateProgress() }
    private fun updateProgress() {
        if (!isAttachedToWindow) {
            return
        }
        // With no player, both positions are reported as 0.
        var position: Long = 0
        var bufferedPosition: Long = 0
        player?.let {
            position = it.contentPosition
            bufferedPosition = it.contentBufferedPosition
        }
        val positionChanged = position != currentPosition
        val bufferedPositionChanged = bufferedPosition != currentBufferedPosition
        currentPosition = position
        currentBufferedPosition = bufferedPosition
        if (positionChanged || bufferedPositionChanged) {
            listener?.onProgressUpdate(position, bufferedPosition)
        }

        // Remove scheduled updates.
        removeCallbacks(updateProgressAction)
        // Schedule an update if necessary.
        val playbackState: Int =
            player?.playbackState ?: Player.STATE_IDLE
        // Worked example at 1x speed and position 2300 ms: 1000 - 300 gives 700 ms. At 2x speed
        // that becomes 350 ms. At 0.5x it becomes 1400, clamped to 1000. At position 2950 ms and
        // 1x it is 50, clamped up to 200. Speed 0 or below uses 1000.
        val delayMs: Long
        if (player != null && player!!.isPlaying) {
            val mediaTimeDelayMs: Long = 1000L.coerceAtMost(1000 - position % 1000)
            // Limit delay to the start of the next full second to ensure position updated is called
            // showing non-fractional seconds in most locales.
            val speed = player!!.playbackParameters.speed
            delayMs = (if (speed > 0) (mediaTimeDelayMs / speed).toLong() else 1000L).coerceIn(200L, 1000L)
            postDelayed(updateProgressAction, delayMs)
        } else if (playbackState != Player.STATE_ENDED && playbackState != Player.STATE_IDLE) {
            // When paused but ready or buffering, progress polls once a second. In the ended or
            // idle state, polling stops until a player event calls this again.
            postDelayed(updateProgressAction, 1000)
        }
    }

    private fun updateTimeline() {
        // Without a player, nothing is reported, not even progress.
        player ?: return
        // contentDuration is in milliseconds, or C.TIME_UNSET while the length is not yet known.
        val durationUs: Long = player!!.contentDuration
        val durationChanged = durationUs != duration
        duration = durationUs
        if (durationChanged) {
            listener?.onDurationUpdate(durationUs)
        }

        // Every timeline refresh also refreshes progress and reschedules polling.
        updateProgress()
    }

    private fun updateVolumeButton() {
        if (!isAttachedToWindow) {
            return
        }
        // No player counts as muted, so the volume-off button is shown.
        val volume: Float = player?.volume ?: 0f
        volumeOnButton?.visibility = if (volume > 0) View.VISIBLE else View.GONE
        volumeOffButton?.visibility = if (volume > 0) View.GONE else View.VISIBLE
    }


    /**
     * This is a snapshot of position, volume and play intent. It is null when no player exists.
     */
    val playerState: PlayerState?
        get() {
            return player?.let {
                PlayerState(it.currentPosition, it.volume, it.playWhenReady)
            }
        }

    /**
     * This reports playWhenReady only, so it stays true while buffering, ended or idle if play was
     * requested.
     */
    fun isPlaying(): Boolean {
        return player?.playWhenReady ?: false
    }

    /**
     * The listener is told even when there is no player to pause.
     */
    fun pause(reason: String) {
        player?.pause()
        listener?.onPause(reason)
    }

    /**
     * The player is captured first so setPlayer(null) can unhook the listener and PlayerView
     * before the player's resources are freed.
     */
    fun release() {
        val player = this.player
        setPlayer(null)
        player?.release()
    }

    /**
     * As with pause, onPlay fires even without a player.
     */
    fun resume(reason: String) {
        player?.play()
        listener?.onPlay(reason)
    }

    @OptIn(UnstableApi::class)
    fun setDataSource(
        videoUrl: String,
        position: Long = C.POSITION_UNSET.toLong(),
        volume: Float = 0f,
        autoplay: Boolean = false,
        looping: Boolean = false
    ) {
        val player: ExoPlayer
        // A reused player is stopped and cleared before taking the new source. setPlayer then
        // returns early because the player is unchanged.
        if (this.player != null) {
            player = this.player!!
            player.stop()
            player.clearMediaItems()
        } else {
            player = createPlayer()
        }
        setPlayer(player)
        player.setMediaSource(createMediaSource(videoUrl))
        player.volume = volume
        player.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        player.prepare()
        // The default C.POSITION_UNSET is negative, so no seek happens. A value of 0 seeks to the
        // start.
        if (position >= 0) {
            player.seekTo(position)
        }
        if (autoplay) {
            player.play()
        } else {
            player.pause()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * This is an inner class, so it reads the outer player, buttons and listener directly.
     */
    private inner class ComponentListener : Player.Listener, View.OnClickListener {

        /**
         * This is the last value reported to onIsPlayingOrBufferingChanged. It starts false, so
         * the first notification is a change to true.
         */
        private var isPlayingOrBuffering = false

        private fun isPlayingOrBuffering(): Boolean {
            val p = player ?: return false
            return p.playbackState != Player.STATE_ENDED && p.playbackState != Player.STATE_IDLE && p.playWhenReady
        }

        private fun updateIsPlayingOrBuffering() {
            val newValue = isPlayingOrBuffering()
            if (isPlayingOrBuffering != newValue) {
                isPlayingOrBuffering = newValue
                listener?.onIsPlayingOrBufferingChanged(newValue)
            }
        }

        // OnClickListener implementation
        override fun onClick(view: View?) {
            // Clicks are ignored without a player. The volume-on button is the one shown while
            // sound is on, so pressing it mutes. Pressing volume-off restores volume 1.
            val p = player ?: return
            if (view == playButton) {
                p.play()
                listener?.onUserPlay()
            } else if (view == pauseButton) {
                p.pause()
                listener?.onUserPause()
            } else if (view == volumeOnButton) {
                p.volume = 0f
                listener?.onUserMute()
            } else if (view == volumeOffButton) {
                p.volume = 1f
                listener?.onUserUnmute()
            }
        }

        // Player.Listener implementation
        override fun onEvents(player: Player, events: Player.Events) {
            // onEvents batches the events of one player iteration, so each update below runs at
            // most once per batch.
            if (events.containsAny(
                    Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED
                )
            ) {
                updatePlayPause()
            }
            if (events.containsAny(
                    Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED,
                    Player.EVENT_IS_PLAYING_CHANGED
                )
            ) {
                updateProgress()
            }
            // A discontinuity or timeline change can change the known duration.
            if (events.containsAny(
                    Player.EVENT_POSITION_DISCONTINUITY,
                    Player.EVENT_TIMELINE_CHANGED
                )
            ) {
                updateTimeline()
            }
            // The volume button is also refreshed when the first frame renders.
            if (events.containsAny(
                    Player.EVENT_VOLUME_CHANGED,
                    Player.EVENT_RENDERED_FIRST_FRAME
                )
            ) {
                updateVolumeButton()
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            updateIsPlayingOrBuffering()
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            updateIsPlayingOrBuffering()
            // Polling stops at the end, so progress is pushed as duration over duration here. That
            // value may be C.TIME_UNSET if the duration was never known.
            if (playbackState == Player.STATE_ENDED) {
                listener?.onProgressUpdate(duration, duration)
            }
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            // With REPEAT_MODE_ONE, each loop ends in an automatic transition, so the completed
            // pass is reported as full progress.
            if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                listener?.onProgressUpdate(duration, duration)
            }
        }
    }

    /**
     * The defaults route the play and pause buttons to onPlay and onPause with
     * REASON_USER_INTERACTION. Mute, unmute and progress callbacks come from the inherited
     * interfaces.
     */
    interface Listener : VideoPlayerController.UserInteractionListener,
        VideoPlayerController.ProgressUpdateListener {
        fun onPlay(reason: String)
        fun onPause(reason: String)
        fun onIsPlayingOrBufferingChanged(isPlayingOrBuffering: Boolean)

        override fun onUserPlay() {
            onPlay(REASON_USER_INTERACTION)
        }

        override fun onUserPause() {
            onPause(REASON_USER_INTERACTION)
        }
    }
}
