/*
 * Edits the shape mask of the layer selected on a PreviewBoardView through an overlay MaskView. It
 * translates between two coordinate systems. The stored MaskEntity layout uses a center expressed
 * as fractions of the layer view, normalized scale and rotation relative to the layer. The overlay
 * uses fractions of its own size and on-screen rotation. showMark captures the selected view and
 * layer and waits for a layout pass if the view is scaled. showMaskImpl snapshots the mask, and
 * setMask creates or moves a mask and binds the overlay. hideMark either commits through
 * setMaskData and saves the project, or restores the snapshot. One Matrix, RectF and Path are
 * reused as scratch by every conversion, so these calls must not interleave.
 */
package com.belrofen.video.module.edit.ui.edit.mask

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.omp.LayerConfig
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.LayerEntity.LayerTypeEnum
import com.belrofen.video.module.common.project.LayoutEntity
import com.belrofen.video.module.common.project.MaskEntity
import com.belrofen.video.module.common.project.MaskEntity.Type
import com.belrofen.video.module.common.project.TextEntity
import com.belrofen.video.module.common.project.isHuman
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.ItemMaskFirstBinding
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel
import com.belrofen.video.module.edit.ui.edit.data.LayerTransform
import com.belrofen.video.module.edit.weight.MaskView
import com.belrofen.video.module.edit.weight.MirrorImageView
import com.belrofen.video.module.edit.weight.preview.PreviewBoardView
import com.ws.libs.utils.dp
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.delay
import kotlin.math.pow
import kotlin.math.sqrt
import com.belrofen.video.module.common.R as CommonR
import com.belrofen.video.module.res.R as UIRes

/**
 * Registers itself as the overlay's moving listener at construction, so drags on the MaskView are
 * clamped by handleMove and redraw the layer view.
 */
