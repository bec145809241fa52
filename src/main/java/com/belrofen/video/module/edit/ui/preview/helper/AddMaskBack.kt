/*
 * Asks MaskBackHelper for a mask background for the scene and appends it to the list only when one
 * is created.
 */
package com.belrofen.video.module.edit.ui.preview.helper

import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.edit.ui.preview.resource.MediaResourceInfo
import kotlin.jvm.internal.Ref

internal suspend fun addMaskBack(
    scenePositionFrame: Int,
    projectEntity: ProjectConfigEntity,
    layerEntity: LayerEntity,
    sceneTotalDuration: Ref.LongRef,
    list: MutableList<MediaResourceInfo>
) {
    // The ref's current total duration is read once and passed as both duration arguments.
    MaskBackHelper.createMaskBackground(
        scenePositionFrame,
        projectEntity,
        layerEntity,
        sceneTotalDuration.element,
        sceneTotalDuration.element
    )?.let { list.add(it) }
}
