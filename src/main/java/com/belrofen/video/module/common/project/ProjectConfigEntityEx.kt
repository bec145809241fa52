package com.belrofen.video.module.common.project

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
