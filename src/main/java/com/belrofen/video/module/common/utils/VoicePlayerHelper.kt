package com.belrofen.video.module.common.utils

import android.media.MediaPlayer

/** Told when the voice player changes state, or fails. */
interface VoicePlayerListener {
    fun onError(player: MediaPlayer?, what: Int, extra: Int) {}

    fun notifyStatusChanged()
}

/**
 * Plays one voice audition at a time, keyed by the id of what it belongs to; a new start stops
 * the previous one.
 */
class VoicePlayerHelper<T>(private val listener: VoicePlayerListener) {

    private var player: MediaPlayer? = null
    private var playingId: T? = null

    fun isPlaying(id: T?): Boolean = id != null && id == playingId && player?.isPlaying == true

    /** Starts url for id; loop repeats it until paused or stopped. */
    fun startPlay(id: T?, url: String, loop: Boolean = false) {
        stop()
        if (url.isEmpty()) return
        playingId = id
        player = MediaPlayer().apply {
            isLooping = loop
            setOnPreparedListener {
                it.start()
                listener.notifyStatusChanged()
            }
            setOnCompletionListener { listener.notifyStatusChanged() }
            setOnErrorListener { mp, what, extra ->
                playingId = null
                listener.onError(mp, what, extra)
                true
            }
            try {
                setDataSource(url)
                prepareAsync()
            } catch (e: Exception) {
                playingId = null
                listener.onError(this, 0, 0)
            }
        }
    }

    fun pause() {
        player?.takeIf { it.isPlaying }?.pause()
        listener.notifyStatusChanged()
    }

    fun stop() {
        player?.release()
        player = null
        playingId = null
    }

    fun destroy() = stop()
}
