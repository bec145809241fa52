/*
 * Binds a layer entity to a view on a preview board. It sets visibility, rotation and position,
 * then sizes the view: it either wraps the content or sets width and height ratios against the
 * project canvas, depending on whether the layer is text, shape, media-backed or subtitle. It then
 * sets the edit flags the board reads. Project dimensions come from the parent PreviewBoardView,
 * so until the view has that parent, projectWidth and projectHeight are 0 and the wrap-content
 * branch is used. The cover methods resolve a displayable path for a layer, trying local resource
 * paths before a downloaded cloud file.
 */
package com.belrofen.video.module.edit.weight.preview

import android.graphics.PointF
import android.net.Uri
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.MediaEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.Shape
import com.belrofen.video.module.common.project.isBackground
import com.belrofen.video.module.common.project.isCircleShape
import com.belrofen.video.module.common.project.isFakeHuman
import com.belrofen.video.module.common.project.isHuman
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.common.project.isRectShape
import com.belrofen.video.module.common.project.isShape
import com.belrofen.video.module.common.project.isSticker
import com.belrofen.video.module.common.project.isSubTitle
import com.belrofen.video.module.common.project.isText
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.edit.ex.getCoverPath
import com.belrofen.video.module.edit.ex.getOmpResourcePath
import com.belrofen.video.module.edit.ui.edit.data.LayerTransform
import com.belrofen.video.module.edit.weight.board.BoardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlin.math.sqrt

open class LayerViewHolder(val view: View): ViewHolder<LayerEntity>(view) {
    companion object {
        private const val TAG = "LayerViewHolder"
        const val MIN_WIDTH = 300
        const val MIN_HEIGHT = 300
    }

    /**
     * Project width capped at 1080, or 1080 when there is no project; it serves only as the upper
     * clamp in getOverWidth, as maxHeight does with 1920 in getOverHeight.
     */
    private val maxWidth: Int get() {
        return project?.width?.coerceAtMost(1080) ?: 1080
    }
    private val maxHeight: Int get() {
        return project?.height?.coerceAtMost(1920) ?: 1920
    }

    /**
     * Returns the length between exactly two control points after scaling each axis separately,
     * divided back by scaleX; any other point count gives 0. Example: points (0,0) and (3,2) with
     * scaleX 2 and scaleY 1 become (0,0) and (6,2), so sqrt(36+4)/2 is about 3.16.
     */
    private fun getLinePoint(scaleX: Float, scaleY: Float, point: List<Shape.ControlPoint>): Float {
        if (point.size != 2) return 0F
        val p1 = PointF(point[0].x * scaleX, point[0].y * scaleY)
        val p2 = PointF(point[1].x * scaleX, point[1].y * scaleY)
        return sqrt((p2.x - p1.x) * (p2.x - p1.x) + (p2.y - p1.y) * (p2.y - p1.y)) / scaleX
    }

    /**
     * True only for a non-empty string whose parsed Uri has no host part; a string with a host
     * counts as not cloud.
     */
    private fun isCloud(url: String?): Boolean = !url.isNullOrEmpty() && Uri.parse(url).host.isNullOrEmpty()

    /*封面相关*/
    fun getCloudCoverId(layerEntity: LayerEntity): String? {
        // A missing or empty file id returns null before anything else is checked. Video and
        // sticker layers whose media imageUrl has no host return that imageUrl in place of the
        // file id.
        val coverId = layerEntity.resource?.fileId?.ifEmpty { null } ?: return null
        val image = layerEntity.media?.imageUrl
        return if ((layerEntity.isVideo() || layerEntity.isSticker()) && isCloud(image)) image else coverId
    }

    suspend fun getCloudCoverPath(entity: LayerEntity): String? {
        // Null when there is no cover id or the download yields no result.
        return getCloudCoverId(entity)?.let { cloudId -> CloudHelper.download(cloudId)?.filePath }
    }

    suspend fun getUrl(entity: LayerEntity): String? {
        // Background is tested first, so a layer matching several predicates takes the first
        // matching type; anything else uses ALL.
        val type = if (entity.isBackground()) {
            ResourceType.BACKGROUND
        } else if (entity.isHuman()) {
            ResourceType.AVATAR
        } else if (entity.isSticker()) {
            ResourceType.STICKER
        } else ResourceType.ALL
        // Image and video layers, or a missing, empty or non-numeric resource id, skip the numeric
        // lookup and return the cloud cover path, with an empty path turned into null.
        val id = entity.resource?.resourceId
            ?.ifEmpty { null }
            ?.takeIf { !entity.isImage() && !entity.isVideo() }
            ?.toIntOrNull() ?: return getCloudCoverPath(entity)?.ifEmpty { null }
        // For stickers, backgrounds and fake humans, a non-empty cover path for the id wins.
        // Otherwise the first resource path is fetched, the cover path is checked again, and the
        // cloud cover is the last fallback. Other layers try the first resource path, then the
        // cloud cover.
        return if (entity.isSticker() || entity.isBackground() || entity.isFakeHuman()) {
            id.getCoverPath().ifEmpty {
                getOmpResourcePath(id, type.value).firstOrNull()?.let { source ->
                    id.getCoverPath().ifEmpty { source }
                } ?: getCloudCoverPath(entity)?.ifEmpty { null }
            }
        } else getOmpResourcePath(id, type.value).firstOrNull() ?: getCloudCoverPath(entity)?.ifEmpty { null }
    }

