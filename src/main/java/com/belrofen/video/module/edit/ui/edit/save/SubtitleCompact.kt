package com.belrofen.video.module.edit.ui.edit.save

import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getSubTittleLayer

/**
 * The editor keeps one subtitle style for the whole project. A project saved with differing
 * subtitle layers gets the first one's layout and text style on every scene, each keeping its text.
 */
object SubtitleCompact {

    fun compact(config: ProjectConfigEntity) {
        val layers = config.getCommonScenes().mapNotNull { it.getSubTittleLayer() }
        val first = layers.firstOrNull() ?: return
        val style = first.text ?: return
        layers.forEach {
            if (it === first) return@forEach
            it.layout = first.layout?.deepCopy()
            it.text = style.copy(it.text?.textData ?: "")
        }
    }
}
