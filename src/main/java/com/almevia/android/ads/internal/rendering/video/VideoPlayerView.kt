/*
 * A FrameLayout that inflates a video layout, drives an ExoPlayer through a PlayerView and a
 * VideoPlayerController, and switches the overlays around it: cover image, big play button, center
 * play button and buffering indicator. setDataSource creates or reuses the player and builds a
 * media source that reads through a disk cache when NovaVideoCacheManager supplies one. It then
 * prepares playback. All player events, controller callbacks and clicks go into one inner
 * ComponentListener, which updates the overlays and forwards events to the external Listener.
 * release() detaches and frees the player, and a later setDataSource builds a new one.
 */
package com.almevia.android.ads.internal.rendering.video

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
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
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.almevia.android.ads.R

internal class VideoPlayerView : FrameLayout {
    /**
     * Reason strings handed through pause/resume to Listener.onPause/onPlay; the Listener's
     * default onUserPause/onUserPlay send REASON_USER_INTERACTION.
     */
    companion object {
       const val REASON_VISIBILITY_CHANGED = "auto"
       const val REASON_USER_INTERACTION = "manual"
    }

    /**
     * Null until setDataSource runs, and set back to null by release().
     */
    private var player: ExoPlayer? = null
    /**
     * The child views are nullable because findViewById returns null when the layout lacks an id,
     * so every use below is null-safe.
     */
    private val playerView: PlayerView?
    private val bufferingView: View?
    private val controller: VideoPlayerController?
    private val centerPlayButtonContainer: View?
    private val centerPlayButton: View?
    private val coverImageView: ImageView?
    private val bigPlayButtonContainer: View?
    private val bigPlayButton: View?

