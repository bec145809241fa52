/*
 * Attaches dynamic subtitle data to a project's scenes. It either hands the whole project to the
 * packaging helper, or, when generation is requested and no scene layer holds a real dynamic
 * subtitle yet, it parses subtitle pairs and writes one onto each scene's subtitle layer.
 */
package com.belrofen.video.module.edit.ui.edit

import com.belrofen.video.module.common.project.DynamicSubtitleEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.isRealDynamicSubtitle
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.edit.di.TemplatePackagingHelper
import kotlinx.coroutines.CoroutineScope

object SubtitleHelper {

    suspend fun applySubtitle(
        scope: CoroutineScope,
        videoProject: ProjectConfigEntity?,
        geneSubTittle: Boolean = false
    ) {
        videoProject ?: return
        val subTitles = videoProject.getCommonScenes().flatMap { it.layers }.filter { it.isRealDynamicSubtitle() }
        // Existing real dynamic subtitles take priority, so parsing happens only when none exist
        // and geneSubTittle is true.
        if (subTitles.isNotEmpty() || !geneSubTittle) {
            TemplatePackagingHelper.applyDynamicSubtitle(scope, videoProject)
        } else {
            val subTittlePairs = TemplatePackagingHelper.parseDynamicSubtitle(scope, videoProject)
            videoProject.getCommonScenes().forEachIndexed { index, scene ->
                val srOrNull = subTittlePairs.getOrNull(index)
                val subTittleLayer = scene.getSubTittleLayer()
                val dynamicSubtitles = subTittleLayer?.let { layer ->
                    layer.text?.switchToDynamicSubtitle = true
                    val dynamicSubtitleEntity = DynamicSubtitleEntity()
                    dynamicSubtitleEntity.resourceId = "-1"
                    dynamicSubtitleEntity.sstWord = srOrNull?.second?.toMutableList() ?: ArrayList()
                    dynamicSubtitleEntity.srtFileString = srOrNull?.first
                    dynamicSubtitleEntity
                }
                if (subTittleLayer != null) {
                    subTittleLayer.dynamicSubtitles = dynamicSubtitles
                }
            }
        }
    }

}
