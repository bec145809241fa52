/*
 * Type checks against the companion constants, plus layer lookups that each return the first
 * matching layer, or null when none matches.
 */
package com.belrofen.video.module.common.project

fun SceneEntity.isCommon(): Boolean {
    return type == SceneEntity.TYPE_COMMON
}

fun SceneEntity.isCover(): Boolean {
    return type == SceneEntity.TYPE_COVER
}

/**
 * Returns an empty string when there is no subtitle layer or its text is null.
 */
fun SceneEntity.getTextData(): String {
    return getSubTittleLayer()?.text?.textData ?: ""
}

fun SceneEntity.getBackGroundLayer(): LayerEntity? {
    return layers.find { it.isBackground() }
}

fun SceneEntity.getHumanLayer(): LayerEntity? {
    return layers.find { it.isHuman() }
}

fun SceneEntity.getSubTittleLayer(): LayerEntity? {
    return layers.find { it.isSubTitle() }
}

fun SceneEntity.getTextLayer(): LayerEntity? {
    return layers.find { it.isText() }
}
