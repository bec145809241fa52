/*
 * Top-level extensions classify a LayerEntity by comparing its type string with LayerTypeEnum
 * values, then narrow shape and human layers by their nested kind fields. The flip pair reads and
 * writes media.flip, and isRealDynamicSubtitle combines three checks on the subtitle and text
 * state.
 */
package com.belrofen.video.module.common.project

//是否是文本
fun LayerEntity.isText(): Boolean {
    return this.type == LayerEntity.LayerTypeEnum.TEXT.value
}

// 是否是字幕图层
fun LayerEntity.isSubTitle(): Boolean {
    return this.type == LayerEntity.LayerTypeEnum.SUBTITLE.value
}

//是否是贴纸
fun LayerEntity.isSticker(): Boolean {
    return this.type == LayerEntity.LayerTypeEnum.STICKER.value
}

//是否是背景
fun LayerEntity.isBackground(): Boolean{
    return this.type == LayerEntity.LayerTypeEnum.BG.value
}

fun LayerEntity.isImage(): Boolean {
    return this.type == LayerEntity.LayerTypeEnum.IMAGE.value
}

fun LayerEntity.isVideo(): Boolean {
    return this.type == LayerEntity.LayerTypeEnum.VIDEO.value
}

fun LayerEntity.isShape(): Boolean {
    return this.type == LayerEntity.LayerTypeEnum.SHAPE.value
}
/**
 * 判断是否是数字人或动态人物
 */
fun LayerEntity.isHuman(): Boolean {
    return this.type == LayerEntity.LayerTypeEnum.HUMAN.value
}

fun LayerEntity.isRectShape(): Boolean {
    // The layer must be shape-typed as well as carry the matching shape kind, so a shape object on
    // any other layer type never counts.
    return this.isShape() && this.shape?.type == Shape.Type.RECT.type
}

fun LayerEntity.isCircleShape(): Boolean {
    return this.isShape() && this.shape?.type == Shape.Type.CIRCLE.type
}

fun LayerEntity.isLineShape(): Boolean {
    return this.isShape() && this.shape?.type == Shape.Type.LINE.type
}

fun LayerEntity.isHorizontalFlip(): Boolean {
    return this.media?.flip == MediaEntity.FlipEnum.HORIZONTAL.value
}

fun LayerEntity.setHorizontalFlip(flipX: Boolean) {
    // When media is null the assignment is skipped, so the flip is not recorded for that layer.
    this.media?.flip = if (flipX) MediaEntity.FlipEnum.HORIZONTAL.value else MediaEntity.FlipEnum.NONE.value
}

/**
 * 是否是假的动态人物
 */
fun LayerEntity.isFakeHuman(): Boolean {
    // isHuman alone returns true for every human kind; this check and the next two split human
    // layers by humanOptions.humanType.
    if (this.type == LayerEntity.LayerTypeEnum.HUMAN.value && this.resource?.humanOptions?.humanType == HumanOptionsEntity.HumanType.FAKE.value) {
        return true
    }
    return false
}

/**
 * 是否是真的数字人
 */
fun LayerEntity.isRealHuman(): Boolean {
    if (this.type == LayerEntity.LayerTypeEnum.HUMAN.value && this.resource?.humanOptions?.humanType == HumanOptionsEntity.HumanType.DEFAULT.value) {
        return true
    }
    return false
}

fun LayerEntity.isTalkingPhotoHuman(): Boolean {
    if (this.type == LayerEntity.LayerTypeEnum.HUMAN.value && this.resource?.humanOptions?.humanType == HumanOptionsEntity.HumanType.TALKING_PHOTO.value) {
        return true
    }
    return false
}

fun LayerEntity.isRealDynamicSubtitle(): Boolean {
    // This needs a dynamicSubtitles object whose resourceId is not "-1", and text must not be
    // switched to dynamic subtitle. A null text passes, because null != true.
    return this.dynamicSubtitles != null && this.dynamicSubtitles?.resourceId != "-1" && this.text?.switchToDynamicSubtitle != true
}
