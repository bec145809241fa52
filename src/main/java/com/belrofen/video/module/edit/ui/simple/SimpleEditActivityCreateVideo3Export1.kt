package com.belrofen.video.module.edit.ui.simple

import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.creative.VideoCreateExtend
import com.belrofen.video.module.common.isExportDurationOffset
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.edit.ui.edit.CheckResult
import com.belrofen.video.module.edit.ui.edit.ExportParams
import com.belrofen.video.module.edit.ui.edit.SubtitleHelper

private suspend fun SimpleEditActivity.createVideo3Export1(isRetry: Boolean, project: ProjectConfigEntity, result: CheckResult, title: String, duration: Int, scene: SceneEntity) {
    // Fails before any subtitle or export work starts if projectNode is missing.
    val projectNode = projectViewModel.projectNode ?: throw IllegalStateException("projectNode must no to be null")
    // Subtitles are applied only on the first attempt; retries skip this step.
    if (!isRetry) {
        SubtitleHelper.applySubtitle(lifecycleScope, project)
    }
    // Extra export duration offset for accounts that qualify for it
    val offset = if (isExportDurationOffset(accountService)) {
        // Qualifying accounts get an offset of 12; all others get 0.
        12
    } else 0
    // The cover is drawn only when the export calls coverCreator; on success the exporting screen
    // opens.
    exportHelper.export(
        ExportParams(
            projectNode,
            payH5Control,
            title,
            project,
            duration,
            result.isCheckedText,
            offsetTime = offset,
            coverCreator = {
                exportParams1(project, scene)
            },
            onExportSuccess = {
                exportParams2(it)
            }, videoType = VideoCreateExtend.VideoType.TALKING_PHOTO, entrance = entrance, source = createVideoSource
        )
    )
}
