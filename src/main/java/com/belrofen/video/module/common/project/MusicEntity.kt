/*
 * Holds an optional resource and a volume in -1..1, converting between that range and a 0..100
 * slider value; deepCopy also copies the resource.
 */
package com.belrofen.video.module.common.project

import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import java.io.Serializable
import kotlin.math.roundToInt

data class MusicEntity(
    val resource: ResourceEntity? = null,
    var volume: Float = 1.0f
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -2788351L
        const val MIN_VOLUME = -1f
        const val MAX_VOLUME = 1f

        // Maps a 0..100 slider value onto the -1..1 volume range.
        fun getVolumeRatio(@IntRange(from = 0, to = 100) volume: Int): Float {
            // Linear map: 0 gives -1, 50 gives 0, 100 gives 1.
            return (volume / 50f) - 1f
        }

        // Maps a -1..1 volume back onto the 0..100 slider range.
        fun volumeValue(@FloatRange(from = -1.0, to = 1.0) volume: Float): Int {
            // Inverse of getVolumeRatio with rounding, e.g. 0.5 gives 75 and -1 gives 0.
            return (((volume + 1f) / 2) * 100).roundToInt()
        }
    }

    fun deepCopy(): MusicEntity = MusicEntity(
        resource = resource?.deepCopy(),
        volume = volume
    )
}
