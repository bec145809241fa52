/*
 * Wraps one ExoPlayer behind IPlayer: control calls are forwarded to it, and its callbacks are
 * turned into IPlayListener events. Media is loaded by passing a Uri or String through
 * MediaSourceDelegate. CommonListener drives progress reporting: state, play-when-ready,
 * is-playing, discontinuity and timeline events call updateProgress. updateProgress reports the
 * position once and posts ProgressRunnable on the main looper, which repeats every updateDelayTime
 * ms only while playing. release frees the player and cancels any pending progress tick.
 */
package com.belrofen.video.module.common.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.belrofen.video.module.common.player.source.MediaSourceDelegate

class PlayerDelegate(
    context: Context,
    /**
     * 进度更新时间，单位毫秒
     * */
    private val updateDelayTime: Long = 1000L,
) : IPlayer {

    /**
     * Every call to the listener is null-safe, so events are dropped while it is unset.
     */
    var listener: IPlayListener? = null

    private var mediaItem: MediaItem? = null

    private val exoPlayer =
        ExoPlayer.Builder(context).build().apply {

        }

    private var commonListener = CommonListener()

    init {
        exoPlayer.addListener(commonListener)
        exoPlayer.repeatMode
        exoPlayer.deviceVolume
    }

    private val mediaSourceDelegate: MediaSourceDelegate by lazy {
        MediaSourceDelegate(context)
    }

    /**
     * Starts at -1 so the first real position always counts as a change.
     */
    private var lastPosition: Long = -1L

    /**
     * Progress ticks always run on the main thread, whatever thread triggered them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Reports only when the position moved and the duration is known, because ExoPlayer gives a
     * negative duration while it is unset. For example, 5000 ms seen twice is reported once.
     */
    private fun notifyProgressChange() {
        val currentPosition = exoPlayer.currentPosition
        if (lastPosition != currentPosition && duration >= 0) {
            lastPosition = currentPosition
            listener?.onProgressChange(currentPosition, duration)
        }
    }

    /**
     * Removing the callback before posting keeps a single tick chain, so a burst of events cannot
     * multiply the ticks.
     */
    private fun updateProgress() {
        notifyProgressChange()
        mainHandler.removeCallbacks(progressRunnable)
        mainHandler.post(progressRunnable)
    }

    /**
     * The chain stops once playback is paused, buffering or ended, and the next is-playing event
     * starts it again.
     */
    private fun updateNextProgress(): Boolean {
        if (exoPlayer.isPlaying) {
            return true
        }
        return false

    }

    /**
     * Each run reports and then reschedules itself. With the default 1000 ms delay, this gives
     * about one report per second while playing.
     */
    inner class ProgressRunnable : Runnable {
        override fun run() {
            notifyProgressChange()
            if (updateNextProgress()) {
                mainHandler.postDelayed(this, updateDelayTime)
            }
        }

    }

    /**
     * A single instance, so removeCallbacks can cancel whatever is pending.
     */
    private val progressRunnable = ProgressRunnable()


    fun addPlayListener(listener: Player.Listener) {
        exoPlayer.addListener(listener)
    }

    val uri: Uri
        get() = mediaItem?.localConfiguration?.uri ?: Uri.EMPTY

    override val currentPosition: Long
        get() = exoPlayer.currentPosition

    override val duration: Long
        get() = exoPlayer.duration

    val player: Player
        get() = exoPlayer

    override val volume: Float
        get() = exoPlayer.volume

    override val isDeviceMute: Boolean
        get() = exoPlayer.isDeviceMuted

    override val isLoading: Boolean
        get() = exoPlayer.isLoading

    /**
     * True for both repeat modes, though setLooper only ever sets ONE or OFF.
     */
    override val isLooper: Boolean
        get() = exoPlayer.repeatMode == Player.REPEAT_MODE_ONE || exoPlayer.repeatMode == Player.REPEAT_MODE_ALL

    override val isPlaying: Boolean
        get() = exoPlayer.isPlaying

    override fun pause() {
        exoPlayer.pause()
    }

    override fun play() {
        exoPlayer.play()
    }

    override fun prepare() {
        exoPlayer.prepare()
    }

    /**
     * Removing the callback stops a queued tick from reading the released player.
     */
    override fun release() {
        exoPlayer.release()
        mainHandler.removeCallbacks(progressRunnable)
    }

    /**
     * Clears the items, so a new source must be set before prepare.
     */
    override fun reset() {
        exoPlayer.clearMediaItems()
        exoPlayer.stop()
    }

    override fun seekTo(position: Long) {
        exoPlayer.seekTo(position)

    }

    override fun setDeviceMute(mute: Boolean) {
        try {
            exoPlayer.setDeviceMuted(mute)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setLooper(loop: Boolean) {
        exoPlayer.repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    /**
     * Exceptions propagate here, unlike setUrl. Neither setter prepares, so call prepare and then
     * play.
     */
    fun setUri(url: Uri) {
        exoPlayer.setMediaSource(mediaSourceDelegate.create(url))
    }

    /**
     * Exceptions from creating or setting the source are printed, not rethrown.
     */
    fun setUrl(url: String) {
        try {
            exoPlayer.setMediaSource(mediaSourceDelegate.create(url))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setVolume(volume: Float) {
        exoPlayer.volume = volume
    }

    override fun stop() {
        exoPlayer.stop()

    }

    /**
     * Registered in init, so it sees every player event from construction onwards.
     */
    inner class CommonListener : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            super.onEvents(player, events)
            // Both branches refresh progress. State changes and position or timeline jumps each
            // restart the tick chain.
            if (events.containsAny(
                    Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED,
                    Player.EVENT_IS_PLAYING_CHANGED
                )
            ) {
                updateProgress()
            } else if (events.containsAny(
                    Player.EVENT_POSITION_DISCONTINUITY,
                    Player.EVENT_TIMELINE_CHANGED
                )
            ) {
                updateProgress()
            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            //视频大小发生变化
        }

        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
            super.onDeviceVolumeChanged(volume, muted)
            // Muted reports 0, otherwise the volume is scaled to 0..1 over the device's volume range.
            val info = exoPlayer.deviceInfo
            // Example: min 0, max 15, volume 5 gives 5/15 ≈ 0.33. coerceAtLeast(1) avoids dividing
            // by zero when min equals max.
            listener?.onVolumeChanged(
                if (muted) 0f
                else (volume - info.minVolume).toFloat() / (info.maxVolume - info.minVolume).coerceAtLeast(1)
            )
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
        }

        /**
         * Each state is checked on its own, and IDLE triggers nothing. onPrepared fires on every
         * move into READY, including after buffering.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                // 播放器已准备好，可以得到视频总时长
                listener?.onPrepared()
            }
            if (playbackState == Player.STATE_ENDED) {
                // 播放结束
                listener?.onStop()
            }
            if (playbackState == Player.STATE_BUFFERING) {
                // 播放缓冲
                listener?.onBuffing()
            }

        }

        /**
         * A pause is reported only when playback has not ended or stalled, so ending and buffering
         * do not look like a pause.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                //播放中
                listener?.onPlay()
            } else {
                //暂停中
                if (player.playbackState != Player.STATE_ENDED && player.playbackState != Player.STATE_BUFFERING) {
                    listener?.onPause()
                }
            }
        }

        /**
         * A null message becomes an empty string.
         */
        override fun onPlayerError(error: PlaybackException) {
            listener?.onPlayerError(
                PlayerException(
                    code = error.errorCode,
                    codeName = error.errorCodeName,
                    message = error.message ?: "",
                )
            )
        }

        /**
         * Player volume and device volume both reach the same listener callback.
         */
        override fun onVolumeChanged(volume: Float) {
            listener?.onVolumeChanged(volume)
            super.onVolumeChanged(volume)
        }
    }
}
