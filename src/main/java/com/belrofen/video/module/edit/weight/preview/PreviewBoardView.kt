/*
 * Shows one scene of a project as child views supplied by a PreviewBoardAdapter, and maps each
 * child back to its LayerEntity through the adapter's view index into the scene's layer list.
 * setScene must run first, because until then every layer lookup returns null. Selection, scaling
 * limits, removal and tap handling all go through the base board's callbacks, which are overridden
 * here. Taps that land on transparent bitmap pixels pass down to the view underneath. Layers that
 * show a replace cover send their view to onShadowReplaceTap. Registered layout listeners run
 * after every layout pass.
 */
package com.belrofen.video.module.edit.weight.preview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.isShape
import com.belrofen.video.module.common.project.isSticker
import com.belrofen.video.module.edit.ex.isBackTranslate
import com.belrofen.video.module.edit.ex.isShowReplaceCover
import com.belrofen.video.module.edit.weight.MotionRecorder
import com.belrofen.video.module.edit.weight.board.BoardView
import com.belrofen.video.module.edit.weight.shape.ComplexShapeView
import com.belrofen.video.module.res.R
import com.ws.libs.utils.getDp

class PreviewBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AdapterBoardView(context, attrs, defStyleAttr), IPreviewController {
    /**
     * Receives the view of a layer that shows the replace cover when that view is tapped, clicked
     * or selected; by default it does nothing.
     */
    var onShadowReplaceTap: (view: View) -> Unit = {}

    var project: ProjectConfigEntity? = null
        private set

    var scene: SceneEntity? = null
        private set

    /**
     * Created in init by addSelectApply, so it exists before any selection happens.
     */
    private val saveView: SaveView by lazy { SaveView(context) }
    private val replaceView: ReplaceView by lazy { ReplaceView(context) }
    /**
     * These are not registered with the ViewTreeObserver; onLayout calls them itself after each
     * layout of this board.
     */
    private val onLayoutCompleteListeners = mutableListOf<OnGlobalLayoutListener>()

    /**
     * Scratch objects for isTouchInBitmapAlphaPoint, reused on every touch instead of allocating
     * new ones; ReplaceView keeps its own pair.
     */
    private val tempMatrix = Matrix()
    private val rect = RectF()

    var isDrawReplaceOverlay: Boolean = true

    var isJustDraw: Boolean = false
    /**
     * Stays -1 until setScene runs, and is also -1 when the given scene is not in the project's
     * scene list.
     */
    var currentSceneIndex = -1
        private set

    /**
     * The select-apply view is registered before the adapter is attached, and the center point is
     * drawn 6dp wide.
     */
    init {
        addSelectApply(saveView)
        adapter = PreviewBoardAdapter()
        setCenterPointWidth(getDp(6))
    }

    /**
     * Selects the view first when needed, so the callback always sees it as the current selection.
     */
    private fun doShadowReplaceTap(view: View) {
        if (getSelectApplyView() != view) {
            select(view)
        }
        onShadowReplaceTap.invoke(view)
    }

