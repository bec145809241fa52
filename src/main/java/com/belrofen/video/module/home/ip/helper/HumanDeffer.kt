/*
 * Handles one visible real-human layer for a scene: it counts the layer, looks up its avatar
 * resource info and path, and then records whether the avatar sits on a scene background or is
 * shown as green-screen. Results go back through the Ref holders, so a caller can collect them
 * across many layers.
 */
package com.belrofen.video.module.home.ip.helper

import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.HumanOptionsEntity
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.isRealHuman
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.edit.ex.getOmpResourcePath
import com.belrofen.video.module.edit.ex.setHuman
import kotlin.jvm.internal.Ref

internal suspend fun humanDeffer(
    layerEntity: LayerEntity,
    humanSceneNum: Ref.IntRef,
    digitalHumanType: Ref.ObjectRef<String>,
    sceneEntity: SceneEntity,
    project: Ref.ObjectRef<ProjectConfigEntity?>
) {
    try {
        if (!layerEntity.visible || !layerEntity.isRealHuman()) return
        // The count goes up before any lookup, so a later failure still leaves this layer counted.
        humanSceneNum.element++
        val humanId = layerEntity.resource?.resourceId?.toInt()!!
        val resourceInfo = getOmpResource(
            humanId,
            ResourceType.AVATAR
        )
        getOmpResourcePath(humanId, ResourceType.AVATAR.value)
        // An opaque background sets the type to "scene" and attaches the avatar to the scene
        // entity with its thumbnail and algorithm id. A transparent background only sets "green".
        if (!OmpResource.isHumanTransparentBackground(humanId)) {
            digitalHumanType.element = "scene"
            sceneEntity.setHuman(
                project.element!!,
                humanId.toString(),
                resourceInfo.thumbUrl,
                resourceInfo.algorithmID,
                HumanOptionsEntity.HumanType.DEFAULT
            )
        } else digitalHumanType.element = "green"
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
