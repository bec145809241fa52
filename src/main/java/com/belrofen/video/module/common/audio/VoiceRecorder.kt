/*
 * Captures 16 kHz mono 16-bit microphone audio on a background thread, either writing it to a WAV
 * file in the app cache or passing raw PCM chunks to a callback. startRecord creates the
 * AudioRecord and a reader thread, which reads until the shared isRecording flag is cleared or the
 * elapsed time passes maxDuration. For each chunk it reports elapsed time, remaining seconds and a
 * level in dB. stopRecording clears the flag, joins the thread and releases the recorder; in file
 * mode it then writes a 44-byte WAV header at the start of the file and posts onFinished to the
 * main thread. cancelRecord stops and then deletes the file, and read or write errors delete the
 * file and report through onRecordException on the main thread.
 */
package com.belrofen.video.module.common.audio

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresPermission
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.log10

class VoiceRecorder(
    val context: Context
) {
    /**
     * Volatile because the reader thread reads it while stop and release calls on other threads
     * set it to null.
     */
    @Volatile
    private var recorder: AudioRecord? = null
    /**
     * Bound to the main looper, so every posted callback (onFinished, errors, and per-chunk
     * updates in file mode) runs on the main thread.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Bytes captured since the reader thread started; it is the only input to calculateDuration.
     */
    private var totalBytes: Long = 0
    private var outputFile: File? = null
    private val isRecording: AtomicBoolean = AtomicBoolean(false)
    /**
     * Holds whichever reader thread is running, in file or PCM mode, so that stopRecording can
     * join it.
     */
    private var obtainDecibelThread: Thread? = null
    private var onFinished: ((File?, Boolean) -> Unit)? = null

    companion object {
        const val SAMPLING_RATE_IN_HZ = 16000
        private const val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
        private const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT
        private const val BUFFER_SIZE_FACTOR = 2
        /**
         * Twice the platform minimum buffer size for this rate and format; it sizes the
         * AudioRecord in every mode and the read buffer in PCM mode.
         */
        private val BUFFER_SIZE = AudioRecord.getMinBufferSize(
            SAMPLING_RATE_IN_HZ,
            CHANNEL_CONFIG, AUDIO_FORMAT
        ) * BUFFER_SIZE_FACTOR
        private const val MAX_REPORTABLE_AMP = Short.MAX_VALUE.toFloat()
        private const val MAX_REPORTABLE_DB = 90.3087
    }

    /**
     * Deletes the cache file and delivers the error on the main thread; in PCM mode outputFile is
     * null, so nothing is deleted.
     */
    private fun onRecordError(onRecordException: ((Throwable) -> Unit)? = null, exception: Throwable) {
        kotlin.runCatching { outputFile?.delete() }
        handler.post {
            onRecordException?.invoke(exception)
        }
    }


    @RequiresPermission("android.permission.RECORD_AUDIO")
    fun startRecord(
        minDuration: Int,
        maxDuration: Int,
        bufferSize: Int = BUFFER_SIZE,
        generateBytes: Boolean = false,
        onRecord: ((Long, Long, Double, ByteArray) -> Unit)? = null,
        onFinished: ((File?, Boolean) -> Unit)? = null,
        onRecordException: ((Throwable) -> Unit)? = null
    ): Boolean {
        // A second call while a session is running returns false and leaves that session
        // untouched.
        if (isRecording()) {
            return false
        }
        // Kept in a field because stopRecording, not this method, delivers it.
        this.onFinished = onFinished
        // The recorder's internal buffer always uses BUFFER_SIZE; the bufferSize argument only
        // sizes the read chunk of the file-mode thread.
        recorder = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            SAMPLING_RATE_IN_HZ,
            CHANNEL_CONFIG,
            AUDIO_FORMAT,
            BUFFER_SIZE
        )

        outputFile = null
        // Only file mode gets a cache file, named with the current millisecond time; in PCM mode
        // outputFile stays null, so stopRecording writes no header and onFinished receives null.
        if (!generateBytes) {
            outputFile = File(
                context.cacheDir,
                "virbo_voice_${System.currentTimeMillis()}.wav"
            )
            outputFile?.apply {
                if (!exists()) {
                    createNewFile()
                }
            }
        }

        // Returns false if the platform could not initialise the recorder. In file mode the empty
        // cache file created by then is removed.
        if (recorder?.state != AudioRecord.STATE_INITIALIZED) {
            kotlin.runCatching { recorder?.release() }
            recorder = null
            kotlin.runCatching { outputFile?.delete() }
            return false
        }
        try {
            recorder?.startRecording()
            isRecording.set(true)
            // PCM mode starts its own thread and returns here, skipping the file-writing thread
            // below.
            if (generateBytes) {
                startRecordPCM(minDuration, maxDuration, onRecord, onRecordException)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            recorder!!.release()
            recorder = null
            return false
        }
        // File-mode reader: each chunk is appended to the file, and the running duration then
        // decides between finishing and reporting progress.
        val thread = Thread {
            val buffer = ByteArray(bufferSize)
            var exception: RuntimeException? = null
            try {
                FileOutputStream(outputFile!!).use { out ->
                    totalBytes = 0
                    while (isRecording.get()) {
                        val read = recorder!!.read(buffer, 0, bufferSize)
                        // A negative count is an AudioRecord error code; it is reported and the
                        // loop ends, while the isRecording flag stays set until stopRecording
                        // clears it.
                        if (read < 0) {
                            onRecordError(
                                onRecordException,
                                RuntimeException(
                                    "Reading of audio buffer failed: " +
                                            getBufferReadFailureReason(read)
                                )
                            )
                            break
                        }
                        totalBytes += read.toLong()
                        out.write(buffer, 0, read)
                        // For example, 64000 bytes read so far gives 2000 ms.
                        val calculateDuration = calculateDuration()
                        // Passing maxDuration hands off to finishRecord, which reposts itself to
                        // the main thread, so this thread can break and end before stopRecording
                        // joins it.
                        if (calculateDuration > maxDuration) {
                            finishRecord(minDuration, onRecordException)
                            break
                        } else {
                            val ampInDb =
                                getMaxAmplitude(buffer)
                            // The copy lets the posted callback keep its chunk while buffer is
                            // refilled. remainingTime is in whole seconds: maxDuration 60000 with
                            // 12500 ms elapsed gives 47.
                            val data = buffer.copyOf(read)
                            handler.post {
                                val remainingTime = (maxDuration - calculateDuration) / 1000
                                onRecord?.invoke(calculateDuration, remainingTime, ampInDb, data)
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                exception = RuntimeException("Writing of recorded audio failed", ex)
                onRecordError(onRecordException, exception)
            }
        }
        obtainDecibelThread = thread
        thread.start()
        return true
    }

    fun stopRecording(canceled: Boolean = false) {
        // Clearing the flag first lets the reading loop exit on its next iteration. The thread is
        // joined before the recorder is released.
        isRecording.set(false)
        val readerThread = obtainDecibelThread
        obtainDecibelThread = null
        // The join is skipped when this runs on the reader thread itself, because a thread cannot
        // wait for its own end.
        if (readerThread != null && readerThread != Thread.currentThread()) {
            kotlin.runCatching { readerThread.join() }
        }
        releaseRecorder()
        outputFile?.let { file ->
            kotlin.runCatching {
                // The header is written over the first 44 bytes. A 32044-byte file gives a data
                // length of 32000 and a RIFF size of 32036, and the byte rate is 16000 × 1 × 16 /
                // 8 = 32000.
                val fileSize = file.length()
                val randomAccessWriter: RandomAccessFile = try {
                    RandomAccessFile(file, "rw")
                } catch (e: FileNotFoundException) {
                    throw RuntimeException(e)
                }
                randomAccessWriter.seek(0)
                randomAccessWriter.write(
                    wavFileHeader(
                        fileSize - 44, // Wav file size without header
                        fileSize - 44 + 36, // Wav size
                        SAMPLING_RATE_IN_HZ.toLong(), // Sampling rate
                        1, // Channel Count
                        (SAMPLING_RATE_IN_HZ * 1 * bitsPerSample() / 8).toLong(), // Bytes/second
                        bitsPerSample()
                    )
                )
                randomAccessWriter.close()
            }
        }
        // Posted, so the callback runs after this method returns; by then cancelRecord or
        // finishRecord may already have deleted the file it receives.
        handler.post {
            onFinished?.invoke(outputFile, canceled)
        }
    }

    fun cancelRecord() {
        stopRecording(true)
        // The delete happens after onFinished was posted, so the canceled callback receives a File
        // that no longer exists.
        kotlin.runCatching { outputFile?.delete() }
    }

    /**
     * Stops only a recording in progress and releases only an initialised recorder; a recorder in
     * any other state is kept, and failures are swallowed.
     */
    fun releaseRecorder() {
        kotlin.runCatching {
            if (recorder != null) {
                if (recorder!!.state == AudioRecord.STATE_INITIALIZED) {
                    if (recorder!!.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                        recorder!!.stop()
                    }
                    recorder!!.release()
                    recorder = null
                }
            }
        }
    }

    private fun getBufferReadFailureReason(errorCode: Int): String {
        return when (errorCode) {
            AudioRecord.ERROR_INVALID_OPERATION -> "ERROR_INVALID_OPERATION"
            AudioRecord.ERROR_BAD_VALUE -> "ERROR_BAD_VALUE"
            AudioRecord.ERROR_DEAD_OBJECT -> "ERROR_DEAD_OBJECT"
            AudioRecord.ERROR -> "ERROR"
            else -> "Unknown ($errorCode)"
        }
    }

    /**
     * Despite the name, the level is the mean of absolute sample values in dB relative to full
     * scale, offset by MAX_REPORTABLE_DB. The bytes are decoded as little-endian 16-bit samples. A
     * mean of 3276.7 gives 20·log10(0.1) + 90.3087 = 70.3087, and an all-zero buffer gives
     * log10(0), so the result is negative infinity.
     */
    private fun getMaxAmplitude(buffer: ByteArray): Double {
        val shortArray = ShortArray(buffer.size / 2)
        ByteBuffer
            .wrap(buffer)
            .order(ByteOrder.LITTLE_ENDIAN)
            .asShortBuffer()
            .get(shortArray)
        var ampInDb = 0.0
        var sum = 0
        for (shortValue in shortArray) {
            sum += Math.abs(shortValue.toInt())
        }
        val max = if (shortArray.size > 0) shortArray.size else 0

        if (max > 0) {
            val ratio = sum.toDouble() / max.toDouble()
            ampInDb = 20.0 * log10(ratio / MAX_REPORTABLE_AMP.toDouble()) + MAX_REPORTABLE_DB
        }
        return ampInDb
    }

    private fun calculateDuration(): Long {
        // Divides by 16000 × 2 = 32000 bytes per second, which matches 16-bit mono, then scales
        // the result to milliseconds.
        return (totalBytes.toDouble() / (SAMPLING_RATE_IN_HZ * BUFFER_SIZE_FACTOR) * 1000).toLong()
    }

    private fun finishRecord(minDuration: Int, onRecordException: ((Throwable) -> Unit)? = null) {
        // Called from the reader threads; reposting moves the stop, the header write and the
        // short-recording check onto the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post {
                finishRecord(minDuration, onRecordException)
            }
            return
        }
        // Read before stopRecording, which does not reset totalBytes.
        val duration = calculateDuration()
        stopRecording(false)
        if (outputFile?.exists() != true) {
            return
        }
        // A recording shorter than minDuration is reported as an exception and its file deleted;
        // the onFinished callback was already posted and still runs.
        if (duration < minDuration) {
            onRecordException?.invoke(RuntimeException("录音时间太短"))
            outputFile?.delete()
        }
    }

    /**
     * Same loop as file mode but with no file, and onRecord is invoked directly on this reader
     * thread rather than posted to the main thread.
     */
    private fun startRecordPCM(
        minDuration: Int,
        maxDuration: Int,
        onRecord: ((Long, Long, Double, ByteArray) -> Unit)? = null,
        onRecordException: ((Throwable) -> Unit)? = null
    ) {
        val thread = Thread {
            val buffer = ByteArray(BUFFER_SIZE)
            try {
                totalBytes = 0
                while (isRecording.get()) {
                    val read = recorder!!.read(buffer, 0, BUFFER_SIZE)
                    if (read < 0) {
                        onRecordError(
                            onRecordException,
                            RuntimeException(
                                "Reading of audio buffer failed: " +
                                        getBufferReadFailureReason(read)
                            )
                        )
                        break
                    }
                    totalBytes += read.toLong()
                    val duration = calculateDuration()
                    if (duration > maxDuration) {
                        finishRecord(minDuration, onRecordException)
                        break
                    } else {
                        val ampInDb =
                            getMaxAmplitude(
                                buffer
                            )
                        val remainingTime = (maxDuration - duration) / 1000
                        onRecord?.invoke(duration, remainingTime, ampInDb, buffer.copyOf(read))
                    }
                }
            } catch (ex: Exception) {
                val exception = RuntimeException("Writing of recorded audio failed", ex)
                onRecordError(onRecordException, exception)
            }
        }
        obtainDecibelThread = thread
        thread.start()
    }

    /**
     * Fixed at 16 to match ENCODING_PCM_16BIT.
     */
    private fun bitsPerSample(): Byte = 16

    /**
     * Builds the 44-byte PCM WAV header: a RIFF chunk, a 16-byte fmt chunk with format code 1, and
     * the data chunk size. Multi-byte fields are little-endian, low byte first.
     */
    private fun wavFileHeader(
        totalAudioLen: Long,
        totalDataLen: Long,
        longSampleRate: Long,
        channels: Int,
        byteRate: Long,
        bitsPerSample: Byte
    ): ByteArray {
        return byteArrayOf(
            'R'.code.toByte(),
            'I'.code.toByte(),
            'F'.code.toByte(),
            'F'.code.toByte(),
            (totalDataLen and 0xff).toByte(),
            (totalDataLen shr 8 and 0xff).toByte(),
            (totalDataLen shr 16 and 0xff).toByte(),
            (totalDataLen shr 24 and 0xff).toByte(),
            'W'.code.toByte(),
            'A'.code.toByte(),
            'V'.code.toByte(),
            'E'.code.toByte(),
            'f'.code.toByte(),
            'm'.code.toByte(),
            't'.code.toByte(),
            ' '.code.toByte(),
            16,
            0,
            0,
            0,
            1,
            0,
            channels.toByte(),
            0,
            (longSampleRate and 0xff).toByte(),
            (longSampleRate shr 8 and 0xff).toByte(),
            (longSampleRate shr 16 and 0xff).toByte(),
            (longSampleRate shr 24 and 0xff).toByte(),
            (byteRate and 0xff).toByte(),
            (byteRate shr 8 and 0xff).toByte(),
            (byteRate shr 16 and 0xff).toByte(),
            (byteRate shr 24 and 0xff).toByte(),
            (channels * (bitsPerSample / 8)).toByte(), // block align
            0,
            bitsPerSample,
            0, // bits per sample
            'd'.code.toByte(),
            'a'.code.toByte(),
            't'.code.toByte(),
            'a'.code.toByte(),
            (totalAudioLen and 0xff).toByte(),
            (totalAudioLen shr 8 and 0xff).toByte(),
            (totalAudioLen shr 16 and 0xff).toByte(),
            (totalAudioLen shr 24 and 0xff).toByte()
        )
    }

    /**
     * Reads the shared flag, which stays true after a read error until stopRecording clears it.
     */
    fun isRecording(): Boolean = isRecording.get()


}
