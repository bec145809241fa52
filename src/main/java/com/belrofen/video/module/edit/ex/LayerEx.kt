/*
 * Derives editor flags and lookups from layer, scene and text entities: the resource type a
 * layer's pack is fetched as, whether a layer comes from a pack or a cloud file, when cutout is
 * offered, and how far a layer may move in a layer list. Every member is a stateless extension
 * that reads entity fields on each call.
 */
package com.belrofen.video.module.edit.ex

import android.view.Gravity
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.TextEntity
import com.belrofen.video.module.common.project.isBackground
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.common.project.isSticker
import com.belrofen.video.module.common.project.isSubTitle
import com.belrofen.video.module.common.project.isVideo

/**
 * Layer types not listed here, such as IMAGE and VIDEO, fall through to ALL, while TEXT and
 * SUBTITLE share FONT.
 */
val LayerEntity.ompType: Int
    get() = when (this.type) {
        LayerEntity.LayerTypeEnum.STICKER.value -> ResourceType.STICKER.value
        LayerEntity.LayerTypeEnum.BG.value -> ResourceType.BACKGROUND.value
        LayerEntity.LayerTypeEnum.HUMAN.value -> ResourceType.AVATAR.value
        LayerEntity.LayerTypeEnum.TEXT.value -> ResourceType.FONT.value
        LayerEntity.LayerTypeEnum.SUBTITLE.value -> ResourceType.FONT.value
        else -> ResourceType.ALL.value
    }

val LayerEntity.isOmp: Boolean
    get() = this.resource?.resourceId.isNullOrEmpty().not()

val LayerEntity.isCloud: Boolean
    get() = this.resource?.fileId.isNullOrEmpty().not()

val LayerEntity.showCutoutTab: Boolean
    get() = this.isImage()

/**
 * For image layers a missing media counts as already cut out, so cutout needs media present with
 * hasCutout false; other layers also need autoCutout to be on.
 */
val LayerEntity.enableCutout: Boolean
    get() = if (this.type == LayerEntity.LayerTypeEnum.IMAGE.value) {
        (this.media?.hasCutout ?: true).not()
    } else {
        if (this.autoCutout.not() || (this.media?.hasCutout ?: true)) false else true
    }

val LayerEntity.enableCutoutTab: Boolean
    get() = if (this.type == LayerEntity.LayerTypeEnum.IMAGE.value) {
        (this.media?.hasCutout ?: true).not()
    } else {
        if (this.type == LayerEntity.LayerTypeEnum.VIDEO.value) {
            false
        } else {
            // Non-image, non-video layers are offered the tab only when media exists without a
            // cutout and the resource has a non-empty path.
            !(this.media?.hasCutout ?: true || this.resource?.path.isNullOrEmpty())
        }
    }

/**
 * A layer cannot be moved in front of the first subtitle layer.
 */
fun List<LayerEntity>.isMoveFrontAble(layerEntity: LayerEntity): Boolean {
    val index = this.indexOf(layerEntity)
    val maxSize = this.indexOfFirst { it.isSubTitle() }
    // With the first subtitle at index 3, a layer at index 1 may move forward (2 < 3) but one at
    // index 2 may not; with no subtitle, only the last layer is blocked.
    return if (maxSize >= 0) (index + 1) < maxSize else index < this.size - 1
}

/**
 * A layer cannot be moved behind a leading background layer.
 */
fun List<LayerEntity>.isMoveBackAble(layerEntity: LayerEntity): Boolean {
    // With a background at index 0, a layer at index 1 cannot move back; a layer not in the list
    // (index -1) never can.
    val backIndex = if (this.firstOrNull()?.isBackground() == true) 1 else 0
    return this.indexOf(layerEntity) > backIndex
}

/**
 * 数据为准，只区分类型
 */
val LayerEntity.typeEnum: LayerEntity.LayerTypeEnum?
    get() {
        // Matches only on the type value, so an unknown value gives null.
        return LayerEntity.LayerTypeEnum.values().find { it.value.equals(this.type) }
    }

val SceneEntity.materials: List<LayerEntity>
    get() = this.layers.filter { it.isImage() || it.isVideo() }

/**
 * Needs both a cloud fileId and a pack resourceId, on an image or video layer.
 */
val LayerEntity.isReplaceImageOrVideo: Boolean
    get() = this.isCloud && this.resource?.resourceId.isNullOrEmpty()
        .not() && (this.isImage() || this.isVideo())

/**
 * True for a replaceable sticker whose resource has no cloud fileId yet.
 */
val LayerEntity.isShowReplaceCover: Boolean
    get() = this.isSticker() && this.replace && this.resource?.fileId.isNullOrEmpty()

/**
 * The text's alignment as a view gravity: start, centre or end, vertically centred.
 */
val TextEntity.gravity: Int
    get() = when (textAlign) {
        TextEntity.AlignEnum.LEFT.value -> Gravity.START or Gravity.CENTER_VERTICAL
        TextEntity.AlignEnum.RIGHT.value -> Gravity.END or Gravity.CENTER_VERTICAL
        else -> Gravity.CENTER
    }
