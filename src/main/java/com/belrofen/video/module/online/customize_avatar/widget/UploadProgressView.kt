/*
 * Draws a circular upload progress indicator: a thin grey ring, an orange arc over it whose length
 * follows currentProgress, and the value as a centred percentage. Setting currentProgress triggers
 * a redraw. One shared Paint is reconfigured before each of the three drawing steps.
 */
package com.belrofen.video.module.online.customize_avatar.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.core.graphics.withSave

import com.ws.libs.utils.getDpf

class UploadProgressView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * No clamping is applied, so values outside 0–100 go straight into the sweep angle and the
     * label.
     */
    var currentProgress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint().apply {
        isAntiAlias = true
        textSize = 34.getDpf()
    }

    private val textBounds = Rect()

    private val colorOrange = "#FF6940".toColorInt()
    private val colorGray = "#3D000000".toColorInt()

    override fun onDraw(canvas: Canvas) {
        canvas.withSave {
            translate(width / 2f, height / 2f)

            val strokeWidth = 6.getDpf()
            val arcStrokeWidth = 12.getDpf()
            // Insetting by half the thicker stroke keeps the orange arc inside the view. For
            // example, a 300px by 400px view at 3x density gives 150 - 18 = 132px.
            val radius = minOf(width, height) / 2f - arcStrokeWidth / 2f

            paint.color = colorGray
            paint.strokeWidth = strokeWidth
            paint.style = Paint.Style.STROKE
            drawArc(-radius, -radius, radius, radius, 0f, 360f, false, paint)

            paint.color = colorOrange
            paint.strokeWidth = arcStrokeWidth
            paint.style = Paint.Style.STROKE
            paint.strokeCap = Paint.Cap.ROUND
            // Starts at the top (-90°) and runs clockwise, so 25% gives a 90° quarter arc.
            val sweepAngle = 360f * currentProgress / 100f
            drawArc(-radius, -radius, radius, radius, -90f, sweepAngle, false, paint)
        }

        canvas.withSave {
            val text = "$currentProgress%"
            textBounds.setEmpty()
            paint.getTextBounds(text, 0, text.length, textBounds)
            translate(
                width / 2f - textBounds.width() / 2f,
                height / 2f - textBounds.height() / 2f
            )
            paint.color = Color.BLACK
            paint.style = Paint.Style.FILL
            // Using the bounds' height as the baseline puts the glyph tops at the translated
            // origin, since digits and '%' sit on the baseline, so the text ends up centred.
            drawText(text, 0f, textBounds.height().toFloat(), paint)
        }
    }
}
