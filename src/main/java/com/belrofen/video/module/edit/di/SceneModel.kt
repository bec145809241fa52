/*
 * Creates human, media and text layers with a normalized layout, where position and scale are
 * fractions of the frame, and inserts them into the scene's layer list. When the scene has a
 * subtitle layer, each insert lands one slot earlier. A human layer uses a preset from OmpResource
 * when one exists for the project orientation. Otherwise it is sized from the frame, which
 * toFHDVideoSize first raises to a 1080 or 1920 base. Replacing a human keeps its mask point fixed
 * on screen: the old mask center is rotated with the layer, the layer is shifted to match it, and
 * the mask is rescaled for the new media size.
 */
package com.belrofen.video.module.edit.di

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.util.Size

import com.belrofen.video.module.common.constants.ProjectConstants
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.LayerConfig
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.LayerEntity.LayerTypeEnum
import com.belrofen.video.module.common.project.LayoutEntity
import com.belrofen.video.module.common.project.MaskEntity
import com.belrofen.video.module.common.project.MaskEntity.Type
import com.belrofen.video.module.common.project.MediaEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.TextEntity
import com.belrofen.video.module.common.project.getHumanLayer
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.edit.ui.edit.data.LayerTransform
import com.belrofen.video.module.edit.ui.edit.mask.MaskUntil
import com.belrofen.video.module.edit.ui.edit.mask.MathPathUtils

import kotlin.math.abs

private const val DEFAULT_HORIZONTAL_SUB_POSITION_Y = 1f
/**
 * addTextLayer gives every subtitle layer this as its position_y.
 */
private const val DEFAULT_VERTICAL_SUB_POSITION_Y = 1f

const val HUMAN_RATIO = 2f / 3f // 人像占比
const val HUMAN_RATIO_HORIZONTAL = 0.8f // 16.9人像占比
const val HUMAN_RATIO_VERTICAL = 0.8f // 9.16人像占比

/**
 * 插入人像
 */
fun SceneEntity.addHumanLayer(
    id: Int,
    url: String,
    width: Int,
    height: Int,
    projectVideoWidth: Int,
    projectVideoHeight: Int,
    index: Int = layers.size
): LayerEntity {
    // Only a project wider than it is tall uses the 16:9 preset; square and portrait projects use
    // the 9:16 one.
    val layerConfig = if (projectVideoWidth > projectVideoHeight) {
        // 横屏
        OmpResource.getHumanDefaultLayerConfig_16_9(id)
    } else {
        OmpResource.getHumanDefaultLayerConfig_9_16(id)
    }
    // With no preset for this id, the human is laid out by addMediaLayer from the frame size
    // instead.
    return if (layerConfig != null) {
        // This call resolves to the private top-level overload that takes the scene explicitly and
        // places the layer from the preset.
        addHumanLayer(
            this,
            layerConfig,
            url,
            width,
            height,
            index
        )
    } else {
        addMediaLayer(
            LayerTypeEnum.HUMAN,
            url,
            width,
            height,
            projectVideoWidth,
            projectVideoHeight,
            index
        )
    }
}

