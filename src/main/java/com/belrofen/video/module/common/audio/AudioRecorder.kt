/*
 * Records mono 16-bit PCM from the microphone at 44100 Hz on a background thread into a growable
 * little-endian byte buffer, which is read and written through a short view whose position is also
 * the count of recorded samples. Each startRecord pass forms one segment (TimeRange), and every
 * 3150 new samples add one RMS wave height to it. On each 1024-sample read, the callback's
 * onRecordProgress decides whether recording goes on. When a pass ends, a segment shorter than the
 * minimum is cut off again and reported as discarded; otherwise it joins a list that revert
 * unwinds from the end. The buffer, the wave offset and the segment list are shared between the
 * recording thread and caller methods such as delete, trim, revert and the WAV writers, which
 * rebuild or read the same buffer.
 */
package com.belrofen.video.module.common.audio

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
import androidx.annotation.RequiresPermission
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer
import kotlin.math.log10
import kotlin.math.min
import kotlin.math.sqrt

/**
 * An instance keeps its samples across recording passes, so later passes append after earlier ones
 * until reset clears everything.
 */
class AudioRecorder {
    /**
     * Stays 0 until the recording thread starts, and reset sets it back to 0; hasRecordAudio and
     * samplesSizePerWave both depend on this.
     */
    var sampleRate = 0
        private set

    /**
     * Number of audio channels
     */
    var channels = 0
        private set

    /**
     * Number of audio samples
     */
    var numSamples = 0
        private set

    /**
     * Number of audio frames
     */
    var numFrames = 0
        private set

    /**
     * 按波段采集的音频数据
     */
    private lateinit var samplesDataPerWave: ShortArray

    /**
     * Recorded time length in milliseconds
     */
    private var recordTime = 0
    /**
     * Stops startRecord from launching a second thread; the caller sets it true after starting the
     * thread, and the thread's finally block or stopRecord sets it false.
     */
    private var isStarted = false

    /**
     * Raw recorded PCM data
     */
    private lateinit var decodedBytes: ByteBuffer

    /**
     * Audio samples as 16 bits ints
     */
    private lateinit var decodedSamples: ShortBuffer

    /**
     * Sample index up to which wave heights have already been computed; captureWaveData advances
     * it and delete moves it back to the cut point.
     */
    private var samplesOffset = 0

    private var recordAudioThread: Thread? = null

    /**
     * The recording loop reads this on every pass, so setting it (as release does) ends the loop
     * after its current read.
     */
    @Volatile
    private var isDepose = false  //是否销毁了

    private var onRecordCallback: OnRecordCallback? = null
    /**
     * Holds recordTime at the start of the current pass, so the minimum-length check measures only
     * this segment.
     */
    private var startRecordTime = 0

    /**
     * 当前录制的片段信息
     */
    private lateinit var currentTimeRange: TimeRange

    /**
     * True once a recording thread has set the sample rate, until reset.
     */
    fun hasRecordAudio(): Boolean {
        return sampleRate != 0
    }

