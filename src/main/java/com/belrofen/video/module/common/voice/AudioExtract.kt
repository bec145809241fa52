/*
 * Decodes the audio track of a media file to raw PCM and saves it as a WAV file at outPath.
 * extract creates outPath and a temp file beside it. It feeds samples from AudioExtractor into a
 * MediaCodec decoder while draining the decoded bytes into the temp file. It then releases both
 * and has WavWriter wrap the PCM using the sample rate, channel count and bit depth it found. The
 * temp file is deleted on success and on failure, and progress goes to onProgress as a percentage
 * of the track duration.
 */
package com.belrofen.video.module.common.voice

import android.media.AudioFormat
import android.media.MediaCodec
import android.media.MediaFormat
import android.util.Log
import com.google.gson.Gson
import com.belrofen.video.module.common.media.crop.media.extractor.AudioExtractor
import com.ws.libs.utils.MediaUtils
import java.io.File
import java.io.FileOutputStream

class AudioExtract(val outPath: String) {

    companion object {
        private const val TAG = "AudioExtract"
    }

    private lateinit var tempPath: String
    /**
     * Opened on first write, so it needs tempPath, which checkOutPath sets at the start of
     * extract.
     */
    private val temp by lazy {
        FileOutputStream(tempPath)
    }
    private lateinit var extractor: AudioExtractor

    private lateinit var codec: MediaCodec

    /**
     * 最大值100
     */
    private val maxProgress: Int = 100


    /**
     * Called on the extracting thread after each loop pass; max is always 100.
     */
    fun interface OnProgressListener {
        fun onProgress(progress: Int, max: Int)
    }

    var onProgress: OnProgressListener? = null

    private fun checkOutPath() {
        createFile(outPath)
        // Both files exist before decoding starts; on a decoding failure outPath stays as created,
        // since only the temp file is removed.
        createTempFile(outPath)
    }


    private fun createFile(path: String) {
        val file = File(path)
        val parent = file.parentFile
        if (null != parent && !parent.exists()) {
            parent.mkdirs()
        }
        if (!file.exists()) {
            file.createNewFile()
        }
    }

    private fun createTempFile(path: String) {
        val file = File(path)
        val parent = file.parentFile

        if (null != parent && !parent.exists()) {
            parent.mkdirs()
        }
        // outPath needs a parent directory, otherwise parentFile is null and this throws; the
        // nanoTime suffix keeps the temp names of separate runs apart.
        tempPath = parent!!.absolutePath + "/temp-" + System.nanoTime()
        createFile(tempPath)
    }