fun SceneEntity.addMediaLayer(
    layerTypeEnum: LayerTypeEnum,
    url: String,
    width: Int,
    height: Int,
    projectVideoWidth: Int,
    projectVideoHeight: Int,
    index: Int = layers.size
): LayerEntity {
    // offset is 1 when a subtitle layer exists, so the new layer is inserted before it.
    val offset = this.getSubTittleLayer()?.let { 1 } ?: 0
    // Scales are computed against the raised size, e.g. 720x1280 becomes about 1080x1920, since
    // the height is truncated by toInt.
    val fhdSize = projectVideoWidth.toFHDVideoSize(projectVideoHeight)
    // Only a human with a known size moves positionY; every other layer stays vertically centered.
    var positionY = 0.5f
    val layoutScale = if (layerTypeEnum == LayerTypeEnum.HUMAN) {
        var scaleX: Float
        var scaleY: Float
        // The human's height is a fixed fraction of the frame height and its width follows the
        // source aspect ratio. positionY then puts the bottom edge at the frame bottom plus a
        // small fraction. E.g. in a 1920x1080 frame, scaleY = 864 and positionY = 1 - 432/1080 +
        // 1/1080 ≈ 0.6009.
        if (width > 0 && height > 0) {
            // 保持人像宽高比
            if (projectVideoWidth >= projectVideoHeight) {
                // 横屏
                scaleY = fhdSize.height * HUMAN_RATIO_HORIZONTAL
                // Example: a 600x900 human in a 1920x1080 frame gives scaleY 864 and scaleX 576.
                scaleX = ((width * scaleY) / height.toFloat())
                positionY =
                    (1.0f - (scaleY / 2.0f) / fhdSize.height.toFloat()) + 1.0f / fhdSize.height.toFloat()
            } else {
                // 竖屏
                scaleY = fhdSize.height * HUMAN_RATIO_VERTICAL
                scaleX = ((width * scaleY) / height.toFloat())
                // The portrait branch adds 1/width rather than 1/height as the small extra term.
                positionY =
                    (1.0f - (scaleY / 2.0f) / fhdSize.height.toFloat()) + 1.0f / fhdSize.width.toFloat()
            }
        } else {
            // With an unknown source size, the human fills the whole frame.
            scaleX = fhdSize.width.toFloat()
            scaleY = fhdSize.height.toFloat()
        }
        LayerTransform.getNormalizationScale(
            scaleX,
            scaleY,
            fhdSize.width,
            fhdSize.height
        )
    } else
        when (layerTypeEnum) {
            // Images and videos get a fixed 0.5 scale on both axes, not one taken from their size.
            LayerTypeEnum.IMAGE, LayerTypeEnum.VIDEO -> PointF(0.5f, 0.5f)
            else -> LayerTransform.getNormalizationScale(
                width.toFloat(),
                height.toFloat(),
                fhdSize.width,
                fhdSize.height
            )
        }

    val layout = LayoutEntity(0.5f, positionY, 0f, layoutScale.x, layoutScale.y)
    // Only these types get a MediaEntity; any other type leaves media null.
    val mediaEntity = when (layerTypeEnum) {
        LayerTypeEnum.HUMAN,
        LayerTypeEnum.STICKER,
        LayerTypeEnum.IMAGE,
        LayerTypeEnum.BG,
        LayerTypeEnum.VIDEO -> MediaEntity(
            width.toFloat(),
            height.toFloat(),
            url
        )

        else -> null
    }

    val layerEntity = LayerEntity(layerTypeEnum.value, layout = layout, media = mediaEntity)

    if (layers.isEmpty()) {
        layers = arrayListOf(layerEntity)
    } else {
        // The index is clamped at 0 from below only, so it must not exceed layers.size + offset.
        // Example: with 4 layers including a subtitle, the default index 4 inserts at 3.
        layers.add((index - offset).coerceAtLeast(0), layerEntity)
    }
    return layerEntity
}

fun SceneEntity.addTextLayer(
    layerTypeEnum: LayerTypeEnum,
    text: String,
    isDesigner: Boolean
): LayerEntity {
    val offset = if (this.getSubTittleLayer() != null) 1 else 0
    val isSubtitle = layerTypeEnum == LayerTypeEnum.SUBTITLE
    // Every subtitle gets DEFAULT_VERTICAL_SUB_POSITION_Y whatever the designer flags are, because
    // the last clause alone is enough. All other text is centered.
    val layout = LayoutEntity(
        0.5f,
        if ((isSubtitle && LanguageInstance.isDesigner() && isDesigner)
            || (isSubtitle && LanguageInstance.isDesigner())
            || (isSubtitle)
        ) {
            DEFAULT_VERTICAL_SUB_POSITION_Y
        } else {
            0.5f
        }
    )
    // Scales are set after construction: 0.9 by 0.5 for subtitles and 1 by 0.1 for other text.
    layout.scale_x = if (isSubtitle) 0.9f else 1f
    layout.scale_y = if (isSubtitle) 0.5f else 0.1f

    val textEntity = TextEntity(text)
    textEntity.fontName = ProjectConstants.DEFAULT_FONT_NAME
    textEntity.fontResourceId = ProjectConstants.DEFAULT_FONT_RESOURCE_ID
    val layerEntity = LayerEntity(layerTypeEnum.value, layout = layout, text = textEntity)

    if (layers.isEmpty()) {
        layers = arrayListOf(layerEntity)
    } else {
        // Text is always appended, one slot before an existing subtitle, so a second subtitle
        // lands ahead of the first.
        layers.add(layers.size - offset, layerEntity)
    }

    return layerEntity
}

