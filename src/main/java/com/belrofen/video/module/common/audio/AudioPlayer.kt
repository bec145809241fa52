/*
 * Plays 16-bit PCM held in a ShortBuffer through a streaming AudioTrack, fed by a background
 * thread that starts at playbackStart frames and writes one buffer at a time. Completion is
 * reported either by the track's marker callback or by the writer thread once it has waited out
 * the queued audio, and claimCompletion lets only one of them fire per start. stop clears
 * keepPlaying so the writer loop exits. seekTo stops playback, moves playbackStart and re-arms the
 * marker before restarting. Call release last, because it frees the track that every other method
 * uses.
 */
package com.belrofen.video.module.common.audio

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import java.nio.ShortBuffer

class AudioPlayer(
    val samples: ShortBuffer?,
    private val sampleRate: Int,
    private val channels: Int,
    private val numSamples: Int
) {
    interface OnCompletionListener {
        fun onCompletion()
    }

    private var audioTrack: AudioTrack
    private var playThread: Thread? = null
    private var buffer: ShortArray
    /**
     * Frame index (per channel) where the current run began; it is volatile because the writer
     * thread and the position getters both read it.
     */
    @Volatile private var playbackStart = 0
    /**
     * Cleared by stop and by claimCompletion to end the writer loop; it is volatile so the writer
     * thread sees the change.
     */
    @Volatile private var keepPlaying = true
    private var onCompletionListener: OnCompletionListener? = null

    /**
     * Atomic test-and-clear: after a start, only the first caller gets true, so the marker
     * callback and the writer thread cannot both report completion.
     */
    private fun claimCompletion(): Boolean = synchronized(this) {
        val wasPlaying = keepPlaying
        keepPlaying = false
        wasPlaying
    }

    /**
     * Milliseconds played, found as playbackStart plus the frames the track has played, times 1000
     * / sampleRate; for example 44100 + 22050 frames at 44100 Hz gives 1500.
     */
    val currentPosition: Int
        get() = ((playbackStart + audioTrack.playbackHeadPosition) * (1000.0 / sampleRate)).toInt()

    val isPaused: Boolean
        get() = audioTrack.playState == AudioTrack.PLAYSTATE_PAUSED

    val isPlaying: Boolean
        get() = audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING

    init {
        var minSize = AudioTrack.getMinBufferSize(
            sampleRate,
            if (channels == 1) AudioFormat.CHANNEL_OUT_MONO else AudioFormat.CHANNEL_OUT_STEREO,
            AudioFormat.ENCODING_PCM_16BIT
        )
        // One second of 16-bit audio in bytes, for example 2 * 44100 * 2 = 176400 for stereo; it
        // is used whenever it exceeds the platform minimum.
        val prefSize = channels * sampleRate * 2
        if (minSize < prefSize) {
            minSize = prefSize
        }
        // divide buffer by two since we have to specify the size
        // in bytes and we are filling a short[] buffer
        buffer = ShortArray(minSize / 2)

        audioTrack = AudioTrack(
            AudioManager.STREAM_MUSIC,
            sampleRate,
            if (channels == 1) AudioFormat.CHANNEL_OUT_MONO else AudioFormat.CHANNEL_OUT_STEREO,
            AudioFormat.ENCODING_PCM_16BIT,
            buffer.size * 2 /* sizeof(short) */,
            AudioTrack.MODE_STREAM
        )
        audioTrack.setPositionNotificationPeriod(71)
        // The marker sits at the last frame, counted from the track head; seekTo moves it back by
        // the seek start.
        audioTrack.notificationMarkerPosition = numSamples - 1
        audioTrack.setPlaybackPositionUpdateListener(object : AudioTrack.OnPlaybackPositionUpdateListener {
            override fun onMarkerReached(track: AudioTrack) {
                if (!claimCompletion()) return
                stop()
                onCompletionListener?.onCompletion()
            }

            override fun onPeriodicNotification(track: AudioTrack) {}
        })
        playThread = null
        keepPlaying = true
        onCompletionListener = null
    }

    fun pause() {
        if (isPlaying) {
            audioTrack.pause()
        }
    }

    fun release() {
        stop()
        audioTrack.release()
    }

    fun seekTo(timeMS: Int) {
        val wasPlaying = isPlaying
        if (wasPlaying) stop()
        // Converts milliseconds to frames, for example 2500 ms at 44100 Hz is 110250, then clamps
        // the result to numSamples.
        playbackStart = (timeMS * (sampleRate / 1000.0)).toInt()
        if (playbackStart > numSamples) {
            playbackStart = numSamples
        }
        // Stopping resets the head to zero, so the marker is measured from the new start.
        audioTrack.notificationMarkerPosition = numSamples - 1 - playbackStart
        if (wasPlaying) start()
    }

    fun setOnCompletionListener(listener: OnCompletionListener) {
        onCompletionListener = listener
    }

    fun start() {
        if (isPlaying) return
        if (samples == null) return

        keepPlaying = true
        // Drops any data still queued from a previous run before writing from playbackStart.
        audioTrack.flush()
        try {
            audioTrack.play()
        } catch (ex: Exception) {
            ex.printStackTrace()
            // If play throws, no writer thread is started.
            return
        }
        playThread = object : Thread() {
            override fun run() {
                // The buffer is interleaved, so a frame index times channels gives the short
                // index.
                samples.position(playbackStart * channels)
                val end = numSamples * channels
                while (samples.position() < end && keepPlaying) {
                    val readsize = end - samples.position()
                    // Each write passes the whole buffer, so on the tail read the unread part
                    // stays zeroed as silence.
                    if (readsize >= buffer.size) {
                        samples.get(buffer)
                    } else {
                        // fill in last bit of buffer with zeros
                        for (i in readsize until buffer.size) {
                            buffer[i] = 0
                        }
                        samples.get(buffer, 0, readsize)
                    }
                    audioTrack.write(buffer, 0, buffer.size)
                }
                // This is reached only when the loop ended because data ran out, not because stop
                // cleared keepPlaying.
                if (keepPlaying) {
                    val playbackHead = playbackStart + audioTrack.playbackHeadPosition
                    if (playbackHead < numSamples) {
                        // Sleep for a equivalent length of time for the audioTrack to play remaining samples
                        val remainingSamples = (numSamples - (playbackHead)).toDouble()
                        try {
                            // Waits for the queued frames plus 20 ms; for example 4100 remaining
                            // frames at 44100 Hz is about 93 + 20 ms. stop interrupts this sleep.
                            Thread.sleep((20 + (remainingSamples * (1000.0 / this@AudioPlayer.sampleRate))).toLong())
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }

                    if (claimCompletion()) {
                        onCompletionListener?.onCompletion()
                    }
                }
            }
        }.also { it.start() }
    }

    fun stop() {
        // Does nothing when the track is neither playing nor paused, so a second call returns at
        // once.
        if (isPlaying || isPaused) {
            keepPlaying = false
            audioTrack.pause()
            audioTrack.stop()
            val thread = playThread
            if (thread != null) {
                try {
                    // A sleeping writer is interrupted and then fails to claim completion, because
                    // keepPlaying is already false; a writer that is still writing is joined for
                    // up to three seconds.
                    if (thread.state == Thread.State.TIMED_WAITING) {
                        // Tries to interrupt sleeping thread.
                        thread.interrupt()
                    } else {
                        thread.join(3000)
                    }
                } catch (e: InterruptedException) {
                    // This can sometimes throw when calling playThread.join
                    e.printStackTrace()
                } finally {
                    playThread = null
                }
            }
            audioTrack.flush()
        }
    }
}
