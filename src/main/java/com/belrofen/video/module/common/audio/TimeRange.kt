/*
 * Holds one segment: its start and end in milliseconds, its start and end sample positions, and
 * the amplitudes drawn as bars.
 */
package com.belrofen.video.module.common.audio

data class TimeRange(
    val beginTime: Int,
    var endTime: Int,
    var beginPosition: Int = 0,
    var endPosition: Int = 0,
    val samples: MutableList<Float> = mutableListOf()
) {
    fun duration(): Int {
        return endTime - beginTime
    }

    fun length(): Int {
        return endPosition - beginPosition
    }
}
