/*
 * Keeps a text layer's view on the editing board in step with pinch scaling and with height
 * changes after layout. onScaleView records the view's bounds, scale, font size and positionY at
 * TRANSFORM_START. On SCALING and TRANSFORM_END it derives the font size, the width ratio and a
 * shifted positionY from the ratio of the current scale to the starting scale. updatePositionY
 * records the current top and height, then arms a one-shot layout listener that recomputes
 * positionY after the next layout. A second listener, re-registered on each attach, writes
 * rotation and normalization scale into the layer and saves the project whenever the view height
 * changes.
 */
package com.belrofen.video.module.edit.weight.preview

import android.graphics.Matrix
import android.graphics.RectF
import android.view.View
import android.view.ViewTreeObserver

import app.logging.AppLogger

import com.belrofen.video.module.common.project.isText
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.edit.ui.edit.data.LayerTransform
import com.belrofen.video.module.edit.weight.StrokeTextView
import com.belrofen.video.module.edit.weight.board.BoardView

class FixedWidthTextViewHolder(textView: StrokeTextView) :
    TextViewHolder(textView) {

    /**
     * These values are set only at TRANSFORM_START. SCALING and TRANSFORM_END divide by
     * startScale, so they depend on a start event having run first.
     */
    private var startScale = 1f
    private var startTextSize = 0
    private var originPositionY = 0f

    /**
     * updatePositionY writes these, and the one-shot listener reads them after the next layout.
     */
    private var originViewHeight = 0
    private var originViewTop = 0

    /**
     * tempRect keeps the view bounds from the start of the gesture. rect is a scratch copy that is
     * rescaled about its centre on each step.
     */
    private val tempRect = RectF()
    private val rect = RectF()

    private var templateHeight = 0

    private val transform = Matrix()

    fun onScaleView(current: Float, state: BoardView.Operate) {
        // The method acts only when this holder's view is the text view, the layer has text and
        // the container has been measured.
        if (view != textView) return
        val layer = layerEntity ?: return
        val textLayout = layer.text ?: return
        val containerWidth = borderView?.offsetWidth ?: 0
        val containerHeight = borderView?.offsetHeight ?: 0
        if (containerWidth <= 0 || containerHeight <= 0) return
        if (state == BoardView.Operate.TRANSFORM_START) {
            tempRect.set(
                textView.left.toFloat(),
                textView.top.toFloat(),
                textView.right.toFloat(),
                textView.bottom.toFloat()
            )
            startScale = textView.scaleX
            startTextSize = textLayout.fontSize.toInt()
            val layoutParams = textView.layoutParams as BoardView.LayoutParams
            originPositionY = layoutParams.positionY
        }
        if (state == BoardView.Operate.SCALING
            || state == BoardView.Operate.TRANSFORM_END
        ) {
            // Font size scales linearly with the gesture, so size 20 at start scale 1 becomes 30
            // at current 1.5. Converting startTextSize and the setTextSize argument to Int drops
            // any fraction.
            textLayout.fontSize = startTextSize * (current / startScale)
            setTextSize(textLayout.fontSize.toInt())

            rect.set(tempRect)
            transform.reset()
            // Scales the starting bounds about their centre, so a 200x50 rect at scale 2 becomes
            // 400x100 with the same centre.
            transform.setScale(current, current, rect.centerX(), rect.centerY())
            transform.mapRect(rect)

            // During the gesture the vertical ratio follows the scaled height. At TRANSFORM_END it
            // is set to 0.
            val dHeight = if (state != BoardView.Operate.TRANSFORM_END) {
                rect.height()
            } else 0f

            val originPositionY = originPositionY
            // Adds half the height growth, as a fraction of the container height. Growth from 50
            // to 100 in a 1000-high container adds 0.025.
            val positionY =
                originPositionY + (rect.height() * 0.5f - tempRect.height() * 0.5f) / containerHeight
            val params = (textView.layoutParams as BoardView.LayoutParams).apply {
                this.positionY = positionY
                // The width ratio is measured against the container width, so a 400-wide rect in
                // an 800-wide container gives 0.5.
                this.dimenHorizontalRatio = rect.width() / containerWidth
                this.dimenVerticalRatio = dHeight / containerHeight
            }
            textView.layoutParams = params
        }
    }

    override fun onTransform(view: View, state: BoardView.Operate) {}

    /**
     * Removing before adding keeps at most one registration of the one-shot listener, even if this
     * is called repeatedly.
     */
    fun updatePositionY() {
        originViewHeight = textView.height
        originViewTop = textView.top
        textView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        textView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    // One-shot listener: after the next layout, recompute positionY so the top edge stays where it was
    private val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed first, so the listener runs once even when the early return below is taken.
            textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val containerHeight = borderView?.offsetHeight ?: 0
            if (containerHeight <= 0) return
            val newHeight = textView.height
            val originCenterY = originViewTop + originViewHeight * 0.5f
            // Shifting the old centre by half the height change keeps the top edge in place. Top
            // 100 with height going from 40 to 60 gives 120 + 10 = 130, which is then divided by
            // the container height.
            val newCenterY = originCenterY + (newHeight * 0.5f - originViewHeight * 0.5f)
            val positionY = newCenterY / containerHeight
            AppLogger.log(
                "hejq",
                "originViewTop: $originViewTop , oldHeight: $originViewHeight , " +
                        "newHeight: $newHeight , positionY: $positionY"
            )
            val params = (textView.layoutParams as BoardView.LayoutParams).apply {
                this.positionY = positionY
            }
            textView.layoutParams = params
        }
    }

    init {
        // Stays registered for every layout while the view is attached but acts only when the
        // height changes. A zero height never triggers it, because templateHeight starts at 0.
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val currentHeight = textView.height
                if (templateHeight == currentHeight) return
                templateHeight = currentHeight
                updateLayerScale()
            }

            private fun updateLayerScale() {
                // Gives up when the board has no layer for this view, either size is zero, the
                // container is unmeasured, the view is not visible, or the layer is not text.
                val targetLayer = borderView?.getLayer(textView) ?: return
                val containerWidth = borderView?.offsetWidth ?: 0
                val containerHeight = borderView?.offsetHeight ?: 0
                if (textView.width == 0 ||
                    textView.height == 0 ||
                    containerWidth <= 0 ||
                    containerHeight <= 0 ||
                    textView.visibility != View.VISIBLE
                ) return
                if (!targetLayer.isText()) return
                targetLayer.layout?.let { l ->
                    l.rotation = textView.rotation
                    val scale = LayerTransform.getNormalizationScale(
                        textView,
                        containerWidth,
                        containerHeight
                    )
                    // Non-positive scales are skipped, which leaves the layer's previous scale
                    // values.
                    if (scale.x > 0 && scale.y > 0) {
                        l.scale_x = scale.x
                        l.scale_y = scale.y
                    }
                }
                // The project is saved and the cover updated only when the context is an
                // EditActivity. This runs even when the layer has no layout object.
                val activity = textView.context as? EditActivity
                val projectVM = activity?.projectViewModel()
                projectVM?.saveProjectSafe()
                projectVM?.updateSceneCover()
            }
        }
        // The listener is added once here and again on each attach. The attach callback removes it
        // before adding, so it is never registered twice.
        textView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        textView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                v.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                // While detached the listener is unregistered, so height changes during that time
                // are picked up at the first layout after re-attach.
                v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })
    }
}
