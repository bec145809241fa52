/*
 * Formats millisecond durations as clock text and holds a trim limit for video materials.
 */
package com.belrofen.video.module.home.ip.ui.material

import java.util.Locale
import kotlin.math.abs

object MaterialSelectUtils {

    const val VIDEO_MATERIAL_TRIM_LIMIT_MS = 10_000L

    /**
     * Leftover milliseconds are dropped; e.g. -3_725_400 gives 3725 s, or 1 h 2 min 5 s, so
     * "-1:02:05", while 65_000 gives "01:05".
     */
    fun formatDurationTime(timeMs: Long): String {
        var timeMs = timeMs
        val totalSeconds: Long
        val seconds: Long
        val minutes: Long
        val hours: Long
        val prefix = if (timeMs < 0) "-" else ""
        timeMs = abs(timeMs)
        totalSeconds = timeMs / 1000
        seconds = totalSeconds % 60
        minutes = totalSeconds / 60 % 60
        hours = totalSeconds / 3600
        return if (hours > 0) {
            String.format(Locale.getDefault(), "%s%d:%02d:%02d", prefix, hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "%s%02d:%02d", prefix, minutes, seconds)
        }
    }
}
