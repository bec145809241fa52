/*
 * Reports each finished or failed pack fetch to QualityTrack.downloadOmp with a tracking code for
 * the resource type and the time since startTime, which defaults to when the listener is built.
 * Reports run in a coroutine on GlobalScope, so the callbacks return before the report is sent,
 * and progress updates are ignored.
 */
package com.belrofen.video.module.common.omp

import com.belrofen.video.module.common.track.QualityTrack
import com.xiaocydx.sample.launchSafely
import java.io.File
import kotlinx.coroutines.GlobalScope

class TrackListener(val type: Int, val startTime: Long = System.currentTimeMillis()) : OmpPackFetchListener {
    /**
     * Some types share a code (font with text animation, sound with music), and any unlisted type
     * maps to "-1".
     */
    private val ompTrackType = when (type) {
        ResourceType.TEMPLATE.value -> "0"
        ResourceType.BACKGROUND.value -> "1"
        ResourceType.AVATAR.value -> "2"
        ResourceType.VOICE.value -> "3"
        ResourceType.TEXT_ANIMATION.value -> "4"
        ResourceType.FONT.value -> "4"
        ResourceType.TEXT_STYLE.value -> "8"
        ResourceType.MUSIC.value -> "6"
        ResourceType.SOUND.value -> "6"
        ResourceType.STICKER.value -> "5"
        else -> "-1"
    }

    override fun onPackFetchDone(id: Int) {
        val costTime = System.currentTimeMillis() - startTime
        GlobalScope.launchSafely {
            val paths = OmpResource.getDataFilePaths(id)
            // Only the first data file is measured, and the size is 0 when there are no paths.
            val size = paths.firstOrNull()?.let { File(it).length() } ?: 0L
            QualityTrack.downloadOmp(ompTrackType, size, costTime, true, null)
        }
    }

    override fun onPackFetchFailure(id: Int, code: Int, msg: String) {
        val costTime = System.currentTimeMillis() - startTime
        GlobalScope.launchSafely {
            QualityTrack.downloadOmp(ompTrackType, 0L, costTime, false, msg)
        }
    }

    override fun onPackFetchProgress(id: Int, progress: Float) {

    }
}