    /**
     * 判断触摸点是否落在位图的透明像素点上。
     *
     * 该函数通过触摸点的坐标，判断该点是否在 `ImageView` 上显示的位图内部，
     * 并且判断该位图在该点是否是透明的。
     *
     * @param x 触摸点的横坐标。
     * @param y 触摸点的纵坐标。
     * @param view 需要进行判断的 `ImageView` 对象。
     *
     * @return 如果触摸点在位图的透明像素点上，或在位图显示区域之外，则返回 `true`；否则返回 `false`。
     *         如果触摸点不在该视图内部或者该视图没有关联有效的位图，则返回 `false`。
     */
    private fun isTouchInBitmapAlphaPoint(x: Float, y: Float, view: ImageView): Boolean {
        // 检查触摸点是否在传入的view内
        if (!isTransformedTouchPointInView(x, y, view)) {
            return false
        }
        // 获取ImageView的drawable，如果为空则无法进一步判断
        val drawable = view.drawable ?: return false

        // 检查该Drawable是否为BitmapDrawable类型
        if (drawable is BitmapDrawable) {
            // 获取ImageView中的bitmap
            val bitmap = (view.drawable as BitmapDrawable).bitmap ?: return false
            // 初始化触摸点坐标，并根据ImageView的滚动位置进行调整
            val points = floatArrayOf(x + view.scrollX - view.left, y + view.scrollY - view.top)

            // 用于撤销视图自身缩放和旋转的矩阵
            val matrix = tempMatrix
            // The matrix is shared between calls, so any leftover transform must be cleared before
            // building the inverse.
            matrix.reset()

            // 以视图中心撤销视图的缩放和旋转，得到触摸点在未变换视图中的坐标
            rect.set(0f, 0f, view.width.toFloat(), view.height.toFloat())
            // Undoes the view scale around its center, which is the default pivot; with scaleX 2,
            // a touch 50px right of center maps to 25px right of center.
            matrix.postScale(
                1f / view.scaleX,
                1f / view.scaleY,
                rect.centerX(),
                rect.centerY()
            )
            // Rotating by the negative angle around the same center puts the point into the view's
            // unrotated layout coordinates.
            matrix.postRotate(-view.rotation, rect.centerX(), rect.centerY())
            matrix.mapPoints(points)

            // 计算位图在ImageView中实际显示的矩形区域位置
            rect.set(drawable.bounds)
            // The image matrix maps the drawable bounds into view space, so rect becomes the area
            // actually covered by the bitmap after the scale type is applied.
            view.imageMatrix.mapRect(rect)
            // 检查触摸点是否在位图区域内
            if (!rect.contains(points[0], points[1])) {
                // Touches in the empty margins around a fitted bitmap count as transparent, so
                // they also fall through to the views below.
                return true // 触摸点不在位图区域内
            }

            // 判断位图是否为透明，通过比较透明通道的值
            val values = FloatArray(9)
            // Only the translation entries are read; the scale comes from the mapped rect instead.
            view.imageMatrix.getValues(values)

            // For example, a 200px-wide bitmap shown 400px wide gives a scale of 2; a touch at
            // x=300 with MTRANS_X 100 reads pixel column 100.
            val imageScaleX = rect.width() / bitmap.width
            val imageScaleY = rect.height() / bitmap.height
            // Only a fully transparent pixel (alpha 0) counts; any partial alpha stops the touch
            // here.
            return Color.alpha(
                bitmap.getPixel(
                    ((points[0] - values[Matrix.MTRANS_X]) / imageScaleX).toInt(),
                    ((points[1] - values[Matrix.MTRANS_Y]) / imageScaleY).toInt()
                )
            ) == 0
        }
        return false
    }

