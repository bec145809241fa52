/*
 * Plays one audio URL at a time through a single Android MediaPlayer and publishes its state,
 * playback position and buffering percentage as LiveData. init() must run first because every
 * other method dereferences the player with !!. setUrl() resets the player and prepares it
 * asynchronously with isLoad raised; the prepared listener then clears isLoad, records the path in
 * the shared audioCache and either starts playback or stays stopped depending on isStartPlay.
 * While the state is START or PLAY, a handler loop copies the current position into the progress
 * LiveData every 30 ms.
 */
package com.belrofen.video.module.common.player

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.IOException

@Suppress("kotlin:S6517")
class AudioPlayer {
    private var mediaPlayer: MediaPlayer? = null
    private var volume = 1.0f

    private val runnable = Runnable { updateProgress() }
    /**
     * Bound to the constructing thread's looper, so building an AudioPlayer on a thread without a
     * looper throws from the !!.
     */
    private val handler = Handler(Looper.myLooper()!!)

    private val _playerState = MutableLiveData(State.STOP)
    private val _progress = MutableLiveData(0F)
    private val _loadProgress = MutableLiveData(0F)

    var playerState: LiveData<State> = _playerState
    var process: LiveData<Float> = _progress
    var loadProcess: LiveData<Float> = _loadProgress

    var audioPath = ""
    var isLoad = false

    var isStartPlay = true

    /**
     * Reposts itself every 30 ms only while the state is START or PLAY, so any other state ends
     * the loop at its next tick.
     */
    private fun updateProgress() {
        if (_playerState.value == State.START || _playerState.value == State.PLAY) {
            _progress.value = mediaPlayer!!.currentPosition.toFloat()
            handler.postDelayed(runnable, 30)
        }
    }

    fun init() {
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.setVolume(volume, volume)
        mediaPlayer!!.setOnCompletionListener { mp ->
            mp.toString()
            // Completion rewinds to 1 ms and reports STOP, which also stops the progress loop.
            mediaPlayer!!.seekTo(1)
            _playerState.value = State.STOP
        }
        mediaPlayer!!.setScreenOnWhilePlaying(true)
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mediaPlayer!!.setOnErrorListener { _, _, _ ->
            isLoad = false
            _playerState.value = State.STOP
            true
        }

        mediaPlayer!!.setOnPreparedListener {
            isLoad = false
            if (audioPath.isNotEmpty()) {
                // The list is shared by all instances and holds each prepared path once; a later
                // setUrl with a listed path skips the LOAD state.
                if (!audioCache.contains(audioPath))
                    audioCache.add(audioPath)
            }
            // pause(), stop() or playOrPause() may have cleared isStartPlay while preparing, which
            // keeps the prepared player from starting.
            if (isStartPlay) {
                // Clears any pending tick first so only one progress loop runs at a time.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(runnable, 30)
                _playerState.value = State.START
                it.start()
            } else {
                _playerState.value = State.STOP
            }
        }

        mediaPlayer!!.setOnBufferingUpdateListener { _, i ->
            if (_playerState.value != State.STOP) {
                _loadProgress.value = i.toFloat()
            }
        }
    }


    fun pause() {
        try {
            isStartPlay = false
            // During loading, only the autostart flag is cleared; the player is not touched until
            // it is prepared.
            if (isLoad)return
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
                _playerState.value = State.PAUSE
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun play() {
        try {
            if (isLoad)return
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(runnable, 30)
            mediaPlayer!!.start()
            _playerState.value = State.PLAY
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun playOrPause() {
        try {
            // While loading, a toggle cancels autostart instead of starting or pausing.
            if (isLoad){
                isStartPlay = false
                return
            }
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
                _playerState.value = State.PAUSE
            } else {
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(runnable, 30)
                mediaPlayer!!.start()
                _playerState.value = State.PLAY
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun release() {
        handler.removeCallbacksAndMessages(null)
        mediaPlayer!!.release()
    }

    /**
     * Sets the state to STOP, then to LOAD only when the URL is not in audioCache; the prepared
     * listener later moves it to START or STOP. Any exception is printed and swallowed.
     */
    fun setUrl(url: String, isStartPlay: Boolean = true) {
        try {
            this.isStartPlay = isStartPlay
            isLoad = true
            _playerState.value = State.STOP
            audioPath = url
            handler.removeCallbacksAndMessages(null)
            _progress.value = 0F
            // reset() returns the player to its idle state, which setDataSource needs; the volume
            // is reapplied afterwards.
            mediaPlayer!!.reset()
            mediaPlayer!!.setVolume(volume, volume)
            mediaPlayer!!.setDataSource(url)
            mediaPlayer!!.prepareAsync()

            if (!audioCache.contains(url) && _playerState.value != State.START && _playerState.value != State.PLAY) {
                _playerState.value = State.LOAD
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setVolume(volume: Float) {
        // Kept in a field so init() and setUrl() can reapply it to the player.
        this.volume = volume
        mediaPlayer!!.setVolume(this.volume, this.volume)
    }

    fun stop() {
        try {
            isStartPlay = false
            if (isLoad)return
            if (mediaPlayer!!.isPlaying) mediaPlayer!!.pause()
            // Pausing and seeking instead of MediaPlayer.stop() leaves the player prepared, so
            // play() can restart it without preparing again.
            mediaPlayer!!.seekTo(0)
            _playerState.value = State.STOP
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun duration(): Int {
        return mediaPlayer!!.duration
    }

    fun volume(): Float {
        return volume
    }

    fun isPlaying(): Boolean {
        return mediaPlayer!!.isPlaying
    }

    fun setLoop(loop: Boolean) {
        mediaPlayer!!.isLooping = loop
    }

    /**
     * LOAD covers preparing an uncached URL, START an automatic start after preparation, PLAY an
     * explicit start.
     */
    enum class State {
        LOAD,
        START,
        PLAY,
        PAUSE,
        STOP,
    }

    companion object {
        val audioCache = ArrayList<String>()
    }

}
