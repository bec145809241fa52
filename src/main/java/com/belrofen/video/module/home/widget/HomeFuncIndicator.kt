package com.belrofen.video.module.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The scroll indicator under the home tab's tool strip: a track with a thumb at the strip's scroll progress (0 to 1). */
class HomeFuncIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progress = 0f

    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        val thumb = width / 2f
        val left = (width - thumb) * progress
        paint.color = Color.LTGRAY
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, paint)
        paint.color = Color.DKGRAY
        canvas.drawRoundRect(left, 0f, left + thumb, height.toFloat(), radius, radius, paint)
    }
}
