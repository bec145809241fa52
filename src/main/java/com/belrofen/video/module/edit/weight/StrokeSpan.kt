/*
 * Replacement span that draws its range twice with the paint it is given: a stroke pass in
 * strokeColor, then a fill in textColor, both shifted right by half the stroke width. The paint's
 * style, colour and stroke width are restored afterwards.
 */
package com.belrofen.video.module.edit.weight

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Draws its text outlined with a stroke of the given width and colour, then filled with textColor.
 */
class StrokeSpan(
    private val strokeWidth: Float,
    private val strokeColor: Int,
    private val textColor: Int,
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let { paint.getFontMetricsInt(it) }
        // The stroke sticks out by half its width on each side, so its full width is added to the
        // measured width: 100px of text with a 4px stroke takes 104px.
        return (paint.measureText(text, start, end) + strokeWidth).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
    ) {
        text ?: return
        val style = paint.style
        val color = paint.color
        val width = paint.strokeWidth
        val dx = x + strokeWidth / 2
        if (strokeWidth > 0) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor
            canvas.drawText(text, start, end, dx, y.toFloat(), paint)
        }
        paint.style = Paint.Style.FILL
        paint.color = textColor
        canvas.drawText(text, start, end, dx, y.toFloat(), paint)
        // The paint is shared with the rest of the text, so its state is put back here.
        paint.style = style
        paint.color = color
        paint.strokeWidth = width
    }
}