/**
 * Fits a human with no mask into the frame, centered, and replaces both its layout and its media.
 * Nearly equal aspect ratios fill the frame. Mismatched orientations fit the frame height. A
 * matching orientation fits whichever side keeps the whole frame covered.
 */
private fun LayerEntity.calHumanPosition(
    url: String,
    width: Int,
    height: Int,
    projectVideoWidth: Int,
    projectVideoHeight: Int,
) {
    // A square frame counts as not vertical, but a square image counts as vertical.
    val videoIsVertical = projectVideoHeight > projectVideoWidth
    val imageIsVertical = height >= width
    // 图片的宽高比
    val humanWHRatio = if (height <= 0) 0f else width.toFloat() / height.toFloat()
    // 视频的宽高比
    val videoWHRatio =
        if (projectVideoHeight <= 0) 0f else projectVideoWidth.toFloat() / projectVideoHeight.toFloat()
    val scaleX: Float
    var scaleY: Float = projectVideoHeight.toFloat()
    // A missing source size fills the frame.
    if (width <= 0 || height <= 0) {
        scaleX = projectVideoWidth.toFloat()
        scaleY = projectVideoHeight.toFloat()
    } else {
        // 判断宽高比是否接近
        scaleX = if (abs(humanWHRatio - videoWHRatio) <= abs(0.03f)) {
            scaleY = projectVideoHeight.toFloat()
            projectVideoWidth.toFloat()
        } else if ((videoIsVertical && !imageIsVertical) || (!videoIsVertical && imageIsVertical)) {
            // 方向不一致时按视频高度适配
            (humanWHRatio * projectVideoHeight)
        } else {
            // A human narrower than the frame takes the frame width and overflows vertically. E.g.
            // 900x1800 (0.5) in 1080x1920 (0.5625) gives 1080 by 2160.
            if (humanWHRatio < videoWHRatio) {
                scaleY = (projectVideoWidth.toFloat() / humanWHRatio)
                projectVideoWidth.toFloat()
            } else {
                (humanWHRatio * projectVideoHeight)
            }
        }
    }
    val layoutScale = LayerTransform.getNormalizationScale(
        scaleX,
        scaleY,
        projectVideoWidth,
        projectVideoHeight
    )
    layout = LayoutEntity(0.5f, 0.5f, 0f, layoutScale.x, layoutScale.y)
    media = MediaEntity(width.toFloat(), height.toFloat(), url)
}

/**
 * Swaps in the new media while keeping the on-screen mask center still, for rectangle and circle
 * masks. The old center is rotated with the layer. The new center comes from the avatar preset's
 * mask layout, and the layer moves by the difference between the two. The existing mask is then
 * repositioned and rescaled inside the new rectangle. Without a mask type, layout or media, only
 * the media fields change.
 */
