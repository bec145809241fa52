package com.belrofen.video.module.common.media.crop.media.extractor

import android.media.MediaExtractor
import android.media.MediaFormat
import java.nio.ByteBuffer

/** Reads the encoded samples of a media file's first audio track, in order. */
class AudioExtractor(path: String) {
    private val extractor = MediaExtractor().apply { setDataSource(path) }

    /** Format of the first audio track; null when the file has none. */
    val format: MediaFormat?

    /** Presentation time of the sample read last, in microseconds. */
    var currentTimestamp = 0L
        private set

    init {
        val track = (0 until extractor.trackCount).firstOrNull {
            extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
        }
        format = track?.let {
            extractor.selectTrack(it)
            extractor.getTrackFormat(it)
        }
    }

    /** Reads the next sample into [buffer]; returns its size, or -1 once the track has ended. */
    fun readBuffer(buffer: ByteBuffer): Int {
        val size = extractor.readSampleData(buffer, 0)
        if (size < 0) return -1
        currentTimestamp = extractor.sampleTime
        extractor.advance()
        return size
    }

    fun stop() = extractor.release()
}
