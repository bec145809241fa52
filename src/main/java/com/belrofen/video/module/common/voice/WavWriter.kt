package com.belrofen.video.module.common.voice

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Writes raw PCM audio out as a WAV file (the 44-byte RIFF header, then the samples).
 */
object WavWriter {
    fun convertPcm2Wav(pcmPath: String, wavPath: String, sampleRate: Int, channelCount: Int, bit: Int) {
        val pcm = File(pcmPath)
        val dataSize = pcm.length()
        val byteRate = sampleRate * channelCount * bit / 8
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt((dataSize + 36).toInt()); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(channelCount.toShort())
            putInt(sampleRate); putInt(byteRate); putShort((channelCount * bit / 8).toShort()); putShort(bit.toShort())
            put("data".toByteArray()); putInt(dataSize.toInt())
        }
        File(wavPath).outputStream().use { out ->
            out.write(header.array())
            pcm.inputStream().use { it.copyTo(out) }
        }
    }
}
