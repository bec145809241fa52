/*
 * For a visible text layer, requests the font resource path by its numeric font id; a missing or
 * non-numeric id is skipped and any exception is only printed.
 */
package com.belrofen.video.module.home.ip.helper

import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.isText
import com.belrofen.video.module.edit.ex.getOmpResourcePath

internal suspend fun textDeffer(layerEntity: LayerEntity) {
    try {
        if (!layerEntity.visible || !layerEntity.isText()) return
        getOmpResourcePath(
            layerEntity.text?.fontResourceId?.toIntOrNull() ?: return,
            ResourceType.FONT.value
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
