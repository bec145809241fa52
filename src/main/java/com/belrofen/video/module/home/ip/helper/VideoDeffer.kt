/*
 * Fits a visible video layer to its scene's speech duration. It downloads the file on the IO
 * dispatcher, stores the local path on the layer, measures the clip and picks a play mode.
 */
package com.belrofen.video.module.home.ip.helper

import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.TrimInfo
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.edit.ex.getTtsDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun videoDeffer(
    layerEntity: LayerEntity,
    sceneIndex: Int,
    sceneEntity: SceneEntity
) {
    try {
        // An empty fileId skips the layer; a null resource or fileId throws and ends in the catch.
        if (!layerEntity.visible || !layerEntity.isVideo() || layerEntity.resource!!.fileId!!.length <= 0) return
        val voice = sceneEntity.voice!!
        getOmpResource(voice.resourceId.toInt(), ResourceType.VOICE)
        val sceneCalculateDuration = sceneEntity.getTtsDuration()
        val file = withContext(Dispatchers.IO) { downloadPath(layerEntity) }
        layerEntity.resource?.path = file
        val videoDuration = withContext(Dispatchers.IO) { videoDuration(file) }
        // For example, a clip of 3 against a speech duration of 5 gets ttsSpeedFit, while a clip
        // of 8 is trimmed to 0–5 and set to ttsLoop.
        if (videoDuration < sceneCalculateDuration) {
            layerEntity.media?.playMode = "ttsSpeedFit"
        } else {
            layerEntity.media?.trim = TrimInfo(begin = 0f, end = sceneCalculateDuration.toFloat())
            layerEntity.media?.playMode = "ttsLoop"
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
