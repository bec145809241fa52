/*
 * Binds a shape layer to a ComplexShapeView and resizes it during a pinch. Binding maps the shape
 * type, fill colours, border colour, border width and corner radius onto the view. onScaleView
 * must first be called with TRANSFORM_START to record the size ratios; each later call sets the
 * ratios to the recorded ones times the pinch factor.
 */
package com.belrofen.video.module.edit.weight.preview

import android.graphics.Color
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.Shape
import com.belrofen.video.module.common.project.isLineShape
import com.belrofen.video.module.edit.ui.edit.data.LayerTransform
import com.belrofen.video.module.edit.weight.board.BoardView
import com.belrofen.video.module.edit.weight.shape.ComplexShapeView

/**
 * Shows a shape layer. A pinch scales the shape's size ratios rather than the view, so the border
 * keeps its width; a line keeps its thickness.
 */
class ShapeViewHolder(private val shapeView: ComplexShapeView) : LayerViewHolder(shapeView) {
    /**
     * The size ratios recorded at TRANSFORM_START; later factors multiply these, not the current
     * ratios.
     */
    private var startHorizontalRatio = 0f
    private var startVerticalRatio = 0f
    /**
     * Set on each bind; a line scales only its horizontal ratio.
     */
    private var isLine = false

    override fun onBindViewHolder(item: LayerEntity) {
        super.onBindViewHolder(item)
        val shape = item.shape
        isLine = item.isLineShape()
        // A missing shape, or a type other than rectangle, circle or line, maps to UNKNOWN.
        shapeView.shape = when (shape?.type) {
            Shape.Type.RECT.type -> ComplexShapeView.Shape.RECTANGLE
            Shape.Type.CIRCLE.type -> ComplexShapeView.Shape.CIRCLE
            Shape.Type.LINE.type -> ComplexShapeView.Shape.LINE
            else -> ComplexShapeView.Shape.UNKNOWN
        }
        // Only a non-empty colour list replaces the view's colours; otherwise the view keeps the
        // colours it had.
        shape?.getBorderColors()?.takeIf { it.isNotEmpty() }?.let { shapeView.colors = it }
        // Color.parseColor throws on an unparsable string, and runCatching turns that into
        // transparent, as it does for a missing colour.
        shapeView.borderColor = shape?.borderColor?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: Color.TRANSPARENT
        // The border width is converted using the board's content width; 0 stands in when either
        // value is missing.
        shapeView.borderWidth = LayerTransform.getShapeBorderPx(shape?.borderWidth ?: 0f, borderView?.offsetWidth ?: 0).toInt()
        shapeView.corner = (shape?.cornerRadius ?: 0f).coerceIn(0f, 0.5f)
    }

    fun onScaleView(scale: Float, operate: BoardView.Operate) {
        val params = shapeView.layoutParams as? BoardView.LayoutParams ?: return
        // The start call only records the ratios; it does not resize the view.
        if (operate == BoardView.Operate.TRANSFORM_START) {
            startHorizontalRatio = params.dimenHorizontalRatio
            startVerticalRatio = params.dimenVerticalRatio
            return
        }
        // Example: ratios of 0.4 and 0.3 at the start with factor 1.5 become 0.6 and 0.45. A ratio
        // of 0 stays 0, which leaves that side at its ordinary size.
        params.dimenHorizontalRatio = startHorizontalRatio * scale
        if (!isLine) params.dimenVerticalRatio = startVerticalRatio * scale
        // Setting the params again makes the board measure the view at the new ratios.
        shapeView.layoutParams = params
    }
}
