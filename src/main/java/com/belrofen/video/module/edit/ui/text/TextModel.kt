/*
 * Extension helpers that edit a scene's layer list and its subtitle text. The two remove overloads
 * drop the first layer matching either a media entity or a layer. setText writes text into the
 * existing subtitle layer, or adds a visible subtitle layer when the scene has none.
 */
package com.belrofen.video.module.edit.ui.text

import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.MediaEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.edit.di.addTextLayer

internal fun SceneEntity.remove(mediaEntity: MediaEntity) {
    // Only the first layer whose media equals the argument is removed; an index of -1 (no match)
    // is filtered out, so the list stays unchanged.
    layers.indexOfFirst { it.media == mediaEntity }.takeIf { it >= 0 }?.let {
        layers.removeAt(it)
    }
}

internal fun SceneEntity.setText(text: String, updateSpeakerId: Boolean, clearVoice: Boolean = false) {
    // Only text that differs from the current text data resets tempTtsDuration to 0; setting
    // identical text keeps it.
    if (text != getTextData()) {
        tempTtsDuration = 0
    }
    val layer = getSubTittleLayer() ?: addTextLayer(
        LayerEntity.LayerTypeEnum.SUBTITLE,
        text,
        updateSpeakerId
    ).apply {
        visible = true
    }
    layer.text?.textData = text
    if (clearVoice) {
        userVoice = null
    }
}

internal fun SceneEntity.remove(layer: LayerEntity) {
    layers.indexOfFirst { layer == it }.takeIf { it >= 0 }?.let {
        layers.removeAt(it)
    }
}
