/*
 * Draws a bordered rounded rectangle or oval that fills the view, redrawing whenever shape, border
 * width or border color changes. Each draw paints the shape twice with the inherited paint, first
 * a stroked border pass and then a fill pass over the same bounds, so only the outer half of the
 * stroke stays visible.
 */
package com.belrofen.video.module.edit.weight.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet

import androidx.annotation.FloatRange

import kotlin.math.min

class ComplexShapeView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ShapeView(context, attrs, defStyle) {

    enum class Shape{
        LINE, RECTANGLE, CIRCLE, UNKNOWN
    }

    var shape : Shape = Shape.UNKNOWN
        set(value) {
            field = value
            invalidate()
        }

    /*
    * border
    * @Px
    */
    var borderWidth : Int = 0 // in px
        set(value) {
            field = value
            invalidate()
        }

    var borderColor : Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var corner : Float = 0.0f
        @FloatRange(from = 0.0, to = 0.5)
        set

    private val rect = RectF()

    private fun setBorderPaint() {
        paint.style = Paint.Style.FILL_AND_STROKE // border with color
        paint.strokeWidth = borderWidth.toFloat()
        paint.color = borderColor
    }

    private fun setFillPaint() {
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f
        // Uses the first entry of colors, or red if the array is empty.
        paint.color = colors.firstOrNull() ?: Color.RED
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The bounds are inset by borderWidth on every side, e.g. a 100x60 view with a border of 4
        // gives (4, 4, 96, 56).
        rect.set(borderWidth.toFloat(), borderWidth.toFloat(), width.toFloat() - borderWidth, height.toFloat() - borderWidth)

        setBorderPaint()

        // Only RECTANGLE and CIRCLE draw anything, and LINE and UNKNOWN leave the view blank.
        when(shape) {
            Shape.RECTANGLE -> {
                // The radius scales the smaller inset side, e.g. 100x60, border 4, corner 0.5
                // gives min(96, 56) * 0.5 = 28.
                val r = min(width - borderWidth, height - borderWidth) * corner
                canvas.drawRoundRect(rect, r, r, paint)

                // Filling the same rect covers the inner half of the stroke, which is centred on
                // the edge.
                setFillPaint()
                canvas.drawRoundRect(rect, r, r, paint)
            }
            Shape.CIRCLE -> {
                canvas.drawOval(rect, paint)
                setFillPaint()
                canvas.drawOval(rect, paint)
            }
            else -> {}
        }
    }


    private fun getShader() : LinearGradient {
        val paintShader = LinearGradient(0f, 0f, 0f, width.toFloat(), colors, null, Shader.TileMode.CLAMP)

        return paintShader
    }


}
