package com.belrofen.video.module.common.project

import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.mmkv.MMKVManger

/**
 * The project's content scenes, in order (the cover scene left out).
 */
fun ProjectConfigEntity.getCommonScenes(): List<SceneEntity> = scenes.filter { it.isCommon() }

/**
 * Ids of the resource-platform resources the project uses: scene templates, layer resources,
 * voices and the music. Drive files (no numeric id) are left out.
 */
fun ProjectConfigEntity.getOmpResource(): MutableList<Int> {
    val ids = LinkedHashSet<Int>()
    scenes.forEach { scene ->
        scene.resource?.resourceId?.toIntOrNull()?.let(ids::add)
        scene.voice?.resourceId?.toIntOrNull()?.let(ids::add)
        scene.layers.forEach { layer -> layer.resource?.resourceId?.toIntOrNull()?.let(ids::add) }
    }
    music?.resource?.resourceId?.toIntOrNull()?.let(ids::add)
    return ids.filter { it > 0 }.toMutableList()
}

/** Portrait (or square) frame. */
val ProjectConfigEntity.isVertical: Boolean
    @JvmName("isVerticalFrame") get() = height >= width

fun ProjectConfigEntity.isVertical(): Boolean = isVertical

/** Landscape frame: wider than tall. */
fun ProjectConfigEntity.isHorizontal(): Boolean = !isVertical

val ProjectConfigEntity.commonScenes: List<SceneEntity>
    @JvmName("commonScenesList") get() = getCommonScenes()

val ProjectConfigEntity.isValid: Boolean get() = !isInValid()

/** As [isValid]; with [showTip] an invalid project also says so in a toast. */
fun ProjectConfigEntity.isValid(showTip: Boolean): Boolean = isValid.also {
    if (!it && showTip) showToast(com.belrofen.video.module.res.R.string.edit_invalid_data)
}

/** True when any scene holds a digital-human layer. */
fun ProjectConfigEntity.hasHuman(): Boolean =
    scenes.any { scene -> scene.layers.any { it.type == LayerEntity.LayerTypeEnum.HUMAN.value } }

/** Keeps the project's digital humans (their resource ids) among the recently used avatars. */
fun ProjectConfigEntity.saveRecentlyUseAvatar() = scenes.forEach { scene ->
    scene.layers.filter { it.type == LayerEntity.LayerTypeEnum.HUMAN.value }
        .mapNotNull { it.resource?.resourceId?.takeIf(String::isNotEmpty) }
        .forEach(MMKVManger::addRecentlyUsedAvatar)
}

/** Estimated size in bytes of the exported video: bitRate (kbit/s) over [durationSeconds]. */
fun videoSize(project: ProjectConfigEntity, durationSeconds: Number): Long =
    (project.bitRate * 1024L / 8 * durationSeconds.toDouble()).toLong()
