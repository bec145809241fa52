/*
 * Plays one looping banner video in a StyledPlayerView, with an ImageView placeholder covering it
 * until frames are ready to render. The constructor registers the helper as an observer of the
 * activity's lifecycle, builds the ExoPlayer and attaches a listener that shows or hides the
 * placeholder on each playback-state change or error. Callers pass a URL to prepare, which
 * reloads, re-prepares or resumes depending on whether the URL changed and on the player's state.
 * Activity pause, stop and destroy events route to pause, stop and release. The last URL given to
 * prepare is the shared state that decides whether a reload is needed.
 */
package com.belrofen.video.module.home.ip.helper

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView

class BannerPlayerHelper(
    activity: AppCompatActivity,
    val playerView: StyledPlayerView,
    val placeholderView: ImageView
) : LifecycleEventObserver {

    private var player: ExoPlayer? = null
    /**
     * Last value given to prepare, including null or empty, compared on the next call.
     */
    private var videoUrl: String? = null

    init {
        activity.lifecycle.addObserver(this)
        player = ExoPlayer.Builder(activity).build()
        // Loops the single media item, so playback does not reach the ended state on its own.
        player?.repeatMode = Player.REPEAT_MODE_ONE
        player?.playWhenReady = true
        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Keep the placeholder visible until the video is ready to render
                if (playerView.isVisible) {
                    // While the video view is shown, the image hides only in STATE_READY, and
                    // buffering, idle or ended show it again.
                    placeholderView.visibility = if (playbackState == Player.STATE_READY) View.INVISIBLE else View.VISIBLE
                } else {
                    placeholderView.visibility = View.INVISIBLE
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                placeholderView.visibility = if (playerView.isVisible) View.VISIBLE else View.INVISIBLE
            }
        })
        playerView.useController = false
        playerView.player = player
    }

    /**
     * Buffering counts as neither paused nor playing, since both checks require STATE_READY.
     */
    fun isPaused() = player?.playbackState == Player.STATE_READY && player?.playWhenReady == false

    fun isPlaying() = player?.playbackState == Player.STATE_READY && player?.playWhenReady == true

    fun isStopped() = player?.playbackState == Player.STATE_IDLE

    /**
     * Resume events are ignored, so playback restarts only through a later prepare or play call.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> pause()
            Lifecycle.Event.ON_STOP -> stop()
            Lifecycle.Event.ON_DESTROY -> release()
            else -> {}
        }
    }

    fun pause() {
        runCatching {
            // Idle or ended players are left alone, and runCatching discards any thrown exception.
            if (player?.playbackState == Player.STATE_BUFFERING || player?.playbackState == Player.STATE_READY) {
                player?.pause()
            }
        }
    }

    fun play() {
        runCatching {
            if (player?.playbackState == Player.STATE_READY) {
                player?.play()
            }
        }
    }

    fun prepare(videoUrl: String? = null) {
        runCatching {
            if (!TextUtils.isEmpty(videoUrl)) {
                playerView.isVisible = true
                placeholderView.visibility = if (player?.playbackState == Player.STATE_READY) View.INVISIBLE else View.VISIBLE
                // For example, calling prepare with the same URL after stop() finds the player
                // idle, so it re-prepares the existing item without setting a new one.
                if (!TextUtils.equals(this.videoUrl, videoUrl)) {
                    player?.playWhenReady = true
                    player?.setMediaItem(MediaItem.fromUri(videoUrl!!))
                    player?.prepare()
                } else if (isStopped()) {
                    player?.playWhenReady = true
                    player?.prepare()
                } else {
                    play()
                }
            } else {
                // A null or empty URL hides the video and shows only the placeholder, but the
                // player is not paused here.
                playerView.isVisible = false
                placeholderView.visibility = View.VISIBLE
            }
            // Stored even when empty, so a later call with a real URL takes the reload branch.
            this.videoUrl = videoUrl
        }
    }

    fun release() {
        runCatching {
            player?.stop()
            player?.release()
        }
    }

    fun stop() {
        runCatching {
            if (player?.playbackState == Player.STATE_BUFFERING || player?.playbackState == Player.STATE_READY) {
                player?.stop()
            }
        }
    }
}
