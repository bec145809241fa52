/*
 * Abstract base view that holds one anti-aliased paint and a colors array for subclasses, which
 * reconfigure the paint during onDraw. Assigning colors triggers a redraw, and the base onDraw
 * draws nothing.
 */
package com.belrofen.video.module.edit.weight.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

abstract class ShapeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    open var colors = intArrayOf(Color.RED) //note: android.graphics:Color. Default : Red
        set(value) {
            field = value
            invalidate()
        }

    val paint = Paint().apply {
        isAntiAlias = true //note : antiAlias
        style = Paint.Style.FILL //note: default with fill
        strokeWidth = DEFAULT_BORDER_WIDTH //note: default
    }

    companion object {
        private val DEFAULT_BORDER_WIDTH = 1f
    }

    override fun onDraw(canvas: Canvas) {

    }
}