    private fun release() {
        try {
            // Each release step has its own try, so a failure to stop the extractor still releases
            // the codec.
            extractor.stop()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            codec.release()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun removeTempFile() {
        try {
            File(tempPath).let {
                it.delete()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 提取会话可能会抛出异常
     *
     * @param path
     *
     */
    @Throws(Throwable::class)
    fun extract(path: String) {
        Log.e(TAG, "extract: start")
        checkOutPath()
        extractor = AudioExtractor(path)
        val mediaFormat = extractor.format
            ?: throw IllegalStateException("it must to be has audio tracker")
        val mime = mediaFormat.getString(MediaFormat.KEY_MIME)
            ?: throw IllegalStateException("mine must not to be null")
        // Used as the progress denominator, in the same microsecond unit as the sample timestamps.
        val duration = mediaFormat
            .getLong(MediaFormat.KEY_DURATION)
        codec = MediaCodec.createDecoderByType(mime)

        var extractorDone = false
        codec.configure(mediaFormat, null, null, 0)
        val bufferInfo = MediaCodec.BufferInfo()

        var outputDone = false
        var sampleRate: Int
        var channelCount: Int
        var lastTime = 0L

        "pre mediaFormat  ${Gson().toJson(mediaFormat)}"

        // Starts from the source format; an INFO_OUTPUT_FORMAT_CHANGED result below replaces these
        // values with the decoder's actual output values.
        sampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        channelCount = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)

        try {
            codec.start()
            while (true) {
                if (!extractorDone) {
                    // A 1000 µs timeout keeps the loop alternating between feeding and draining
                    // instead of blocking on either side.
                    val inputBufferId = codec.dequeueInputBuffer(1000)
                    if (inputBufferId >= 0) {
                        val inputBuffer = codec.getInputBuffer(inputBufferId)
                        val readBufferSize = extractor.readBuffer(inputBuffer!!)
                        // A negative read means no samples remain; an empty buffer flagged
                        // END_OF_STREAM lets the decoder flush the output it still holds.
                        if (readBufferSize < 0) {
                            codec.queueInputBuffer(
                                inputBufferId,
                                0, 0,
                                0, MediaCodec.BUFFER_FLAG_END_OF_STREAM
                            )
                            extractorDone = true
                        } else {
                            lastTime = extractor.currentTimestamp
                            codec.queueInputBuffer(
                                inputBufferId,
                                0, readBufferSize,
                                lastTime,
                                0
                            )
                        }
                    }
                }
                if (!outputDone) {
                    val outputBufferId = codec.dequeueOutputBuffer(bufferInfo, 1000).also {
                        if (it >= 0) {
                            val outputBuffer = codec.getOutputBuffer(it)
                            // Writes the buffer's remaining bytes, which are the decoded PCM, to
                            // the temp file before the buffer goes back to the codec.
                            temp.channel.write(outputBuffer)
                            codec.releaseOutputBuffer(it, true)
                        } else if (it == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            val audioFormat = codec.outputFormat
                            sampleRate = audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                            channelCount = audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                        }
                    }
                    // Output stops once the last dequeued buffer info carries exactly the
                    // END_OF_STREAM flag.
                    if (bufferInfo.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                        outputDone = true
                    }
                }
                if (extractorDone && outputDone) {
                    onProgress?.onProgress(100, 100)
                    break
                }
                // Multiplying by 100 before dividing keeps Long precision: lastTime 2,500,000 of
                // duration 10,000,000 gives 25.
                onProgress?.onProgress(
                    (100 * lastTime / duration).run {
                        toInt()
                    },
                    maxProgress
                )
            }
        } catch (e: Exception) {
            Log.e(TAG, "extract error ", e)
            e.printStackTrace()
            // The temp stream is closed and the file removed before the exception is rethrown;
            // finally still releases the extractor and the codec.
            try {
                temp.close()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            removeTempFile()
            throw e
        } finally {
            release()
        }
        try {
            temp.flush()
            temp.close()
            // Bit depth comes from the source format's PCM encoding when that key is present, and
            // is 16 otherwise; for example, ENCODING_PCM_FLOAT maps to 32.
            val bit =
                if (mediaFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)) when (mediaFormat.getInteger(
                    MediaFormat.KEY_PCM_ENCODING
                )) {
                    AudioFormat.ENCODING_PCM_8BIT -> 8
                    AudioFormat.ENCODING_PCM_24BIT_PACKED -> 24
                    AudioFormat.ENCODING_PCM_FLOAT, AudioFormat.ENCODING_PCM_32BIT -> 32
                    else -> 16
                } else 16
            WavWriter.convertPcm2Wav(tempPath, outPath, sampleRate, channelCount, bit)
        } catch (e: Exception) {
            Log.e(TAG, "covert error ", e)
            throw e
        } finally {
            // The temp file is removed whether or not conversion worked. Reopening outPath with
            // AudioExtractor only reads and logs its format, and its errors are printed, not
            // thrown.
            removeTempFile()
            try {
                val mediaFormat = AudioExtractor(outPath)
                try {
                    "back mediaFormat  ${Gson().toJson(mediaFormat.format)}"
                } finally {
                    mediaFormat.stop()
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        Log.e(TAG, "extractEnd  ${MediaUtils.getMediaDuration(outPath)}")
    }
}
