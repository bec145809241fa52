/*
 * Looks up the resource path for a visible background layer and discards the result. Any failure
 * is only logged, including a missing or non-numeric resource ID that trips the !! check.
 */
package com.belrofen.video.module.home.ip.helper

import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.isBackground
import com.belrofen.video.module.edit.ex.getOmpResourcePath

suspend fun preloadBackgroundResource(layer: LayerEntity){
    try {
        if (layer.visible && layer.isBackground()){
            getOmpResourcePath(layer.resource?.resourceId?.toIntOrNull()!!, ResourceType.BACKGROUND.value)
        }
    }catch (e: Exception){
        e.printStackTrace()
    }
}
