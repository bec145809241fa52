/*
 * Plays base64-encoded 16-bit mono PCM at 24000 Hz through a streaming AudioTrack, on a looper
 * thread of its own. Callers post work as messages: prepare sends 1 to start the track and set
 * isPlaying, play sends 2 with a chunk to decode and write, and an end flag adds 3 to invoke
 * onStop. stopPlayer clears isPlaying and all pending messages, while releasePlayer frees the
 * track and ends the thread. Chunks passed to play are dropped until the handler has processed a
 * prepare message.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Base64
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class VoicePlayer(
    val context: Context,
    private val onStop: (() -> Unit)? = null
) : HandlerThread("VoicePlayer"), Handler.Callback {

    private var totalLength: Long = 0L
    private var enablePrint: Boolean = false

    @Volatile
    var isPlaying = false

    private val audioFormat = AudioFormat.ENCODING_PCM_16BIT

    // getLooper() waits until the thread started in init has prepared its looper.
    private val handler: Handler by lazy { Handler(looper, this) }

    // Debug dump of the decoded PCM data, only written when enablePrint is set
    private val bos by lazy {
        BufferedOutputStream(
            FileOutputStream(
                File(
                    context.cacheDir,
                    "测试音频.pcm"
                )
            )
        )
    }

    private val channelConfig = AudioFormat.CHANNEL_OUT_MONO

    private val player: AudioTrack

    init {
        // The buffer is the smallest one the platform reports for this format, so writes in stream
        // mode can block until earlier audio has drained.
        val minBufferSize = AudioTrack.getMinBufferSize(
            24000, channelConfig, audioFormat
        )
        player = AudioTrack(
            AudioManager.STREAM_MUSIC,
            24000,
            channelConfig,
            audioFormat,
            minBufferSize,
            AudioTrack.MODE_STREAM
        )
        // Starts the looper thread that handler posts to.
        start()
    }

    override fun handleMessage(msg: Message): Boolean {
        try {
            when (msg.what) {
                1 -> {
                    isPlaying = true
                    // A repeated prepare does not call play again while the track is already
                    // playing.
                    if (player.state != AudioTrack.STATE_UNINITIALIZED && player.playState != AudioTrack.PLAYSTATE_PLAYING) {
                        player.play()
                    }
                }

                2 -> {
                    // Drops any chunk that was still queued or in progress when stopPlayer cleared
                    // the flag.
                    if (!isPlaying) return true
                    val data = msg.obj as String
                    if (player.state != AudioTrack.STATE_UNINITIALIZED && player.playState == AudioTrack.PLAYSTATE_PLAYING) {
                        val decode = Base64.decode(data, Base64.DEFAULT)
                        // In stream mode the write blocks until the track accepts the data, which
                        // paces this thread. For example, 4800 bytes is 2400 samples, or 0.1 s at
                        // 24000 Hz.
                        val writeLength = player.write(decode, 0, decode.size)
                        if (writeLength >= 0) {
                            // Negative results are error codes, so they are not counted.
                            totalLength += writeLength
                        }
                        if (enablePrint) {
                            bos.write(decode)
                        }
                    }
                }

                3 -> {
                    // Messages are handled in order, so this runs only after every chunk queued
                    // before it has been written.
                    onStop?.invoke()
                }
            }
        } catch (e: Exception) {
            //ignore
        }
        return true
    }

    fun play(
        payload: String,
        isEnd: Boolean = false
    ) {
        if (!isPlaying) {
            return
        }

        val message = handler.obtainMessage(2, payload)
        handler.sendMessage(message)
        if (isEnd) {
            handler.sendEmptyMessage(3)
        }
    }

    fun releasePlayer() {
        try {
            if (player.state != AudioTrack.STATE_UNINITIALIZED) {
                if (player.playState == AudioTrack.PLAYSTATE_PLAYING) {
                    player.stop()
                }
                player.release()
            }
        } finally {
            // Putting this in finally ends the looper thread even if stop or release throws.
            quitSafely()
        }
    }

    fun stopPlayer() {
        if (!isPlaying) {
            return
        }
        isPlaying = false

        try {
            if (player.state != AudioTrack.STATE_UNINITIALIZED) {
                if (player.playState == AudioTrack.PLAYSTATE_PLAYING) {
                    player.stop()
                }
            }
        } catch (_: Throwable) {

        }

        // This also removes a pending 3, so onStop does not fire after a stop.
        handler.removeCallbacksAndMessages(null)

        if (enablePrint) {
            try {
                bos.flush()
                bos.close()
            } catch (_: Throwable) {
            }
        }
    }

    fun prepare() {
        handler.sendEmptyMessage(1)
    }
}