    override fun onBindViewHolder(item: LayerEntity) {
        view.visibility = if (item.visible) View.VISIBLE else View.GONE
        val layout = item.layout
        val media = item.media
        with(view) {
            // Scale is reset so values from a previous bind of this view do not carry over.
            scaleX = 1F; scaleY = 1F
            rotation = layout?.rotation ?: 0F
        }
        val params = (view.layoutParams as BoardView.LayoutParams).apply {
            // Position defaults to 0.5 on each axis when the layout is missing.
            positionX = layout?.position_x ?: 0.5F
            positionY = layout?.position_y ?: 0.5F
        }
        val projectWidth = projectWidth
        val projectHeight = projectHeight
        // With no layout or no project size, the view wraps its content and both ratios are
        // cleared to 0.
        if (layout == null || projectWidth == 0 || projectHeight == 0) {
            params.width = WRAP_CONTENT
            params.height = WRAP_CONTENT
            params.dimenVerticalRatio = 0F
            params.dimenHorizontalRatio = 0F
        } else if (item.isText()) {
            if (item.text?.isWrapped == true) {
                LayerTransform.getFixedTextBoundsViewParams(item, params, projectWidth, projectHeight)
            } else {
                params.width = WRAP_CONTENT
                params.height = WRAP_CONTENT
                params.dimenVerticalRatio = 0F
                params.dimenHorizontalRatio = 0F
            }
        } else if (item.isShape()) {
            // project is non-null here, because projectWidth is nonzero only when a project
            // exists.
            val dimenRatio = LayerTransform.getDimenRatio(
                layout.scale_x, layout.scale_y,
                project!!.width, project!!.height,
                projectWidth, projectHeight
            )
            val borderWidth = item.shape?.borderWidth ?: 0F
            val boderScaleX = LayerTransform.getShapeBorderScaleX(borderWidth)
            // The border scale is converted to the vertical axis by the canvas aspect ratio and
            // added on both sides. Example: a 1080x1920 canvas with boderScaleX 0.01 gives
            // boderScaleY 0.005625 and adds 0.02 horizontally and 0.01125 vertically.
            val boderScaleY = boderScaleX * projectWidth / projectHeight
            params.dimenHorizontalRatio = dimenRatio.x + boderScaleX * 2F
            params.dimenVerticalRatio = dimenRatio.y + boderScaleY * 2F
        } else if (media != null) {
            // Media size is raised to at least 1 so a zero width or height never reaches the ratio
            // calculation.
            val dimenRatio = LayerTransform.getDimenRatio(
                layout.scale_x, layout.scale_y,
                media.width.toInt().coerceAtLeast(1),
                media.height.toInt().coerceAtLeast(1),
                projectWidth, projectHeight
            )
            params.dimenHorizontalRatio = dimenRatio.x
            params.dimenVerticalRatio = dimenRatio.y
        } else {
            // Only subtitles get sizing here; any other layer without media keeps its previous
            // width, height and ratios.
            if (item.isSubTitle()) LayerTransform.getSubTitleViewParams(item, params, projectWidth, projectHeight)
        }
        params.removeAble = !item.isBackground() && !item.isSubTitle()
        params.selectAble = if (item.isBackground()) false else item.selectAble
        params.scaleAble = !item.isBackground() && !item.isSubTitle()
        params.mirrorAble = item.isImage() || item.isSticker() || item.isHuman() || item.isVideo()
        params.expandLeft = item.isShape()
        params.expandRight = item.isShape()
        // Every shape may expand sideways, but only rectangle and circle shapes may also expand
        // vertically.
        params.expandTop = item.isRectShape() || item.isCircleShape()
        params.expandBottom = item.isRectShape() || item.isCircleShape()
        view.layoutParams = params
    }

    /**
     * Uses the activity's lifecycle scope when the context is an AppCompatActivity; otherwise each
     * access creates a new MainScope.
     */
    val scope: CoroutineScope get() = (view.context as? AppCompatActivity)?.lifecycleScope ?: MainScope()

    val borderView: PreviewBoardView? get() = itemView.parent as? PreviewBoardView

    val project: ProjectConfigEntity? get() = borderView?.project

    val projectWidth: Int get() = project?.width ?: 0

    val projectHeight: Int get() = project?.height ?: 0

    /**
     * 0 when the board width is 0; otherwise project width over the board's offsetWidth. Example:
     * 1080 over 360 gives 3. Without a board the result is 0, since projectWidth is then 0.
     */
    val viewRatio: Float
        get() = if (borderView?.width == 0) 0F else projectWidth / (borderView?.offsetWidth?.toFloat() ?: 1F)

    /**
     * Media height is clamped to between 300 and maxHeight, and is 400 when there is no media.
     * Example: 200 becomes 300, and 2500 on a 1920-high project becomes 1920.
     */
    fun getOverHeight(mediaEntity: MediaEntity?): Int = mediaEntity?.height?.toInt()?.coerceAtLeast(
        MIN_HEIGHT
    )?.coerceAtMost(maxHeight) ?: 400

    fun getOverWidth(mediaEntity: MediaEntity?): Int = mediaEntity?.width?.toInt()?.coerceAtLeast(
        MIN_WIDTH
    )?.coerceAtMost(maxWidth) ?: 400
}
