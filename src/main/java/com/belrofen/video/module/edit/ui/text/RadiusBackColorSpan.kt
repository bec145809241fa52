/*
 * Replaces a run of text with the same characters drawn over a rounded, coloured background.
 * getSize measures the run and stores the width in size, and draw uses size for the background's
 * right edge, so the span must be measured before it is drawn.
 */
package com.belrofen.video.module.edit.ui.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.ws.libs.utils.dp

class RadiusBackColorSpan(
    val color: Int,
    val textColor: Int,
    private val radius: Float,
    private val leftPadding: Int = 4.dp,
    private val rightPadding: Int = 4.dp,
    private val topPadding: Int = 2.dp,
    private val bottomPadding: Int = 2.dp,
    private val marginHorizontal:Int = 2.dp,
) : ReplacementSpan() {

    private var size = 0
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        paint.color = color
        paint.isAntiAlias = true
        val textBaseLine = y.toFloat()
        // The background is inset by marginHorizontal on both sides and reaches from ascent minus
        // topPadding to descent plus bottomPadding around the baseline.
        val roundBack = RectF(
            x + marginHorizontal,
            textBaseLine + paint.ascent() - topPadding,
            x + size - marginHorizontal,
            textBaseLine + paint.descent() + bottomPadding
        )
        canvas.drawRoundRect(roundBack, radius, radius,  paint)
        paint.color = textColor
        // The text starts after the left margin and leftPadding, inside the background.
        canvas.drawText(text?:"", start, end, x + leftPadding + marginHorizontal, textBaseLine, paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val measureText = paint.measureText(text,start,end)
        // The result is truncated to an int: a measured width of 50.4 with paddings of 8 and 8 and
        // margins of 4 on each side gives 74.
        size = (measureText + leftPadding + rightPadding + marginHorizontal * 2).toInt()
        return size
    }
}
