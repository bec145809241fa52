/*
 * Rounds the float progress to the nearest int and animates the cover on the main thread; for
 * example, 42.6 becomes 43.
 */
package com.belrofen.video.module.edit.ui.export

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * 更新进度时的回调, 在主线程更新封面进度
 */
suspend fun updateCoverProgress(activity: ExportingActivity, progress: Float) {
    withContext(Dispatchers.Main) {
        activity.binding.ivCover.animateToProgress(progress.roundToInt())
    }
}