private fun LayerEntity.calHumanPositionWithMask(
    id: Int,
    maskEntity: MaskEntity,
    url: String,
    width: Int,
    height: Int,
    projectVideoWidth: Int,
    projectVideoHeight: Int,
) {
    val sourceLayout = layout
    val previousMedia = media
    val maskType = MaskUntil.getMask(maskEntity.shape).type
    if (maskType != Type.NONE && sourceLayout != null && previousMedia != null) {
        val maskKey = when (maskType) {
            Type.RECTANGLE -> "mask_bust"
            Type.CIRCLE -> "mask_avatar"
            else -> null
        }
        // With no avatar config, or a null key for other mask types, a centered mask at 0.7 scale
        // is used.
        val config =
            OmpResource.getHumanAvatarConfig(id, maskKey) ?: LayerConfig(0.5f,0.5f,0f,0.7f,0.7f)

        val targetMedia = MediaEntity(width.toFloat(), height.toFloat(), url)
        val targetMask =
            MaskEntity(
                LayoutEntity(
                    config.position_x,
                    config.position_y,
                    config.rotation,
                    config.scale_x,
                    config.scale_y
                ), maskType.value
            )

        // This is the old mask center in frame pixels before the layer's rotation is applied.
        val beforeCenter =
            calMaskCenterPoint(
                sourceLayout,
                previousMedia,
                maskEntity,
                projectVideoWidth,
                projectVideoHeight
            )

        val matrix = Matrix()
        // The rotation is about the layer center, which is its position times the frame size.
        matrix.postRotate(
            sourceLayout.rotation,
            sourceLayout.position_x * projectVideoWidth,
            sourceLayout.position_y * projectVideoHeight
        )
        matrix.mapPoints(beforeCenter)

        // This is the new, unrotated mask center: old layout scale, new media size and preset mask
        // layout.
        val afterCenter =
            calMaskCenterPoint(
                sourceLayout,
                targetMedia,
                targetMask,
                projectVideoWidth,
                projectVideoHeight
            )

        // These are the old and new layer sizes in pixels; afterRectCenter holds a size, not a
        // center.
        val now = LayerTransform.getNormalizationSize(
            sourceLayout.scale_x,
            sourceLayout.scale_y,
            previousMedia.width.toInt(),
            previousMedia.height.toInt(),
            projectVideoWidth,
            projectVideoHeight
        )

        var afterRectCenter =
            LayerTransform.getNormalizationSize(
                sourceLayout.scale_x,
                sourceLayout.scale_y,
                targetMedia.width.toInt(),
                targetMedia.height.toInt(),
                projectVideoWidth,
                projectVideoHeight
            )

        // calMaskCenterPoint is linear in position, so adding this difference to the layer center
        // puts the new mask center on the rotated old one.
        val offsetX = beforeCenter[0] - afterCenter[0]
        val offsetY = beforeCenter[1] - afterCenter[1]

        val afterCenterX = offsetX + sourceLayout.position_x * projectVideoWidth
        val afterCenterY = offsetY + sourceLayout.position_y * projectVideoHeight

        // rectCenterX/Y are the new rectangle's top-left corner, not its center.
        val rectCenterX = afterCenterX - afterRectCenter.width / 2f
        val rectCenterY = afterCenterY - afterRectCenter.height / 2f

        // 遮罩的中心点在矩形宽高内的比例
        val maskLayoutX = (beforeCenter[0] - rectCenterX) / afterRectCenter.width
        val maskLayoutY = (beforeCenter[1] - rectCenterY) / afterRectCenter.height

        val finalPoint = floatArrayOf(afterCenterX, afterCenterY)

        // The layer center is rotated about the mask center, so the layer keeps its rotation while
        // the mask point stays fixed.
        matrix.reset()
        matrix.postRotate(
            sourceLayout.rotation,
            beforeCenter[0],
            beforeCenter[1]
        )
        matrix.mapPoints(finalPoint)
        // This writes into the layer's existing mask; targetMask only served to find the new
        // center.
        mask?.apply {
            layout?.apply {
                position_x = maskLayoutX
                position_y = maskLayoutY
                // The bounds of this mask type's shape path supply the mask's own proportions for
                // the size conversion.
                val path = android.graphics.Path()
                val dataRect = RectF()
                MathPathUtils.getPath(path, maskType)
                path.computeBounds(dataRect, true)

                val previewScale =
                    LayerTransform.getNormalizationSize(
                        scale_x,
                        scale_y,
                        dataRect.width().toInt(),
                        dataRect.height().toInt(),
                        now.width.toInt(),
                        now.height.toInt()
                    )

                val targetScale =
                    LayerTransform.getNormalizationSize(
                        scale_x,
                        scale_y,
                        dataRect.width().toInt(),
                        dataRect.height().toInt(),
                        afterRectCenter.width.toInt(),
                        afterRectCenter.height.toInt()
                    )

                // The mask scale is multiplied by the ratio of its size computed against the old
                // layer size to its size against the new one.
                val rateX = (scale_x * previewScale.width) / targetScale.width
                val rateY = (scale_y * previewScale.height) / targetScale.height
                scale_x = rateX
                scale_y = rateY
            }
        }

        layout?.apply {
            position_x = finalPoint[0] / projectVideoWidth
            position_y = finalPoint[1] / projectVideoHeight
        }

        media?.apply {
            imageUrl = url
            this.width = targetMedia.width
            this.height = targetMedia.height
        }

    } else {
        // Without a usable mask, only the media source and size change, and the layout is kept.
        media?.apply {
            imageUrl = url
            this.width = width.toFloat()
            this.height = height.toFloat()
        }
    }
}

