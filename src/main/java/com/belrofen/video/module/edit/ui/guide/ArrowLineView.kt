/*
 * Draws a guide arrow: a solid white triangle at the top or bottom edge and a vertical line down
 * the centre that fades from white to transparent. onDraw reuses one Path and one Paint, first
 * filling the triangle and then stroking the line with a gradient shader. isArrowTop chooses which
 * edge holds the triangle and which way the fade runs.
 */
package com.belrofen.video.module.edit.ui.guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class ArrowLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    var isArrowTop: Boolean = true
    private val path = Path()
    /**
     * Lazy, so the gradient spans the view's width and height at its first draw and keeps those
     * bounds afterwards. It runs diagonally from the top-left corner, white to transparent.
     */
    private val arrowTopLinearGradient by lazy {
        LinearGradient(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            intArrayOf(Color.WHITE, Color.TRANSPARENT),
            null,
            Shader.TileMode.CLAMP
        )
    }
    private val arrowBottomLinearGradient by lazy {
        LinearGradient(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            intArrayOf(Color.TRANSPARENT, Color.WHITE),
            null,
            Shader.TileMode.CLAMP
        )
    }
    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.WHITE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Triangle height is three fifths of the width. For example, a 20px-wide view gets a tip
        // 12px from the edge.
        val cornerRadius = width / 5f * 3
        val cx = width / 2f

        if (isArrowTop) {
            path.reset()
            path.moveTo(0f, 0f)
            path.lineTo(width.toFloat(), 0f)
            path.lineTo(cx, cornerRadius)
            path.close()

        } else {
            val startY = height - cornerRadius
            path.reset()
            path.moveTo(0f, height.toFloat())
            path.lineTo(width.toFloat(), height.toFloat())
            path.lineTo(width / 2f, startY)
            path.close()
        }
        // The same paint ends the previous draw in STROKE mode, so fill mode is restored before
        // the triangle is drawn.
        paint.strokeWidth = 1f
        paint.style = Paint.Style.FILL

        canvas.drawPath(path, paint)

        paint.strokeWidth = 4f
        paint.style = Paint.Style.STROKE

        if (isArrowTop) {
            paint.shader = arrowTopLinearGradient
            canvas.drawLine(cx, 0f, cx, height.toFloat(), paint)
        } else {
            paint.shader = arrowBottomLinearGradient
            canvas.drawLine(cx, 0f, cx, height.toFloat(), paint)
        }
        // The shader is cleared so the next triangle fill is solid white rather than a gradient.
        paint.shader = null
    }
}
