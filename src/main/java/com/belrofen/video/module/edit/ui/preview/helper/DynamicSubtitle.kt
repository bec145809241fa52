/*
 * Copies a scene's dynamic subtitle data onto a media resource for one subtitle index.
 */
package com.belrofen.video.module.edit.ui.preview.helper

import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.edit.ui.preview.extensions.setDynamicSubtitleInfo
import com.belrofen.video.module.edit.ui.preview.resource.MediaResourceInfo
import kotlin.jvm.internal.Ref

internal fun applyDynamicSubtitle(
    info: MediaResourceInfo,
    sceneEntity: SceneEntity,
    dynamicSubtitleDataJson: Ref.ObjectRef<String>,
    srtIndex: Int,
    layerEntity: LayerEntity
) {
    // The !! throws if the JSON ref is still null, and a layer without text gives false for the
    // switch flag.
    info.setDynamicSubtitleInfo(
        sceneEntity,
        dynamicSubtitleDataJson.element!!,
        srtIndex,
        layerEntity.text?.switchToDynamicSubtitle == true
    )
}
