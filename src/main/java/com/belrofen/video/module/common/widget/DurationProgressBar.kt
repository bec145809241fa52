package com.belrofen.video.module.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/** A rounded bar that fills from the left with the used share, in one colour or a gradient. */
class DurationProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var min = 0
    private var max = 100
    private var progress = 0
    private var colors = intArrayOf(Color.WHITE)
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x33FFFFFF }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setMinProgress(min: Int) {
        this.min = min
        invalidate()
    }

    fun setMaxProgress(max: Int) {
        this.max = max
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    fun setProgressColor(colors: IntArray) {
        this.colors = colors
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        if (max <= min) return
        val share = ((progress - min).toFloat() / (max - min)).coerceIn(0f, 1f)
        if (share == 0f) return
        rect.right = width * share
        progressPaint.shader = if (colors.size > 1) {
            LinearGradient(0f, 0f, rect.right, 0f, colors, null, Shader.TileMode.CLAMP)
        } else null
        progressPaint.color = colors.firstOrNull() ?: Color.WHITE
        canvas.drawRoundRect(rect, radius, radius, progressPaint)
    }
}