    /**
     * Children that implement ViewGroundBackGround paint their background on the board canvas
     * before the child draws itself.
     */
    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        (child as? ViewGroundBackGround)?.onBackGroundDraw(canvas)
        return super.drawChild(canvas, child, drawingTime)
    }

    /** The layer shown by a view of this board. */
    val View.layer: LayerEntity?
        @JvmName("getViewLayer") get() = getLayer(this)

    /** The layer of the selected view, or null when nothing is selected. */
    val selectLayer: LayerEntity?
        get() = getSelectApplyView()?.let { getLayer(it) }

    /**
     * Adapts the controller listener to the board listener. The flag is true for every operate
     * except UNSELECT, and a null listener clears the wrapper.
     */
    override fun setOnOperateChangeListener(listener: IPreviewController.OnOperateChangeListener?) {
        setOnOperateChangeListener(listener?.let {
            OnOperateChangeListener { operate, view -> it.onOperateChanged(OperateInfo(operate, view), operate != Operate.UNSELECT) }
        })
    }

    /**
     * Relies on child order matching scene.layers order; getOrNull turns -1 or an out-of-range
     * index into null.
     */
    fun getLayer(itemView: View): LayerEntity? {
        val orderIndex = previewAdapter.getViewIndex(itemView)
        return scene?.layers?.getOrNull(orderIndex)
    }

    /**
     * Null is ignored and duplicates are kept, so a listener added twice runs twice per layout.
     */
    fun addOnLayoutCompleteListener(listener: OnGlobalLayoutListener?) {
        listener ?: return
        onLayoutCompleteListeners.add(listener)
    }

    fun removeOnLayoutCompleteListener(listener: OnGlobalLayoutListener?) {
        listener ?: return
        onLayoutCompleteListeners.remove(listener)
    }

    /**
     * Tries identity first, so the exact instance is found even when equal copies exist, then
     * falls back to equals; returns null only when no scene is set.
     */
    fun getViewHolder(layer: LayerEntity): ViewHolder<LayerEntity>? {
        val viewIndex = scene?.layers?.let { it.indexOfFirst { it === layer }.takeIf { it >= 0 } ?: it.indexOf(layer) }
        return previewAdapter.getViewHolder(viewIndex ?: return null)
    }

    /**
     * Collects, in child order (the last one drawn is on top), the views under the touch that are
     * not overlays and are either selectable or show a replace cover. With one view or none, the
     * event is left to the base handling.
     */
    override fun onInterceptActionUp(x: Float, y: Float): Boolean {
        val overlyApplies = children.filter { child ->
            isTransformedTouchPointInView(x, y, child) && child !is SelectApply
                    && ((child.layoutParams as? BoardView.LayoutParams)?.isSelectAble() == true
                    || getLayer(child)?.isShowReplaceCover == true)
        }.toList()

        if (overlyApplies.size <= 1) {
            return false
        }

        // A replace cover on the top view wins before any transparency check.
        val topView = overlyApplies.last()
        //如果最上面的view显示了替换层，则消费该事件
        if (getLayer(topView)?.isShowReplaceCover == true) {
            doShadowReplaceTap(topView)
            return true
        }
        //从最上层的子元素向下跳过触摸点为透明像素点的视图
        for (i in overlyApplies.indices.reversed()) {
            val targetView = overlyApplies[i]
            //当前view的触摸点不是透明图像像素点，或者下面没有元素，则停止匹配
            if (targetView !is ImageView || !isTouchInBitmapAlphaPoint(x, y, targetView) || i <= 0) {
                break
            }
            val lastView = overlyApplies[i - 1]
            //当前view下方的元素在触摸点也是透明图像像素点，再向下匹配
            if (lastView is ImageView && isTouchInBitmapAlphaPoint(x, y, lastView)) {
                continue
            }

            //如果目标显示替换覆盖层，则消费该事件
            if (getSelectApplyView() == null && getLayer(lastView)?.isShowReplaceCover == true) {
                doShadowReplaceTap(lastView)
                return true
            }
            //选中下方的视图，已选中时触发点击
            if (getSelectApplyView() != lastView) {
                select(lastView)
            } else if (getSelectApplyView() == lastView) {
                onSelectViewClick(getSelectApplyView()!!)
            }
            return true
        }

        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Iterates over a copy, so a listener can remove itself during the callback without a
        // concurrent modification error.
        onLayoutCompleteListeners.toMutableList().forEach { it.onGlobalLayout() }
    }

    /**
     * After the base handling, selecting a replace-cover layer also fires the replace tap. On
     * every selection the outline offset is reset: the negated border width for ComplexShapeView,
     * 0 for all other views.
     */
    override fun onOperateStateChange(v: View, state: Operate) {
        super.onOperateStateChange(v, state)


        val layerEntity = getLayer(v)

        if (layerEntity?.isShowReplaceCover == true) {
            if (state == Operate.SELECT) {
                doShadowReplaceTap(v)
            }
        }
        if (state == Operate.SELECT) {
            val boardWidth = if (v is ComplexShapeView) -v.borderWidth.toFloat() else 0f
            setOutLineOffset(boardWidth)
        }
    }

    /**
     * Shapes and fixed-width text scale through their view holders and then report the mapped
     * operate state. Text scale is multiplied by getOriginScale first; every other view uses the
     * base scaling.
     */
    override fun onScaleView(scale: Float, state: MotionRecorder.State) {
        val selectView = getSelectApplyView() ?: return
        val viewHolder = getViewHolder(selectView)
        val operate = when (state) {
            MotionRecorder.State.START -> Operate.TRANSFORM_START
            MotionRecorder.State.DOING -> Operate.SCALING
            else -> Operate.TRANSFORM_END
        }

        when {
            selectView is ComplexShapeView -> {
                (viewHolder as? ShapeViewHolder)?.onScaleView(scale, operate)
                updateState(selectView, operate)
            }

            viewHolder is FixedWidthTextViewHolder -> {
                viewHolder.onScaleView(scale * getOriginScale(), operate)
                updateState(selectView, operate)
            }

            else -> {
                super.onScaleView(scale, state)
            }
        }
    }

    /**
     * Size is the layout size times the current scale; for example, a 100dp-wide sticker at scale
     * 0.6 is 60dp wide, so it can grow but not shrink further.
     */
    override fun onScaleViewAble(view: View, isScaleDown: Boolean): Boolean {
        // 如果是贴纸或者形状，需要判断最小尺寸
        val layer = getLayer(view)
        return if (layer != null && (layer.isSticker() || layer.isShape())) {
            val width = (view.right - view.left) * view.scaleX
            val height = (view.bottom - view.top) * view.scaleY
            // Enlarging is always allowed. Shrinking is allowed only while both sides exceed 64dp.
            !isScaleDown || (width > getDp(64) && height > getDp(64))
        } else {
            super.onScaleViewAble(view, isScaleDown)
        }
    }

    /**
     * The base click runs first, then replace-cover layers also get the replace tap.
     */
    override fun onSelectViewClick(view: View) {
        super.onSelectViewClick(view)
        if (getLayer(view)?.isShowReplaceCover == true) {
            doShadowReplaceTap(view)
        }
    }

    /**
     * Without a remove listener, the base removal runs. Otherwise the listener decides. The layer
     * and its index are read before the listener runs, and the adapter and its list are only
     * updated if the view is still attached afterwards.
     */
    override fun onSelectViewRemove(selectView: View) {
        if (getOnSelectRemoveListener() == null) {
            super.onSelectViewRemove(selectView)
            return
        }

        val layer = getLayer(selectView)
        val target = adapter?.getViewIndex(selectView) ?: -1
        if (getOnSelectRemoveListener()?.onSelectRemove(selectView) == true) {
            if (selectView.parent != null) {
                adapter?.notifyItemRemove(target)
                adapter?.currentList?.let { (it as MutableCollection<Any?>).remove(layer) }
            }
            if (getSelectApplyView() == null) {
                unSelect()
            }
        }
    }

    /**
     * Does nothing when the layer has no view holder in the current scene.
     */
    fun select(layer: LayerEntity) {
        getViewHolder(layer)?.let { holder ->
            select(holder.itemView)
        }
    }

    /**
     * The aspect ratio is width over height, so a 1080x1920 project gives 0.5625. The scene is
     * stored before the adapter gets its layers, so getLayer resolves against the new list.
     */
    fun setScene(projectConfigEntity: ProjectConfigEntity, sceneEntity: SceneEntity) {
        setDimensionRatio(projectConfigEntity.width.toFloat() / projectConfigEntity.height.toFloat())
        this.project = projectConfigEntity
        this.scene = sceneEntity
        this.currentSceneIndex = projectConfigEntity.scenes.indexOf(sceneEntity)
        previewAdapter.setData(sceneEntity.layers)

        if (sceneEntity.isBackTranslate()) {
            ViewBackgroundHelper.applyBackground(this, null)
        }
    }

    /**
     * Finds the layer by equals in the adapter's current list and asks the adapter to rebind that
     * position.
     */
    fun update(layer: LayerEntity) {
        val index = previewAdapter.currentList.indexOf(layer)
        previewAdapter.notifyDataItemChange(index)
    }

    /**
     * Forwards only to saveView; replaceView is not notified here.
     */
    fun updateApply() {
        getSelectApplyView()?.let { saveView.onApplyViewLayoutChange(it) }
    }

    /**
     * Picks the first layer whose type matches the enum value; returns null only when no scene is
     * set.
     */
    fun getViewHolder(layerType: LayerEntity.LayerTypeEnum): ViewHolder<LayerEntity>? {
        val index = scene?.layers?.indexOfFirst { it.type == layerType.value }
        return previewAdapter.getViewHolder(index ?: return null)
    }

    fun getViewHolder(view: View): ViewHolder<LayerEntity>? {
        return previewAdapter.getViewHolder(view)
    }

    /**
     * The cast fails if the adapter is ever replaced with something other than a
     * PreviewBoardAdapter.
     */
    val previewAdapter: PreviewBoardAdapter
        get() = adapter as PreviewBoardAdapter

    /**
     * An invisible select-apply view centered on the board and sized to the full board by ratio 1.
     * It records whether the line motion recorder has moved.
     */
    inner class SaveView(context: Context) : View(context), SelectApply {

        init {
            isVisible = false
            val lp = BoardView.LayoutParams(0, 0)
            lp.setPositionX(0.5f)
            lp.setPositionY(0.5f)
            lp.setDimenHorizontalRatio(1f)
            lp.setDimenVerticalRatio(1f)
            layoutParams = lp
            lineMotionRecorder.addOnTouchForward {
                isMoving = lineMotionRecorder.hasMove
            }
        }

        private var lastShow: Boolean = false
        var isMoving = false

        override fun onApplyViewLayoutChange(view: View) {
            lineMotionRecorder.hasMove
        }

        override fun onSelect(v: View) {
        }

        /**
         * Hides the view and clears lastShow; onSelect leaves both untouched.
         */
        override fun unSelect() {
            isVisible = false
            lastShow = false
        }
    }

    /**
     * A translucent black overlay with an add-picture icon that covers the selected view's scaled
     * bounds. It is visible only for sticker layers whose replace flag is set.
     */
    inner class ReplaceView(context: Context) : AppCompatImageView(context), SelectApply {
        private val rectF = RectF()
        private val transform = Matrix()

        init {
            setBackgroundColor(0x99000000.toInt())
            setImageResource(R.drawable.ic24_edit_addpic)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            isVisible = false
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        /**
         * Scales the layout bounds about their center, ignoring rotation; a 100x50 view at scale 2
         * becomes 200x100 around the same center. The returned rect is shared and is overwritten
         * by the next call.
         */
        fun getViewRect(v: View): RectF {
            rectF.set(v.left.toFloat(), v.top.toFloat(), v.right.toFloat(), v.bottom.toFloat())
            transform.reset()
            transform.postScale(
                v.scaleX,
                v.scaleY,
                rectF.centerX(),
                rectF.centerY()
            )
            transform.mapRect(rectF)
            return rectF
        }

        private fun updateVisible(view: View) {
            val layerEntity = getLayer(view).takeIf { it?.isSticker() == true && it.replace }
            isVisible = layerEntity != null
        }

        private fun layoutForApply(view: View) {
            val rectF = getViewRect(view)
            setRotation(view.rotation)
            // Calls super.layout directly, because this class overrides layout to ignore the
            // bounds the parent passes in.
            super.layout(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt())
        }

        /**
         * Bounds from the parent are dropped; the overlay follows the selected view, and no layout
         * happens when nothing is selected.
         */
        override fun layout(left: Int, top: Int, right: Int, bottom: Int) {
            getSelectApplyView()?.let { layoutForApply(it) }
        }

        /**
         * Visibility and bounds are refreshed together, both on layout changes and on selection.
         */
        override fun onApplyViewLayoutChange(view: View) {
            updateVisible(view)
            layoutForApply(view)
        }

        override fun onSelect(v: View) {
            updateVisible(v)
            layoutForApply(v)
        }

        override fun unSelect() {
            isVisible = false
        }

    }
}