/**
 * Returns the mask center in frame pixels, ignoring rotation: the layer's top-left corner plus the
 * mask position times the layer's pixel size. E.g. a 540x960 layer centered in 1080x1920 with the
 * mask at (0.5, 0.25) gives (540, 720).
 */
private fun calMaskCenterPoint(
    layout: LayoutEntity,
    media: MediaEntity,
    mask: MaskEntity,
    projectVideoWidth: Int,
    projectVideoHeight: Int,
): FloatArray {
    val size = LayerTransform.getNormalizationSize(
        layout.scale_x,
        layout.scale_y,
        media.width.toInt(),
        media.height.toInt(),
        projectVideoWidth,
        projectVideoHeight
    )

    val topLeft =
        layout.position_x * projectVideoWidth - size.width / 2f to layout.position_y * projectVideoHeight - size.height / 2f

    val maskLayout = mask.layout
    return floatArrayOf(
        topLeft.first + maskLayout.position_x * size.width,
        topLeft.second + maskLayout.position_y * size.height
    )
}

/**
 * Does nothing without a human layer. A mask takes priority. Otherwise a transparent-background
 * human keeps its layout and only swaps media, and any other human is refitted.
 */
fun SceneEntity.replaceHumanLayer(
    humanId: Int,
    url: String,
    width: Int,
    height: Int,
    projectVideoWidth: Int,
    projectVideoHeight: Int,
) {
    val entity = this.getHumanLayer() ?: return
    val isTransparentBackground = OmpResource.isHumanTransparentBackground(humanId)
    entity.mask?.let {
        entity.calHumanPositionWithMask(
            humanId,
            it,
            url,
            width,
            height,
            projectVideoWidth,
            projectVideoHeight
        )
    } ?: run {
        if (isTransparentBackground) {
            entity.updateHumanLayer(url, width, height)
        } else {
            entity.calHumanPosition(url, width, height, projectVideoWidth, projectVideoHeight)
        }
    }
}

/**
 * A portrait size has its width raised to 1080, and a landscape or square size has its width
 * raised to 1920. The height scales by the same factor and is truncated. Sizes already at or above
 * the base are returned unchanged; e.g. 1280x720 becomes about 1920x1080.
 */
fun Int.toFHDVideoSize(height: Int): Size {
    return if (this < height) {
        if (this < 1080) {
            val scale = this / 1080f
            Size(1080, (height / scale).toInt())
        } else {
            Size(this, height)
        }
    } else {
        if (this < 1920) {
            val scale = this / 1920f
            Size(1920, (height / scale).toInt())
        } else {
            Size(this, height)
        }
    }
}

/**
 * Changes only the media source and size; the layout and mask stay as they were.
 */
private fun LayerEntity.updateHumanLayer(
    fileUrl: String,
    width: Int,
    height: Int
) {
    media?.apply {
        imageUrl = fileUrl
        this.width = width.toFloat()
        this.height = height.toFloat()
    }
}

/**
 * Builds the layout from the preset with rotation 0. Unlike addMediaLayer, it clamps the index
 * from above too.
 */
private fun addHumanLayer(
    entity: SceneEntity,
    config: LayerConfig,
    fileUrl: String,
    width: Int,
    height: Int,
    index: Int
): LayerEntity {
    val layout =
        LayoutEntity(config.position_x, config.position_y, 0f, config.scale_x, config.scale_y)

    val mediaEntity = MediaEntity(
        width.toFloat(),
        height.toFloat(),
        fileUrl
    )

    val layerEntity = LayerEntity(
        LayerTypeEnum.HUMAN.value,
        layout = layout,
        media = mediaEntity
    )
    // With the default index, the layer lands at `layers.size - offset`. The index is kept at 0
    // or above.
    val offset = entity.getSubTittleLayer()?.let { 1 } ?: 0
    if (entity.layers.isEmpty()) {
        entity.layers = arrayListOf(layerEntity)
    } else {
        entity.layers.add(
            (index - offset).coerceAtMost(entity.layers.size - offset).coerceAtLeast(0),
            layerEntity
        )
    }
    return layerEntity
}
