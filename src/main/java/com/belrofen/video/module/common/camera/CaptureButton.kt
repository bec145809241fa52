/*
 * Draws a record button whose look is driven only by its setters. setMaxProgressValue and
 * setCurrentValue set the progress arc, and startRecord, stopRecord and reset switch the centre
 * shape. Each setter calls invalidate, so onDraw repaints from these fields. All sizes scale from
 * the shorter side of the view.
 */
package com.belrofen.video.module.common.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The record button: a white ring around a red disc that turns into a square while recording,
 * with the recorded share of the maximum (if any) drawn as an arc on the ring.
 */
class CaptureButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arc = RectF()
    /**
     * 0 means no limit, and onDraw then draws no progress arc.
     */
    private var maxValue = 0
    /**
     * Compared against maxValue directly, with no unit conversion.
     */
    private var currentValue = 0L
    private var recording = false

    fun setMaxProgressValue(max: Int) {
        maxValue = max
        invalidate()
    }

    fun setCurrentValue(value: Long) {
        currentValue = value
        invalidate()
    }

    fun startRecord() {
        recording = true
        invalidate()
    }

    fun stopRecord() {
        recording = false
        invalidate()
    }

    fun reset() {
        recording = false
        currentValue = 0
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is a sixteenth of the shorter side, and the ring radius sits one stroke
        // inside the edge. For example, a 160 px view gives stroke 10 and radius 70.
        val size = minOf(width, height).toFloat()
        val stroke = size / 16
        val cx = width / 2f
        val cy = height / 2f
        val r = size / 2 - stroke
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        paint.color = if (isEnabled) Color.WHITE else Color.GRAY
        canvas.drawCircle(cx, cy, r, paint)
        if (maxValue > 0 && currentValue > 0) {
            paint.color = Color.RED
            arc.set(cx - r, cy - r, cx + r, cy + r)
            // The sweep starts at the top (-90 degrees) and runs clockwise. currentValue is capped
            // at maxValue, so the arc never passes a full circle; 15 of 60 gives 90 degrees.
            canvas.drawArc(arc, -90f, 360f * minOf(currentValue, maxValue.toLong()) / maxValue, false, paint)
        }
        paint.style = Paint.Style.FILL
        paint.color = Color.RED
        // While recording, the square's half side is r/2. When idle, the disc radius is r minus
        // two strokes, which leaves a gap inside the ring.
        if (recording) {
            val h = r / 2
            canvas.drawRect(cx - h, cy - h, cx + h, cy + h, paint)
        } else {
            canvas.drawCircle(cx, cy, r - stroke * 2, paint)
        }
    }
}