class MaskViewHelper(
    private val maskView: MaskView,
    private val boardView: PreviewBoardView
) : MaskView.OnMovingListener {

    /**
     * Both view models are obtained from the activity's scope, so they are the same instances
     * other code on that activity sees; the lazy delegates require maskView.context to be an
     * AppCompatActivity.
     */
    private val model by activity.viewModels<ProjectViewModel>()
    /**
     * Scratch matrix; each user calls reset() first, so no transform carries over between methods.
     */
    private val matrix = Matrix()
    private val maskViewModel by activity.viewModels<MaskViewModel>()
    /**
     * Deep copy of the layer's mask taken in showMaskImpl; hideMark(false) puts it back to cancel
     * the edit.
     */
    private var originMask: MaskEntity? = null
    private var selectView: MirrorImageView? = null
    private var selectLayer: LayerEntity? = null
    private var toastView: View? = null
    private val tempRect = RectF()
    /**
     * getPathForLayerView returns this same instance every time, so a caller must use the result
     * before asking again.
     */
    private val srcPath = Path()
    /**
     * Shape currently bound to the overlay; setMaskData writes it into MaskEntity.shape and
     * hideMark resets it to NONE.
     */
    private var maskType = Type.NONE

    //运动的上一次位置缓存
    private var lastX = 0F
    /**
     * (0, 0) acts as the "not yet recorded" marker checked in handleMove and restored in
     * onMoveDone.
     */
    private var lastY = 0F

    init {
        maskView.movingListener = this
        maskView.lineColor = maskView.context.getColor(CommonR.color.colorAccent)
        maskView.lineWidth = 1.dp
        // With rotation disabled, setMaskData stores a mask rotation of 0.
        maskView.isRotateEnable = false
    }

    /**
     * Pushes the layer's stored mask onto the overlay. The shape's path bounds give its intrinsic
     * size, and getNormalizationSize turns the stored scale into a pixel size. The stored center
     * is made absolute with position × view size + view offset, then rotated about the layer
     * view's center by the layer rotation. Finally it is divided by the overlay size. Example:
     * left 100, width 400, position_x 0.5 gives 300 px; on a 600 px wide overlay with no rotation
     * that is 0.5.
     */
    private fun bindMaskView(info: MaskUntil.MaskInfo) {
        maskType = info.type
        val layerEntity = selectLayer ?: return
        val maskEntity = layerEntity.mask
        updateIcon()
        // A NONE shape or a missing mask removes the mask from the entity and the views instead of
        // binding.
        if (maskType == Type.NONE || maskEntity == null) {
            cleanMask(layerEntity)
            return
        }

        val layoutEntity = maskEntity.layout
        val mirrorImageView = selectView ?: return
        val path = Path()
        MathPathUtils.getPath(path, maskType)
        path.computeBounds(tempRect, true)
        val viewWidth = mirrorImageView.width
        val viewHeight = mirrorImageView.height
        val result = LayerTransform.getNormalizationSize(
            layoutEntity.scale_x,
            layoutEntity.scale_y,
            tempRect.width().toInt(),
            tempRect.height().toInt(), viewWidth, viewHeight
        )
        val center = floatArrayOf(
            layoutEntity.position_x * viewWidth + mirrorImageView.left,
            layoutEntity.position_y * viewHeight + mirrorImageView.top
        )
        matrix.reset()
        matrix.postRotate(
            layerEntity.layout?.rotation ?: 0F,
            (mirrorImageView.left + mirrorImageView.right) / 2F,
            (mirrorImageView.top + mirrorImageView.bottom) / 2F
        )
        matrix.mapPoints(center)
        val maskCenterX = center[0] / maskView.width
        val maskCenterY = center[1] / maskView.height
        // Rotation snapping is turned off only for circles.
        maskView.isRotateAttract = maskType != Type.CIRCLE
        maskView.pathBuilder = SVGPathBuilder(maskType)
        maskView.maskScaleX = result.width / tempRect.width()
        maskView.maskScaleY = result.height / tempRect.height()
        maskView.maskWidth = tempRect.width().toInt()
        maskView.maskHeight = tempRect.height().toInt()
        // The overlay shows the absolute angle: the mask's own rotation plus the layer's rotation.
        maskView.maskRotation = layoutEntity.rotation + (layerEntity.layout?.rotation ?: 0F)
        maskView.maskPositionX = maskCenterX
        maskView.maskPositionY = maskCenterY
        layerEntity.mask = maskEntity
        // Installs the clip-path builder so the layer view follows the overlay's shape.
        setLayerPath()
    }

    /**
     * Detaches the mask from the entity, removes the layer view's clip and fill, and clears the
     * overlay.
     */
    private fun cleanMask(layerEntity: LayerEntity) {
        layerEntity.mask = null
        selectView?.pathBuilder = null
        selectView?.pathBackGroundColor = 0
        maskView.clear()
    }

    //获取蒙版的默认布局
    private fun getLayerConfig(
        layerEntity: LayerEntity,
        info: MaskUntil.MaskInfo,
        defaultMask: Boolean
    ): LayerConfig {
        // This local originMask is the layer's current mask, not the snapshot field. The default
        // result centers the mask on the overlay's current center mapped into layer coordinates
        // with scale 0.7, or on (0.5, 0.5) with no selected view. For a default mask other than
        // HEART, a human-avatar preset keyed by the resource id (0 if not numeric) replaces it
        // when one exists. Otherwise an existing mask keeps its own layout.
        val originMask = layerEntity.mask
        val view = selectView
        var result = view?.let {
            // Example: view left 100, width 400, no scale or rotation; overlay center x 300 maps
            // to local 200 and then to x = 0.5.
            val point: PointF = getMaskCenterPoint(maskView.maskCenterX, maskView.maskCenterY, view)
            val x = point.x / view.width
            val y = point.y / view.height
            LayerConfig(x, y, 0F, 0.7F, 0.7F)
        } ?: LayerConfig(0.5F, 0.5F, 0F, 0.7F, 0.7F)
        if (defaultMask) {
            if (info.type == Type.HEART) return result
            val resource = layerEntity.resource
            val groupId = resource?.resourceId?.toIntOrNull() ?: 0
            // Only RECTANGLE and CIRCLE have preset layout ids; other shapes pass null.
            val layoutId = when (info.type) {
                Type.RECTANGLE -> "mask_bust"
                Type.CIRCLE -> "mask_avatar"
                else -> null
            }
            result = OmpResource.getHumanAvatarConfig(groupId, layoutId) ?: return result
        } else if (originMask != null) {
            result = LayerConfig(
                originMask.layout.position_x,
                originMask.layout.position_y,
                originMask.layout.rotation,
                originMask.layout.scale_x,
                originMask.layout.scale_y,
            )
        }
        return result
    }

    /**
     * 根据图层获取蒙版中心点位置
     * @param x 蒙版中心点X（maskView）坐标
     * @param y 蒙版中心点Y（maskView）坐标
     * @param targetView 图层 View
     * @return 蒙版中心点PoinfF（targetView）坐标
     */
    private fun getMaskCenterPoint(x: Float, y: Float, targetView: View): PointF {
        // Undoes the view's transform around its center, scale first and then rotation, and then
        // subtracts left/top. Example: view at (0,0) sized 200×100 with scaleX 2, point (150,50):
        // inverse scale about (100,50) gives (125,50), returned as is.
        val point = floatArrayOf(x, y)
        val layerRect = RectF(
            targetView.left.toFloat(),
            targetView.top.toFloat(),
            targetView.right.toFloat(),
            targetView.bottom.toFloat()
        )

        //顺序：缩放 -> 旋转
        point[0] = x
        point[1] = y
        //图层蒙版中心做了缩放和旋转，如果是显示用的蒙版，要反向缩放和旋转,原顺序：旋转 ->缩放
        matrix.reset()
        matrix.postScale(
            1F / targetView.scaleX,
            1F / targetView.scaleY,
            layerRect.centerX(),
            layerRect.centerY()
        )
        matrix.postRotate(-targetView.rotation, layerRect.centerX(), layerRect.centerY())
        matrix.mapPoints(point)
        return PointF(point[0] - targetView.left, point[1] - targetView.top)
    }

    /**
     * Builds the layer view's clip from the overlay's drawn path. Only the path's center is
     * rotated backwards by the layer rotation around the view's center. The path is shifted so its
     * center lands there and is then moved into the selected view's local coordinates. The shape's
     * own rotation is handled in setLayerPath. Returns null when nothing is selected or the
     * overlay has no path.
     */
    private fun getPathForLayerView(view: MirrorImageView): Path? {
        val layerView = selectView ?: return null
        val layer = selectLayer ?: return null
        val path = maskView.toDrawPath ?: return null

        srcPath.set(path)
        srcPath.computeBounds(tempRect, true)
        val pathCenter = floatArrayOf(tempRect.centerX(), tempRect.centerY())
        matrix.reset()
        matrix.postRotate(
            -(layer.layout?.rotation ?: 0F),
            (view.left + view.right) / 2F, (view.top + view.bottom) / 2F
        )
        matrix.mapPoints(pathCenter)
        srcPath.offset(
            pathCenter[0] - tempRect.centerX(), pathCenter[1] - tempRect.centerY()
        )
        // 获取到path需要展示时候减去左上角坐标
        srcPath.offset(-layerView.left.toFloat(), -layerView.top.toFloat())
        return srcPath
    }

    /**
     * 计算 view 中点在范围 [0, 0, view.width, view.height] 内的点 point（值为坐标）转换后在父视图中的坐标
     * @param x 坐标
     * @param y 坐标
     * @param view 传递形变（平移、offset、旋转等等）的 view
     * @return 点在父视图中的位置
     */
    private fun getPointForParent(x: Float, y: Float, view: View): PointF {
        // Inverse direction of getMaskCenterPoint: scales and rotates about the local center
        // (width/2, height/2), then adds left/top to reach parent coordinates.
        val point = floatArrayOf(x, y)
        val layerRect = RectF(0F, 0F, view.width.toFloat(), view.height.toFloat())
        //顺序：缩放 -> 旋转 -> 平移
        point[0] = x
        point[1] = y
        matrix.reset()
        matrix.postScale(view.scaleX, view.scaleY, layerRect.centerX(), layerRect.centerY())
        matrix.postRotate(view.rotation, layerRect.centerX(), layerRect.centerY())
        matrix.mapPoints(point)
        return PointF(point[0] + view.left, point[1] + view.top)
    }

    /**
     * 设置上一次位置坐标缓存，用于求移动的偏移量
     */
    private fun setLastMotion() {
        val view = selectView ?: return
        // The stored values are in layer-view local pixels, not overlay fractions.
        val point = getMaskCenterPoint(maskView.maskCenterX, maskView.maskCenterY, view)
        this.lastX = point.x
        this.lastY = point.y
    }

    //设置view的path，根据选中的图层进行旋转
    private fun setLayerPath() {
        // The builder runs on every draw of the layer view. It captures the layer selected now,
        // and reuses matrix and tempRect.
        val view = selectView ?: return
        val selectLayout = selectLayer ?: return
        view.pathBuilder = object : MirrorImageView.PathBuilder {
            override fun getPath(maskImageView: MirrorImageView): Path? {
                val p = getPathForLayerView(maskImageView) ?: return null
                p.computeBounds(tempRect, true)
                // After getPathForLayerView places the center, the shape itself is turned by minus
                // the layer rotation about its own bounds. This is needed because the layer view
                // draws it rotated again.
                matrix.reset()
                matrix.postRotate(
                    -(selectLayout.layout?.rotation ?: 0F),
                    tempRect.centerX(),
                    tempRect.centerY()
                )
                p.transform(matrix)
                return p
            }
        }
    }

    /**
     * Reverse of bindMaskView: reads the overlay back into the entity's layout, saves the project,
     * and then reports the asset usage. Reporting is skipped when the layer type matches no
     * LayerTypeEnum.
     */
    private fun setMaskData(layerEntity: LayerEntity? = selectLayer) {
        if (layerEntity == null) return
        val maskEntity = layerEntity.mask ?: return
        val maskLayout = maskEntity.layout
        val mirrorImageView = selectView ?: return
        maskEntity.shape = maskType.value

        // A background color is stored only for human layers with a non-empty shape; a null or 0
        // color clears it.
        val bgColor = if (maskEntity.shape.isEmpty()) null else {
            if (layerEntity.isHuman()) maskViewModel.backgroundLiveData.value else null
        }

        maskEntity.bgColor =
            if (bgColor == null || bgColor == 0) null else TextEntity.toColor(bgColor)

        // Example: overlay at 30° on a layer at 10° stores 20°; with rotation disabled, 0 is
        // stored.
        maskLayout.rotation = if (maskView.isRotateEnable) {
            maskView.maskRotation - (layerEntity.layout?.rotation ?: 0F)
        } else 0F
        val maskCenterPoint =
            getMaskCenterPoint(maskView.maskCenterX, maskView.maskCenterY, mirrorImageView)
        maskLayout.position_x = maskCenterPoint.x / mirrorImageView.width
        maskLayout.position_y = maskCenterPoint.y / mirrorImageView.height

        // The overlay's on-screen size (intrinsic size × scale) is normalized against the layer
        // view's size to get the stored scale.
        val result = LayerTransform.getNormalizationScale(
            maskView.maskWidth * maskView.maskScaleX,
            maskView.maskHeight * maskView.maskScaleY,
            maskView.maskWidth,
            maskView.maskHeight,
            mirrorImageView.width,
            mirrorImageView.height
        )
        maskLayout.scale_x = result.x
        maskLayout.scale_y = result.y
        layerEntity.mask = maskEntity
        model.saveProjectSafe()

        val layerType =
            LayerTypeEnum.values().find { it.value == layerEntity.type } ?: return
        TrackCommon.assetsMask(layerType, maskType)
    }

    /**
     * Shows a one-time hint above the bottom panel, only while MaskUntil.isFirst() holds. It is
     * hidden after 4 s, or earlier by its confirm button. The delay runs in the activity's
     * lifecycleScope.
     */
    private fun showFirstToast() {
        if (!MaskUntil.isFirst()) return
        val firstBinding = ItemMaskFirstBinding.inflate(LayoutInflater.from(maskView.context))
        toastView = firstBinding.root
        val editActivity = maskView.context as? EditActivity
        val bottomLayout =
            editActivity?.findViewById<ViewGroup>(R.id.bottomLayout) ?: return
        val parentLayout = (bottomLayout.parent as? ConstraintLayout) ?: return
        parentLayout.addView(toastView)
        toastView?.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToTop = R.id.bottomLayout
            bottomMargin = 16.dp
        }
        (maskView.context as? BaseActivity)?.lifecycleScope?.launchSafely {
            delay(4 * 1000L)
            toastView?.isVisible = false
        }
        firstBinding.tvConfirm.setOnClickListener {
            toastView?.isVisible = false
        }
    }

    /**
     * A hint is shown only for a layer that already has a real shape. An unparseable or missing
     * bgColor is caught by runCatching and falls back to white. The background picker is made
     * visible only for human layers.
     */
    private fun showMaskImpl() {
        val layerEntity = selectLayer ?: return
        val mask = layerEntity.mask
        val shape = mask?.shape
        if (!shape.isNullOrEmpty() && shape != Type.NONE.value) {
            showFirstToast()
        }
        boardView.unSelect()
        boardView.update(layerEntity)
        maskView.isVisible = true
        val maskInfo = MaskUntil.getMask(shape)
        maskViewModel.setMaskShape(maskInfo, false)
        val maskBackground = kotlin.runCatching {
            mask?.bgColor?.toColorInt()
        }.getOrNull() ?: Color.WHITE
        maskViewModel.maskBackGround = maskBackground
        maskViewModel.maskBackGroundVisible = layerEntity.isHuman()
        // Snapshot taken before any edit so hideMark(false) can restore it.
        originMask = mask?.deepCopy()
    }

    /**
     * Only RECTANGLE gets handle icons; every other shape clears them.
     */
    private fun updateIcon() {
        when (maskType) {
            Type.RECTANGLE -> {
                maskView.rightDrawable = ContextCompat.getDrawable(
                    maskView.context,
                    UIRes.drawable.ic24_edit_sticker_around
                )
                maskView.topDrawable = ContextCompat.getDrawable(
                    maskView.context,
                    UIRes.drawable.ic24_edit_sticker_seesaw
                )
            }

            else -> {
                maskView.rightDrawable = null
                maskView.topDrawable = null
            }
        }
    }

    /**
     * The overlay reports its new center as fractions. This converts it into layer-local pixels
     * and clamps it to the layer's bounds. The point is then mapped back to the parent and into
     * fractions. Example: untransformed layer 0..200 wide on a 400 px overlay; endX 0.75 → 300 →
     * clamped to 200 → 0.5. With no selection the position is accepted unchanged.
     */
    override fun handleMove(view: MaskView, endX: Float, endY: Float): PointF {
        val mirrorImageView = selectView ?: return PointF(endX, endY)
        if (lastX == 0F && lastY == 0F) {
            setLastMotion()
        }
        //点转换
        val point: PointF = getMaskCenterPoint(endX * view.width, endY * view.height, mirrorImageView)
        // 限制在图层范围内后转换回父视图坐标
        val p = getPointForParent(
            point.x.coerceAtLeast(0F).coerceAtMost(mirrorImageView.width.toFloat()),
            point.y.coerceAtLeast(0F).coerceAtMost(mirrorImageView.height.toFloat()),
            mirrorImageView
        )
        return PointF(p.x / view.width, p.y / view.height)
    }

    /**
     * Euclidean distance between (x, y) and (x1, y1); e.g. (0,0) to (3,4) gives 5.
     */
    private fun getPoint(x: Float, y: Float, x1: Float, y1: Float): Float {
        return sqrt((x - x1).toDouble().pow(2F.toDouble()).toFloat() +
                (y - y1).toDouble().pow(2F.toDouble()).toFloat())
    }

    /**
     * Returns at once if the overlay is already hidden, so a second call does nothing. With
     * msgChange true, the edit is committed: a removed mask just saves, otherwise setMaskData
     * writes and saves. With false, the snapshot is restored and the clip removed. Either way the
     * scene cover is refreshed and the layer is reselected on the board.
     */
    fun hideMark(msgChange: Boolean) {
        if (!maskView.isVisible) return
        toastView?.isGone = true
        val mirrorImageView = selectView ?: return
        val layerEntity = selectLayer ?: return
        maskView.isInvisible = true
        if (msgChange) {
            if (layerEntity.mask == null) model.saveProjectSafe() else setMaskData()
        } else {
            layerEntity.mask = originMask
            mirrorImageView.pathBuilder = null
        }
        model.updateSceneCover()
        boardView.select(layerEntity)
        boardView.update(layerEntity)
        maskType = Type.NONE
    }

    /**
     * Resetting the marker lets the next drag record a fresh start point.
     */
    override fun onMoveDone(view: MaskView) {
        selectView?.invalidate()
        lastX = 0F
        lastY = 0F
    }

    /**
     * Redraws the layer so its clip path tracks the overlay while dragging.
     */
    override fun onMoving(view: MaskView) {
        selectView?.invalidate()
        setLastMotion()
    }

    /**
     * Without a mask, or when NONE is chosen, a new mask is built: CIRCLE, white background,
     * rotation 0, at the computed layout. bindMaskView then binds it, and for NONE clears it
     * again; setMaskData later overwrites the shape from maskType. An existing mask keeps its
     * rotation and takes only the new position and scale.
     */
    fun setMask(maskInfo: MaskUntil.MaskInfo, defaultList: Boolean) {
        val layerEntity = selectLayer ?: return
        val result: LayerConfig = getLayerConfig(layerEntity, maskInfo, defaultList)
        if (layerEntity.mask == null || maskInfo.type == Type.NONE) {
            layerEntity.mask = MaskEntity(
                layout = LayoutEntity(
                    result.position_x, result.position_y, 0F, result.scale_x, result.scale_y
                ),
                shape = Type.CIRCLE.value,
                // 添加默认背景
                bgColor = "#FFFFFFFF", // Default white
            )
            bindMaskView(maskInfo)
            if (layerEntity.isHuman()) {
                // Keeps the picker in step with the default white bgColor given to the new mask.
                maskViewModel.maskBackGround = android.graphics.Color.WHITE
            }
        } else {
            showFirstToast()
            layerEntity.mask?.layout?.apply {
                position_x = result.position_x
                position_y = result.position_y
                scale_x = result.scale_x
                scale_y = result.scale_y
            }
            bindMaskView(maskInfo)
            maskView.pathBuilder = SVGPathBuilder(maskType)
            maskView.invalidate()
            maskView.isVisible = maskType != Type.NONE
            maskView.isRotateAttract = maskType != Type.CIRCLE
            setLayerPath()
        }
    }

    /**
     * Changes only the layer view's fill and the cover; the entity's bgColor is written later by
     * setMaskData from the view model.
     */
    fun setMaskBackground(colorInt: Int) {
        val view = selectView ?: return
        view.pathBackGroundColor = colorInt
        model.updateSceneCover()
    }

    /**
     * Requires the board's selected view to be a MirrorImageView and a selected layer; otherwise
     * it returns. When the view is scaled, the board is updated first. showMaskImpl then runs
     * after the board's next layout change, through a listener that removes itself and skips a
     * destroyed activity.
     */
    fun showMark() {
        (boardView.selectApplyView as? MirrorImageView ?: return).also { selectView = it }
        boardView.selectLayer?.also { selectLayer = it } ?: return
        val view = selectView!!
        if (view.scaleX == 1f && view.scaleY == 1f) {
            showMaskImpl()
        } else {
            boardView.update(selectLayer!!)
            boardView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    if (!activity.isDestroyed) {
                        showMaskImpl()
                    }
                }
            })
        }
    }

    /**
     * Casts the context on each access; a context that is not an AppCompatActivity throws
     * ClassCastException here and in the view model delegates.
     */
    private val activity get() = maskView.context as AppCompatActivity

    companion object {
        const val TAG = "MaskViewHelper"
    }
}
