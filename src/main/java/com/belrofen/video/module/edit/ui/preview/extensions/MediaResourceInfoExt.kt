package com.belrofen.video.module.edit.ui.preview.extensions

import android.graphics.Color
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.MediaEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.TextEntity
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.project.isHuman
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.edit.di.TextMeasurer
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.edit.ex.getOmpResourcePath
import com.belrofen.video.module.edit.ex.isShowReplaceCover
import com.belrofen.video.module.edit.ui.edit.mask.MaskUntil
import com.belrofen.video.module.edit.ui.preview.helper.toDynamicSubtitleTextJson
import com.belrofen.video.module.edit.ui.preview.resource.MediaResourceInfo
import com.cydalin.mid.base.PointF
import com.cydalin.mid.base.SizeF
import com.cydalin.mid.text.TextBorder

fun LayerEntity.getCenterPoint(): PointF {
    val x = layout?.position_x ?: 1.0
    val y = layout?.position_y ?: 1.0
    return PointF(x, y)
}

fun LayerEntity.getMirrorEnable(): Boolean {
    // BOTH counts as a horizontal mirror here and as a vertical flip in isFlipUp.
    val flipValue = media?.flip
    return (flipValue == MediaEntity.FlipEnum.HORIZONTAL.value ||
            flipValue == MediaEntity.FlipEnum.BOTH.value)
}

fun LayerEntity.getScaleSize(): SizeF {
    val scaleX = layout?.scale_x ?: 1.0
    val scaleY = layout?.scale_y ?: 1.0
    return SizeF(scaleX, scaleY)
}

fun LayerEntity.getTextAlign(): Int {
    // Any value other than "left" or "right", including null, maps to 2.
    return when (text?.textAlign) {
        "left" -> 0
        "right" -> 1
        else -> 2
    }
}

fun LayerEntity.getTextBolder(): TextBorder {
    val colorHex = text?.borderColor ?: "#00000000"
    val color = TextEntity.parseColor(colorHex)
    val alpha = Color.alpha(color)
    val width = text?.borderSize ?: 0
    // The border is enabled only when the border color has non-zero alpha, so the transparent
    // default leaves it off.
    return TextBorder(alpha != 0, width, color, alpha, 0)
}

fun LayerEntity.getTextSize(): Double {
    // The measured size is used first. fontSize and then 64.0 are used only when the measurer
    // yields null or there is no text.
    return text?.let {
        TextMeasurer().getNleFontSize(it)
    } ?: text?.fontSize ?: 64.0
}

/**
 * Negative volumes are scaled by 48 and non-negative ones by 12, so -0.5 becomes -24 and 0.5
 * becomes 6. A missing music entry gives 0.
 */
fun ProjectConfigEntity.getToNleVolume(): Float {
    val volume = music?.volume ?: 0f
    return if (volume < 0f) {
        volume * 48
    } else {
        volume * 12
    }
}

fun LayerEntity.getRotation(): Double {
    return layout?.rotation ?: 0.0
}

fun LayerEntity.isFlipUp(): Boolean {
    val flipValue = media?.flip
    return (flipValue == MediaEntity.FlipEnum.VERTICAL.value ||
            flipValue == MediaEntity.FlipEnum.BOTH.value)
}

suspend fun MediaResourceInfo.setTextAnim(entity: LayerEntity) {
    // Missing durations default to 1.
    this.inAnimationTime = entity.text?.animation?.inDuration?.toFloat() ?: 1f
    this.outAnimationTime = entity.text?.animation?.outDuration?.toFloat() ?: 1f
    entity.text?.animation?.animationResourceId?.toInt()?.let { resId ->
        val type = ResourceType.TEXT_ANIMATION.value
        val res = getOmpResource(resId, type)
        val nleAlgorithmId = res.cfg["nle_algorithm_id"] as? String
        // A configured algorithm id takes priority. The file path is used only when the first path
        // ends in .xml; otherwise animationPath keeps its previous value.
        if (nleAlgorithmId.orEmpty().isNotEmpty()) {
            this.animationPath = nleAlgorithmId
        } else {
            val animPath = getOmpResourcePath(resId, type)
            animPath.firstOrNull()?.takeIf { it.endsWith(".xml") }?.let {
                this.animationPath = it
            }
        }
    }
}