    private var listener: Listener? = null
    /**
     * One instance is registered everywhere, so setPlayer can unregister exactly the object it
     * added.
     */
    private val componentListener = ComponentListener()
    /**
     * When false, no code path shows the controller, and the center play button may appear
     * instead.
     */
    private var useController: Boolean = true

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating with this as the root attaches the children first, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout._nova_native_media_video_player_view, this)

        playerView = findViewById(R.id.player_view)
        bufferingView = findViewById(R.id.buffering)
        if (bufferingView != null) {
            bufferingView.visibility = View.GONE
        }
        controller = findViewById(R.id.player_controller)
        if (controller != null) {
            // The controller reports progress and mute/play/pause actions back through
            // componentListener, and it starts hidden until playback begins.
            controller.setProgressUpdateListener(componentListener)
            controller.setUserInteractionListener(componentListener)
            controller.hide()
        }

        centerPlayButtonContainer = findViewById(R.id.player_center_play_button_container)
        if (centerPlayButtonContainer != null) {
            centerPlayButtonContainer.visibility = View.GONE
        }
        centerPlayButton = findViewById(R.id.player_center_play_button)

        coverImageView = findViewById(R.id.player_cover_image)

        bigPlayButtonContainer = findViewById(R.id.player_big_play_button_container)
        // The big button, its container and this view share one click listener, and onClick tells
        // them apart by view identity.
        bigPlayButtonContainer?.setOnClickListener(componentListener)
        bigPlayButton = findViewById(R.id.player_big_play_button)
        bigPlayButton?.setOnClickListener(componentListener)

        setOnClickListener(componentListener)
    }

    @OptIn(UnstableApi::class)
    private fun createMediaSource(uri: String): MediaSource {
        // With a cache, reads are served from and written to it, and FLAG_IGNORE_CACHE_ON_ERROR
        // falls back to the network when the cache fails; without one, video streams straight over
        // HTTP.
        val simpleCache = NovaVideoCacheManager.getSimpleCache(context)
        var dataSourceFactory: DataSource.Factory?
        dataSourceFactory = if (simpleCache != null) {
            CacheDataSource.Factory()
                .setCache(simpleCache)
                .setCacheWriteDataSinkFactory(CacheDataSink.Factory().setCache(simpleCache))
                .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
                .setFlags (CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        } else {
            DefaultHttpDataSource.Factory()
        }
        return DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
    }

    private fun createPlayer(): ExoPlayer {
        return ExoPlayer.Builder(context).build()
    }

    /**
     * The big button and the center button container are shown as mutually exclusive pairs.
     */
    private fun hideBigPlayButton() {
        bigPlayButtonContainer?.visibility = View.GONE
        centerPlayButtonContainer?.visibility = View.VISIBLE
    }
    private fun hideCoverImage() {
        coverImageView?.visibility = View.GONE
    }

    /**
     * Glide refuses to start a load for a destroyed Activity, so a finishing or destroyed Activity
     * skips the cover load; other contexts pass.
     */
    private fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (context is Activity) {
            return !context.isDestroyed && !context.isFinishing
        }
        return true
    }
    private fun setCoverImageUri(uri: String?) {
        if (coverImageView != null && isValidContextForGlide(this.context)) {
            Glide.with(this.context).load(uri).into(coverImageView)
        }
    }
    /**
     * Returns early for the same instance so the listener is not added twice. The old player is
     * unhooked but not released, which is left to release(). updateBuffering refreshes the
     * indicator for the new player, and null gives GONE.
     */
    private fun setPlayer(player: ExoPlayer?) {
        if (this.player == player) {
            return
        }
        this.player?.removeListener(componentListener)
        this.player = player
        playerView?.player = this.player
        controller?.setPlayer(this.player)

        updateBuffering()

        this.player?.addListener(componentListener)
    }
    private fun showBigPlayButton() {
        bigPlayButtonContainer?.visibility = View.VISIBLE
        centerPlayButtonContainer?.visibility = View.GONE
    }
    private fun showCoverImage() {
        coverImageView?.visibility = View.VISIBLE
    }
    /**
     * Shown only while buffering with playWhenReady set; for example, buffering while paused keeps
     * it GONE.
     */
    private fun updateBuffering() {
        bufferingView?.visibility = if (player?.playbackState == Player.STATE_BUFFERING
            && player?.playWhenReady == true) View.VISIBLE
        else View.GONE
    }

    /**
     * Null while the cover image is still visible or when no player exists. Its fields match
     * update's parameters.
     */
    val playerState: PlayerState?
        get() {
            if (coverImageView?.visibility == View.VISIBLE) {
                return null
            }
            return player?.let {
                PlayerState(
                    position = it.currentPosition,
                    volume = it.volume,
                    playWhenReady = it.playWhenReady
                )
            }
        }

    /**
     * Follows playWhenReady, so it is true while buffering and also after playback has ended.
     */
    val isPlaying: Boolean
        get() = player?.playWhenReady ?: false

    /**
     * A clickable view lets the big button take its own clicks. Otherwise the button mirrors this
     * view's pressed state and its container takes the click, which still reaches onClick.
     */
    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        bigPlayButton?.isClickable = clickable
        bigPlayButton?.isDuplicateParentStateEnabled = !clickable
        bigPlayButtonContainer?.isClickable = !clickable
    }

    /**
     * Reuses the current player after stop/clearMediaItems, otherwise creates one. A position of
     * -1 means no seek, and the default volume of 0 starts muted.
     */
    @OptIn(UnstableApi::class)
    fun setDataSource(videoUrl: String, coverUrl: String? = null, position: Long = -1, volume: Float = 0f,
                      autoplay: Boolean = false, looping: Boolean = false) {
        val player = player?.also {
            it.stop()
            it.clearMediaItems()
        } ?: createPlayer()

        setPlayer(player)
        setCoverImageUri(coverUrl)
        if (coverUrl != null) {
            showCoverImage()
        } else {
            hideCoverImage()
        }

        // Audio focus handling is requested only when the video starts audible.
        player.setAudioAttributes(AudioAttributes.DEFAULT, volume > 0)
        player.setMediaSource(createMediaSource(videoUrl))
        player.volume = volume
        // REPEAT_MODE_ONE restarts the item, which onPositionDiscontinuity reports as a finished
        // pass.
        player.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        player.prepare()
        // Only without a start position are the controller hidden and the big play button shown.
        // For example, position=5000 with autoplay=true seeks to 5 s and plays without the big
        // button.
        val seeked = if (position >= 0) {
            player.seekTo(position)
            true
        } else false

        if (seeked) {
        } else {
            controller?.hide()
            showBigPlayButton()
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
     * The listener is notified even when there is no player.
     */
    fun pause(reason: String) {
        player?.pause()
        listener?.onPause(reason)
    }

    fun resume(reason: String) {
        player?.play()
        listener?.onPlay(reason)
    }

    fun setUseController(useController: Boolean) {
        this.useController = useController
        if (!useController) {
            controller?.hide()
        }
    }

    /**
     * Nothing happens unless position >= 0; update(-1, 1f, true) changes neither volume nor
     * playWhenReady. A negative volume keeps the current volume.
     */
    fun update(position: Long = -1, volume: Float = 0f, playWhenReady: Boolean = false) {
        if (position >= 0) {
            player?.seekTo(position)
            if (volume >= 0) {
                player?.volume = volume
            }
            player?.playWhenReady = playWhenReady
        }
    }

    /**
     * The player is saved first so that setPlayer(null) unhooks it from the views and listener
     * before it is released.
     */
    fun release() {
        val player = this.player
        setPlayer(null)
        player?.release()
    }

    private inner class ComponentListener : Player.Listener, VideoPlayerController.ProgressUpdateListener,
        VideoPlayerController.UserInteractionListener, View.OnClickListener {

        /**
         * Cached from the controller so that end of playback can report progress as (duration,
         * duration).
         */
        private var duration = 0L
        private var playWhenReady = false
        /**
         * The cover hides only after both the first frame and playWhenReady; whichever of
         * onRenderedFirstFrame or onPlayWhenReadyChanged comes second hides it.
         */
        private var isFirstFrameRendered = false
        private var isPlayingOrBuffering = false

        /**
         * True in BUFFERING or READY while playWhenReady is set.
         */
        private val isPlayingOrBufferingInternal: Boolean
            get() {
                val player = player ?: return false
                return player.playbackState != Player.STATE_ENDED
                        && player.playbackState != Player.STATE_IDLE && player.playWhenReady
            }

        /**
         * Notifies only on a change. The center play button appears only when the view is
         * clickable, playback is stopped and the controller is disabled.
         */
        private fun updateIsPlayingOrBuffering() {
            val playingOrBuffering = isPlayingOrBufferingInternal
            if (isPlayingOrBuffering != playingOrBuffering) {
                isPlayingOrBuffering = playingOrBuffering
                if (isClickable && !playingOrBuffering && !useController) {
                    centerPlayButton?.visibility = View.VISIBLE
                } else {
                    centerPlayButton?.visibility = View.INVISIBLE
                }

                listener?.onIsPlayingOrBufferingChanged(playingOrBuffering)
            }
        }

        /**
         * For the big button, IDLE is prepared again and ENDED seeks to the current item's default
         * position (C.TIME_UNSET) before play. A click on this view toggles playWhenReady and
         * reports it through onUserPause/onUserPlay.
         */
        override fun onClick(view: View?) {
            if (view == bigPlayButton || view == bigPlayButtonContainer) {
                player?.let {
                    when (it.playbackState) {
                        Player.STATE_IDLE -> it.prepare()
                        Player.STATE_ENDED -> it.seekTo(it.currentMediaItemIndex, C.TIME_UNSET)
                    }
                    it.play()
                    if (useController) controller?.show()
                    hideBigPlayButton()
                    listener?.onUserPlay()
                }
            } else if (view == this@VideoPlayerView) {
                player?.let {
                    if (it.playWhenReady) {
                        it.playWhenReady = false
                        onUserPause()
                    } else if (!it.playWhenReady) {
                        it.playWhenReady = true
                        onUserPlay()
                    }
                }
            }
        }

        override fun onDurationUpdate(duration: Long) {
            this.duration = duration
            listener?.onDurationUpdate(duration)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            updateBuffering()
            updateIsPlayingOrBuffering()
            if (playWhenReady) {
                this.playWhenReady = true
                if (useController) controller?.show()
                hideBigPlayButton()
                if (isFirstFrameRendered) {
                    hideCoverImage()
                }
            } else {
                this.playWhenReady = false
            }
        }

        /**
         * At STATE_ENDED the big play button returns and a final full progress value is sent.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            updateBuffering()
            updateIsPlayingOrBuffering()
            if (playbackState == Player.STATE_ENDED) {
                controller?.hide()
                showBigPlayButton()
                listener?.onProgressUpdate(duration, duration)
            }
        }

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                listener?.onProgressUpdate(duration, duration)
            }
        }

        override fun onProgressUpdate(position: Long, bufferedPosition: Long) {
            listener?.onProgressUpdate(position, bufferedPosition)
        }

        override fun onRenderedFirstFrame() {
            isFirstFrameRendered = true
            if (playWhenReady) {
                hideCoverImage()
            }
        }

        /**
         * Muting only turns off audio focus handling here and leaves the player volume unchanged.
         */
        override fun onUserMute() {
            player?.setAudioAttributes(AudioAttributes.DEFAULT, false)
            listener?.onUserMute()
        }

        override fun onUserPause() {
            listener?.onUserPause()
        }

        override fun onUserPlay() {
            listener?.onUserPlay()
        }

        override fun onUserUnmute() {
            player?.setAudioAttributes(AudioAttributes.DEFAULT, true)
            listener?.onUserUnmute()
        }
    }

    /**
     * Its default onUserPause/onUserPlay route user actions into onPause/onPlay with
     * REASON_USER_INTERACTION unless an implementation overrides them.
     */
    internal interface Listener : VideoPlayerController.ProgressUpdateListener, VideoPlayerController.UserInteractionListener {

        fun onPause(reason: String)
        fun onPlay(reason: String)
        fun onIsPlayingOrBufferingChanged(isPlayingOrBuffering: Boolean)

        override fun onUserPause() {
            onPause(REASON_USER_INTERACTION)
        }

        override fun onUserPlay() {
            onPlay(REASON_USER_INTERACTION)
        }
    }
}