    /**
     * Returns the recorder to a fresh state but keeps the buffer capacity: clear moves positions
     * back to 0 without freeing, so the next pass writes from the start of the same buffers.
     * Clearing isDepose lets a new recording loop run after release.
     */
    fun reset() {
        try {
            if (::decodedBytes.isInitialized) {
                decodedBytes.clear()
            }
            if (::decodedSamples.isInitialized) {
                decodedSamples.clear()
            }
            if (::samplesDataPerWave.isInitialized) {
                samplesDataPerWave = shortArrayOf()
            }
            isDepose = false
            numSamples = 0
            numFrames = 0
            samplesOffset = 0
            startRecordTime = 0
            recordTime = 0
            timeRanges.clear()
            isStarted = false
            sampleRate = 0
            channels = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Empties the data and sets isDepose, which stops a running recording loop; unlike reset, it
     * leaves sampleRate and channels as they are.
     */
    fun release() {
        try {
            decodedBytes.clear()
            decodedSamples.clear()
            isDepose = true
            numSamples = 0
            numFrames = 0
            samplesOffset = 0
            startRecordTime = 0
            recordTime = 0
            timeRanges.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Undoes the last kept segment and returns it, or returns null when no segment is kept.
     */
    fun revert(): TimeRange? {
        val timeRange = timeRanges.removeLastOrNull()
        if (timeRange != null) {
            // With no segment left, the whole buffer is emptied in place; otherwise delete drops
            // the samples from the removed segment's start onward.
            if (timeRanges.isEmpty()) {
                decodedBytes.clear()
                decodedSamples.clear()
                samplesOffset = 0
                numSamples = 0
                numFrames = 0
                recordTime = 0
                startRecordTime = 0
            } else {
                delete(timeRange.beginPosition, timeRange.length())
            }
        }
        return timeRange
    }

    @RequiresPermission("android.permission.RECORD_AUDIO")
    fun startRecord(
        minRecordTime: Int, //录音最短时间 单位毫秒
        maxRecordTime: Int, //录音最长时间 单位毫秒
        onRecordCallback: OnRecordCallback?
    ) {
        // A second call while a recording thread is active is ignored, including the callback
        // passed with it.
        if (isStarted) {
            return
        }
        this.onRecordCallback = onRecordCallback
        recordAudioThread = Thread {
            try {
                try {
                    // Fixed mono at 44100 Hz. These must be set before samplesSizePerWave is read
                    // below, since that getter divides sampleRate by 14, giving 3150.
                    sampleRate = 44100
                    channels = 1
                    // Each read fills 1024 shorts, the same as samplesPerFrame.
                    var buf = ShortArray(1024) //每次采样数组的长度
                    var minBufferSize = AudioRecord.getMinBufferSize(
                        44100,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT
                    )
                    // 录音缓冲区的最小长度
                    val capacity = sampleRate * 2
                    // The AudioRecord buffer holds at least one second of audio: 44100 samples
                    // times 2 bytes gives 88200 bytes.
                    if (minBufferSize < capacity) {
                        minBufferSize = capacity
                    }
                    //每段音频数据的采集长度
                    val length = samplesSizePerWave
                    val aR = AudioRecord(
                        MediaRecorder.AudioSource.MIC,
                        sampleRate,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        minBufferSize
                    )
                    // Only the first pass allocates storage, 20 seconds of it (44100 × 20 × 2 =
                    // 1,764,000 bytes); later passes append after the current position.
                    if (!::decodedBytes.isInitialized) {
                        decodedBytes = ByteBuffer.allocate(sampleRate * 20 * 2)
                        decodedBytes.order(ByteOrder.LITTLE_ENDIAN)
                        decodedSamples = decodedBytes.asShortBuffer()
                    }
                    samplesDataPerWave = ShortArray(length) // 音频数据全都导出，每次采集一段

                    // Example: maxRecordTime 60000 gives 59970 ms, and limitLength is 59.97 ×
                    // 44100 = 2,644,677 samples. The limit counts every sample in the buffer, not
                    // only this segment's.
                    val limitTime = maxRecordTime - 30 //预留 30 毫秒的安全余量
                    val limitLength = (limitTime / 1000.0 * sampleRate).toInt()
                    startRecordTime = recordTime

                    // The new segment starts and ends at the current write position and has zero
                    // length until wave data is captured.
                    currentTimeRange = TimeRange(
                        recordTime,
                        recordTime,
                        decodedSamples.position(),
                        decodedSamples.position()
                    )

                    aR.startRecording()
                    while (!isDepose) {
                        aR.read(buf, 0, buf.size)
                        // The buffer grows once 1024 or fewer shorts remain, adding ten seconds
                        // (882,000 bytes). The whole old byte array is copied and the short view
                        // is recreated at the old position, because the old view still points at
                        // the old array. If allocation runs out of memory, the loop stops and the
                        // segment is neither kept nor discarded.
                        if (buf.size >= decodedSamples.remaining()) {
                            val newLength = decodedBytes.capacity() + sampleRate * 10 * 2
                            var newDecodedBytes: ByteBuffer
                            try {
                                newDecodedBytes = ByteBuffer.allocate(newLength)
                            } catch (e: OutOfMemoryError) {
                                break
                            }
                            val oldPosition = decodedSamples.position()
                            decodedBytes.rewind()
                            newDecodedBytes.put(decodedBytes)
                            decodedBytes = newDecodedBytes
                            decodedBytes.order(ByteOrder.LITTLE_ENDIAN)
                            decodedBytes.rewind()
                            decodedSamples = decodedBytes.asShortBuffer()
                            decodedSamples.position(oldPosition)
                        }
                        // The whole 1024-sample array is appended, and recordTime then follows
                        // from the position: 44100 samples give 1000 ms.
                        decodedSamples.put(buf) //放入底层数组
                        // 音频录制长度
                        recordTime =
                            (decodedSamples.position().toFloat() / sampleRate * 1000).toInt()
                        var position = decodedSamples.position()
                        // Once 3150 new samples have gathered past samplesOffset, one wave height
                        // is computed; a 1024-sample read never adds more than one wave's worth
                        // per pass.
                        if (position >= samplesOffset + length) {
                            val remaining = min(length, position - samplesOffset)
                            captureWaveData(position, remaining)
                        }

                        // Past the limit, trim keeps only samples 0 to limitLength − 1 of the
                        // whole buffer, and the short position drops to that count.
                        if (position > limitLength) {
                            trim(0, limitLength, false)
                            position = decodedSamples.position()
                        }

                        // Loudness in dB of this read only, passed to the callback together with
                        // the running time and the current segment.
                        val maxAmplitude = maxAmplitude(buf)
                        val result = this.onRecordCallback?.onRecordProgress(
                            maxAmplitude, recordTime, currentTimeRange
                        ) ?: false
                        // A true result keeps recording; false, or having no callback, ends this
                        // pass after the current read.
                        if (result) {
                            continue
                        }
                        // If the segment is too short, the samples from its start are dropped and
                        // it is reported as discarded instead of being added to the list.
                        if (recordTime - startRecordTime < minRecordTime) {
                            delete(
                                currentTimeRange.beginPosition, currentTimeRange.length()
                            )
                            this.onRecordCallback?.onRecordDiscard(currentTimeRange)
                        } else {
                            // Samples after the last full wave become one final, shorter wave
                            // height, and the callback sees the finished segment once more; its
                            // return value is ignored here.
                            val newRemaining = position - samplesOffset
                            if (newRemaining > 0) {
                                // 追加剩余数据到波段数据
                                captureWaveData(position, newRemaining)
                                this.onRecordCallback?.onRecordProgress(
                                    maxAmplitude, recordTime, currentTimeRange
                                )
                            }
                            timeRanges.add(currentTimeRange)
                        }
                        break
                    }
                    aR.stop()
                    aR.release()
                    // The frame count rounds up: 44100 samples / 1024 is 43 remainder 68, so 44
                    // frames.
                    numSamples = decodedSamples.position()
                    numFrames = numSamples / samplesPerFrame
                    if (numSamples % samplesPerFrame != 0) {
                        numFrames++
                    }
                    "numSamples=$numSamples, numFrames=$numFrames"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } finally {
                // Runs on the recording thread even after an exception, so the callback hears
                // about every end of a pass.
                this.onRecordCallback?.onRecordFinished(this)
                isStarted = false
            }
        }
        recordAudioThread?.start()
        isStarted = true
    }

    /**
     * Waits up to three seconds for the recording thread but sends it no signal; the loop ends
     * only when the callback returns false, allocation fails or release sets isDepose.
     */
    fun stopRecord() {
        if (recordAudioThread != null && recordAudioThread!!.isAlive) {
            try {
                recordAudioThread?.join(3000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        recordAudioThread = null
        isStarted = false
    }

    /**
     * Copies samples [0, samplesOffset) into a new buffer and drops the rest; length only sizes
     * the allocation (position − length + 1 shorts). If allocation throws, nothing changes.
     * Example: 88200 samples and offset 44100 leave 44100 samples, 44 frames and recordTime 1000
     * ms.
     */
    fun delete(samplesOffset: Int, length: Int) {
        val newSamplesBytes: ByteBuffer
        val newSamples: ShortBuffer
        try {
            val newSize = decodedSamples.position() - length + 1
            newSamplesBytes = ByteBuffer.allocate(newSize * 2)
        } catch (e: Exception) {
            return
        }
        newSamplesBytes.order(ByteOrder.LITTLE_ENDIAN)
        newSamplesBytes.rewind()
        newSamples = newSamplesBytes.asShortBuffer()
        decodedSamples.rewind()
        while (decodedSamples.hasRemaining() && decodedSamples.position() < samplesOffset) {
            newSamples.put(decodedSamples.get())
        }

        decodedBytes = newSamplesBytes
        decodedSamples = newSamples
        // Wave capture resumes from the cut point, so the next segment's wave heights start there.
        this.samplesOffset = samplesOffset
        numSamples = newSamples.position()
        numFrames = numSamples / samplesPerFrame
        if (numSamples % samplesPerFrame != 0) {
            numFrames++
        }
        recordTime = (decodedSamples.position().toFloat() / sampleRate * 1000).toInt()
    }

    /**
     * 删除或裁剪一段音频数据
     * @param startIndex 起始位置的索引值
     * @param endIndex 结束位置的索引值
     * @param fisDelete true： 删除段落内容，false: 选中段落内容
     */
    fun trim(startIndex: Int, endIndex: Int, fisDelete: Boolean = false) {
        // Works on samples up to the current position. With fisDelete false it keeps [startIndex,
        // endIndex); with true it keeps everything outside that range. An empty or reversed range,
        // or an out-of-memory allocation, leaves the buffer as it is. Example: trim(0, 100) keeps
        // 100 samples in a 101-short buffer. samplesOffset and the segment list are not adjusted.
        if (endIndex <= startIndex) {
            return
        }

        val newSize = if (!fisDelete) {
            endIndex - startIndex + 1
        } else {
            decodedSamples.position() - (endIndex - startIndex) + 1
        }

        val newSamplesBytes: ByteBuffer
        val newSamples: ShortBuffer
        try {
            newSamplesBytes = ByteBuffer.allocate(newSize * 2)
        } catch (ex_memory: OutOfMemoryError) {
            return
        }

        newSamplesBytes.order(ByteOrder.LITTLE_ENDIAN)
        newSamplesBytes.rewind()
        newSamples = newSamplesBytes.asShortBuffer()
        // flip sets the limit to the recorded count and the position to 0, so reading stops at the
        // last recorded sample.
        decodedSamples.flip()
        if (!fisDelete) {
            while (decodedSamples.hasRemaining()) {
                if (decodedSamples.position() < startIndex) {
                    decodedSamples.get()
                } else if (decodedSamples.position() < endIndex) {
                    newSamples.put(decodedSamples.get())
                } else {
                    break
                }
            }
        } else {
            while (decodedSamples.hasRemaining()) {
                if (decodedSamples.position() < startIndex || decodedSamples.position() >= endIndex) {
                    newSamples.put(decodedSamples.get())
                } else {
                    decodedSamples.get()
                }
            }
        }

        decodedBytes = newSamplesBytes
        decodedSamples = newSamples
        numSamples = newSamples.position()
        numFrames = numSamples / samplesPerFrame
        if (numSamples % samplesPerFrame != 0) {
            numFrames++
        }
        recordTime = (decodedSamples.position().toFloat() / sampleRate * 1000).toInt()
    }

    /**
     * Frames become seconds through samplesPerFrame: startFrame 43 gives 43 × 1024 / 44100 ≈ 0.998
     * s.
     */
    @Throws(IOException::class)
    fun writeFile(outputFile: File, startFrame: Int, numFrames: Int) {
        writeWAVFile(
            outputFile,
            startFrame.toFloat() * samplesPerFrame / sampleRate,
            (startFrame + numFrames).toFloat() * samplesPerFrame / sampleRate
        )
    }

    @Throws(IOException::class)
    fun writeWAVFile(
        file: File?,
        startTime: Float,
        endTime: Float
    ) {

        // This is a sample index; the byte position below multiplies it by 2 bytes per channel.
        val startByte = (sampleRate * startTime).toInt()
        val endSample = ((endTime - startTime) * sampleRate).toInt()
        val res = FileOutputStream(file)
        val header =
            getAudioFileHeader(
                sampleRate,
                channels,
                endSample
            )
        res.write(header)

        // Number of bytes needed.
        val bufferSize: Int = channels * 1024 * 2
        val data = ByteArray(bufferSize)
        // Moves only the byte buffer's own position; the short view used for recording keeps its
        // separate position.
        decodedBytes.position(startByte * 2 * channels)
        // Number of bytes to write. For 0 to 1.0 s that is 44100 samples or 88200 bytes: 43 full
        // 2048-byte chunks and a 136-byte tail.
        var i: Int = endSample * channels * 2
        while (i >= bufferSize) {
            // When the byte buffer holds less than a chunk, the rest of the chunk is zero-filled,
            // so the file still has the length the header states.
            if (decodedBytes.remaining() < bufferSize) {
                for (j in decodedBytes.remaining() until data.size) {
                    data[j] = 0
                }
                decodedBytes[data, 0, decodedBytes.remaining()]
            } else {
                decodedBytes[data]
            }
            if (channels == 2) {
                swapLeftRightChannels(data)
            }
            res.write(data)
            i -= bufferSize
        }
        if (i > 0) {
            if (decodedBytes.remaining() < i) {
                for (j in decodedBytes.remaining() until i) {
                    data[j] = 0
                }
                decodedBytes[data, 0, decodedBytes.remaining()]
            } else {
                decodedBytes[data, 0, i]
            }
            if (channels == 2) {
                swapLeftRightChannels(data)
            }
            res.write(data, 0, i)
        }
        res.close()
    }

    /**
     * Swaps the two 16-bit values in every 4-byte group; an array whose size is not a multiple of
     * 4 is left unchanged.
     */
    private fun swapLeftRightChannels(data: ByteArray) {
        val src = ByteArray(2)
        val dst = ByteArray(2)
        if (data.size % 4 != 0) {
            return
        }
        for (i in data.indices step 4) {
            src[0] = data[i]
            src[1] = data[i + 1]
            dst[0] = data[i + 2]
            dst[1] = data[i + 3]
            data[i] = dst[0]
            data[i + 1] = dst[1]
            data[i + 2] = src[0]
            data[i + 3] = src[1]
        }
    }

    /**
     * Builds a RIFF/WAVE header in which every multi-byte field is little-endian.
     */
    private fun getAudioFileHeader(
        sampleRate: Int,
        channels: Int,
        samples: Int
    ): ByteArray {
        val tmpHeader = ByteArray(46)
        var i = 0
        tmpHeader[i++] = 'R'.code.toByte()
        tmpHeader[i++] = 'I'.code.toByte()
        tmpHeader[i++] = 'F'.code.toByte()
        tmpHeader[i++] = 'F'.code.toByte()

        /**
         * fileSize
         */
        var fileSize: Int = samples * 2 * channels
        // RIFF chunk size: the data bytes plus 36.
        fileSize += 46 - 10

        tmpHeader[i++] = (fileSize and 0xff).toByte()
        tmpHeader[i++] = ((fileSize shr 8) and 0xff).toByte()
        tmpHeader[i++] = ((fileSize shr 16) and 0xff).toByte()
        tmpHeader[i++] = ((fileSize shr 24) and 0xff).toByte()
        tmpHeader[i++] = 'W'.code.toByte()
        tmpHeader[i++] = 'A'.code.toByte()
        tmpHeader[i++] = 'V'.code.toByte()
        tmpHeader[i++] = 'E'.code.toByte()
        tmpHeader[i++] = 'f'.code.toByte()
        tmpHeader[i++] = 'm'.code.toByte()
        tmpHeader[i++] = 't'.code.toByte()
        tmpHeader[i++] = ' '.code.toByte()
        // The fmt chunk size is 16, followed by format code 1 for PCM.
        tmpHeader[i++] = 16
        tmpHeader[i++] = 0
        tmpHeader[i++] = 0
        tmpHeader[i++] = 0
        // here comes the format...
        tmpHeader[i++] = 1 // raw pcm
        tmpHeader[i++] = 0 

        /**
         * 通道数
         */
        tmpHeader[i++] = (channels and 0xff).toByte()
        tmpHeader[i++] = ((channels shr 8) and 0xff).toByte()

        /**
         * 采样率
         */
        tmpHeader[i++] = (sampleRate and 0xff).toByte()
        tmpHeader[i++] = ((sampleRate shr 8) and 0xff).toByte()
        tmpHeader[i++] = ((sampleRate shr 16) and 0xff).toByte()
        tmpHeader[i++] = ((sampleRate shr 24) and 0xff).toByte()

        /**
         * byteRate
         */
        val byteRate = sampleRate * 2 * channels
        // For mono at 44100 Hz this gives a byte rate of 88200 and a block align of 2.
        tmpHeader[i++] = (byteRate and 0xff).toByte()
        tmpHeader[i++] = ((byteRate shr 8) and 0xff).toByte()
        tmpHeader[i++] = ((byteRate shr 16) and 0xff).toByte()
        tmpHeader[i++] = ((byteRate shr 24) and 0xff).toByte()

        /**
         * blockAlign
         */
        val blockAlign: Int = channels * 2
        tmpHeader[i++] = (blockAlign and 0xff).toByte()
        tmpHeader[i++] = ((blockAlign shr 8) and 0xff).toByte()
        tmpHeader[i++] = 16 // 16 bits per sample
        tmpHeader[i++] = 0
        tmpHeader[i++] = 'd'.code.toByte()
        tmpHeader[i++] = 'a'.code.toByte()
        tmpHeader[i++] = 't'.code.toByte()
        tmpHeader[i++] = 'a'.code.toByte()
        // data chunk size: samples × 2 × channels bytes.
        tmpHeader[i++] = (samples * 2 * channels and 0xff).toByte()
        tmpHeader[i++] = ((samples * 2 * channels shr 8) and 0xff).toByte()
        tmpHeader[i++] = ((samples * 2 * channels shr 16) and 0xff).toByte()
        tmpHeader[i++] = ((samples * 2 * channels shr 24) and 0xff).toByte()
        return tmpHeader
    }

    /**
     * 获取当前最大振幅的分贝
     * @param buffers short 内容缓冲数组
     */
    private fun maxAmplitude(buffers: ShortArray): Double {
        //找到音频数据中最大的振幅值
        var max: Short = 0
        // The running maximum starts at 0 and only values at or above it replace it, so negative
        // samples never raise it.
        for (i in buffers.indices) {
            if (buffers[i] >= max) {
                max = buffers[i]
            }
        }
        // Example: a peak of 6000 gives 6000 / 0.6 = 10000, so 20 × 4 = 80 dB, truncated to a
        // whole number. A peak of 0 gives log10(0) = negative infinity, which toInt turns into
        // Int.MIN_VALUE.
        return (20 * log10(max / REFERENCE)).toInt().toDouble()
    }

    /**
     * @param startPosition 采集完成后缓冲区恢复到的位置
     * @param length 波段数据的采集取样长度
     * 追加当前的波段选中块的数据
     */
    private fun captureWaveData(startPosition: Int, length: Int) {
        // Reads the next length samples from samplesOffset into the wave array, then restores the
        // write position so recording continues where it was.
        decodedSamples.position(samplesOffset)
        decodedSamples[samplesDataPerWave, 0, length]
        decodedSamples.position(startPosition)

        samplesOffset += length
        // Example: samplesOffset 3150 gives 3150 / 44100 × 1000 ≈ 71 ms.
        currentTimeRange.endTime =
            ((samplesOffset.toFloat() / sampleRate) * 1000).toInt() // 更新音频选择结束点时间(毫秒)
        currentTimeRange.endPosition = samplesOffset//更新音频选择结束点索引(音频播放段的索引)
        // 更新波段数据，计算当前波段的高度，0~1之间
        var sum = 0.0
        // Sums the squares of the first length entries and zeroes the whole array for the next
        // wave.
        for (i in samplesDataPerWave.indices) {
            if (i < length) {
                sum += samplesDataPerWave[i] * samplesDataPerWave[i].toDouble()
            }
            samplesDataPerWave[i] = 0
        }
        // A zero length still updates the segment's end but adds no wave height.
        if (length <= 0) {
            return
        }
        val rms = sqrt(sum / length.toDouble()) // 求数组的均方根
        // The height is RMS divided by 6144, capped at 1: an RMS of 3072 gives 0.5.
        val power: Double = rms / MAX_VOLUME
        val value = min(power.toFloat(), 1.0f) // 波浪高度（0-1范围内）

        currentTimeRange.samples.add(value)
    }

    /**
     * On API 25 and below this returns the live buffer itself; above that, a read-only view that
     * shares its content and starts at its current position.
     */
    fun getSamples(): ShortBuffer? {
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            decodedSamples
        } else {
            decodedSamples.asReadOnlyBuffer()
        }
    }

    /**
     * 每个波段采集的样本数
     */
    val samplesSizePerWave: Int
        get() = sampleRate / 14

    /**
     * 每帧的样本数
     */
    val samplesPerFrame: Int
        get() = 1024

    /**
     * All three methods are called on the recording thread.
     */
    interface OnRecordCallback {
        /**
         *
         * @param maxAmplitude 当前采集的最大振幅
         * @param currentTime 当前录制的长度
         * @param timeRange   当前的音频数据段信息
         * @return true 继续录音
         */
        fun onRecordProgress(maxAmplitude: Double, currentTime: Int, timeRange: TimeRange): Boolean

        /**
         * 录音结束
         * @param recorder
         */
        fun onRecordFinished(recorder: AudioRecorder)

        /**
         * 录音完成后，不能满足条件的录音会被抛弃掉
         * @param timeRange
         */
        fun onRecordDiscard(timeRange: TimeRange)
    }

    // 已录制的片段信息集合
    private val timeRanges: MutableList<TimeRange> = ArrayList()

    /**
     * REFERENCE is the divisor inside the dB calculation, and MAX_VOLUME is the RMS that maps to
     * full wave height.
     */
    companion object {
        private const val REFERENCE = 0.6
        private const val MAX_VOLUME = 6144
        const val SAFETY_THRESHOLD = 30
    }
}