fun MediaResourceInfo.setTextBaseInfo(
    layerEntity: LayerEntity,
    index: Int,
    isHuman: Boolean = false,
) {
    textAlign = layerEntity.getTextAlign()
    textColor = layerEntity.getTextColor()
    textBgColor = layerEntity.getTextBgColor()
    textLineSpace = layerEntity.getTextLineSpace()
    textSize = layerEntity.getTextSize()
    textBorder = layerEntity.getTextBolder()

    if (isHuman) {
        // 0.9f widened to Double is about 0.8999999762, not exactly 0.9.
        layoutConstraintSize = SizeF(0.9f.toDouble(), 0.5)
    }

    // This runs after the human constraint, so wrapped text overrides it.
    if (layerEntity.text?.isWrapped == true) {
        layoutConstraintSize = layerEntity.getScaleSize()
    }
}

fun LayerEntity.getTextBgColor(): Int {
    val colorHex = text?.backgroundColor ?: "#00000000"
    return TextEntity.parseColor(colorHex)
}

fun LayerEntity.getTextColor(): Int {
    val colorHex = text?.textColor ?: "#FFFFFFFF"
    return TextEntity.parseColor(colorHex)
}

fun LayerEntity.getTextLineSpace(): Int {
    return text?.lineSpace ?: 0
}


fun MediaResourceInfo.setMaskInfo(
    layerEntity: LayerEntity,
    cameraWidth: Int,
    cameraHeight: Int
) {
    // Returns without touching any mask fields when the mask is absent or invalid, or when the
    // layer type cannot carry a mask.
    val maskEntity = layerEntity.mask?.takeIf { !it.isInvalid() } ?: return

    val supportsMask = layerEntity.isImage() || layerEntity.isVideo()
            || layerEntity.isHuman() || isShowReplaceCover(layerEntity)

    if (!supportsMask) return

    val maskLayout = maskEntity.layout
    val maskScale = MaskUntil.getNleScale(cameraWidth, cameraHeight, layerEntity)

    this.maskScaleX = maskScale.width
    this.maskScaleY = maskScale.height
    this.maskCenterX = maskLayout.position_x
    this.maskCenterY = maskLayout.position_y
    this.maskAngle = maskLayout.rotation
    this.maskImage = MaskUntil.getMaskResourcePath(maskEntity.shape)
}

fun MediaResourceInfo.setDynamicSubtitleInfo(
    sceneEntity: SceneEntity,
    dataJsonPath: String,
    index: Int,
    switchToDynamicSubtitle: Boolean = false,
) {
    val subtitleLayer = sceneEntity.getSubTittleLayer()
    val dynamic = subtitleLayer?.dynamicSubtitles

    // Each color is parsed in its own try, so a bad string skips only that color. Disabled or
    // unparsable colors keep their previous values.
    dynamic?.let {
        try {
            if (it.normalWordsColorEnable)
                normalWordsColor = Color.parseColor(it.normalWordsColor)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (it.keyWordsColorEnable)
                keyWordsColor = Color.parseColor(it.keyWordsColor)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (it.hightlightWordsColorEnable)
                highlightWordsColor = Color.parseColor(it.hightlightWordsColor)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (it.hightlightWordsBgColorEnable)
                highlightWordsBgColor = Color.parseColor(it.hightlightWordsBgColor)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // These are set even when the scene has no dynamic subtitles.
    this.switchToDynamicSubtitle = switchToDynamicSubtitle
    this.dynamicFile = dataJsonPath
    this.dynamicSubtitleFile = sceneEntity.toDynamicSubtitleTextJson(index)
}
