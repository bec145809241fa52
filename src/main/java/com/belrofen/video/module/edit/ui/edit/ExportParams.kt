/*
 * Bundles what an export needs: the project node and config, title, duration, an optional pay
 * control, optional failure and success callbacks, and a suspend provider for the cover file.
 * isServiceExportFailed, coverInvoke, enterType and editExtraEntity are var, so they can change
 * after the object is built.
 */
package com.belrofen.video.module.edit.ui.edit

import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.creative.VideoCreateExtend
import com.belrofen.video.module.common.entity.EditExtraEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.ui.pay.helper.IPayH5
import com.belrofen.video.module.edit.di.CreateVideoResult
import java.io.File

data class ExportParams(
    val projectNode: ProjectNode,
    val payControl: IPayH5? = null,
    val title: String,
    val project: ProjectConfigEntity,
    val projectDuration: Int,
    val isCheckedText: Boolean,
    val failCustomShow: ((Throwable) -> Unit)? = null,
    var isServiceExportFailed: Boolean = false,
    val durationOffsetSecond: Int = 0,
    var coverInvoke: suspend () -> File?,
    val successExport: (suspend (CreateVideoResult) -> Unit)? = null,
    val videoType: VideoCreateExtend.VideoType = VideoCreateExtend.VideoType.DEFAULT,
    val talkingPhotoEntrance: String = "0",
    val createVideoSource: String = "default",
    var enterType: String? = null,
    var editExtraEntity: EditExtraEntity? = null,
)
