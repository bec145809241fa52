/*
 * Draws an inline chip inside a ScrollHandlerEditText: a rounded background, an icon scaled to the
 * font's line height, and the text that showText builds from data. getSize measures the chip and
 * caches its width and icon size, and draw then reuses those values, so getSize must run before
 * draw. onTouch claims a gesture only when its ACTION_DOWN falls inside the bounds from the last
 * draw. It then passes the events to a MotionRecorder, whose click callback calls onSpanClick with
 * the current data.
 */
package com.belrofen.video.module.edit.ui.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import com.belrofen.video.module.edit.weight.MotionRecorder
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

class DragSpan<T>(
    var data: T,
    var showText: (T) -> String,
    val icon: Drawable,
    var textColor: Int = 0xFFFF6940.toInt(),
    var backColor: Int = 0xFF414253.toInt(),
    var textSize: Float? = null,
    private val leftPadding: Int = 6.dp,
    private val rightPadding: Int = 8.dp,
    private val horizontalMargin: Int = 2.dp,
    private val verticalPadding: Int = 2.dp,
    val decoration: Int = 2.dp,
    private val radius: Float = 8.dpf,
) : ScrollHandlerEditText.TouchSpan(), MotionRecorder.StateListener {

    companion object {
        const val TAG = "DragSpan"
    }

    /**
     * Set again on every ACTION_DOWN, and it decides whether the rest of that gesture is sent to
     * motionRecorder.
     */
    private var isTouchStart = false

    /**
     * Last drawn area in the view's content coordinates, used for the hit test in onTouch; it
     * stays empty until the first draw.
     */
    private var bounds = RectF()
    private var backBounds = RectF()
    private val textBounds = Rect()
    var onSpanClick: ((T) -> Unit)? = null

    /**
     * Uses the application context and is wired to this span once, so a later change to data is
     * still passed to onSpanClick.
     */
    private val motionRecorder = MotionRecorder(BaseApplication.getInstance()).also { recorder ->
        recorder.setStateListener(this)
        recorder.onClickListener = { _, _ ->
            onSpanClick?.invoke(data)
        }
    }

    /**
     * Written by getSize and read by draw; stays 0 until the span has been measured.
     */
    private var width = 0
    private var height = 0
    private var iconWidth = 0
    private var iconHeight = 0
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
        paint.color = backColor
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        textSize?.let { paint.textSize = it }
        // drawBound
        val textLeft = x
        val textRight = x + width
        val textBaseLine = y.toFloat()
        // The background's height comes from the font's ascent and descent plus verticalPadding on
        // each side, not from the measured glyph bounds, so every chip on a line has the same
        // height.
        val textTop = textBaseLine + paint.ascent() - verticalPadding
        val textBottom = textBaseLine + paint.descent() + verticalPadding
        bounds.set(textLeft, textTop, textRight, textBottom)
        backBounds.set(
            textLeft + horizontalMargin,
            bounds.top,
            textRight - horizontalMargin,
            bounds.bottom
        )
        canvas.drawRoundRect(backBounds, radius, radius, paint)
        // drawIcon
        val ascent = paint.fontMetrics.ascent
        val descent = paint.fontMetrics.descent
        // Ascent is negative, so this is the vertical centre of the font box. For example,
        // baseline 100, ascent -40 and descent 10 give a centre of 85, and an icon 50 high then
        // spans 60 to 110.
        val iconBaseLine = (ascent + descent).div(2).plus(textBaseLine).toInt()
        val iconLeft = (x + leftPadding + horizontalMargin).toInt()
        val iconRight = iconLeft + iconWidth
        val iconTop = iconBaseLine - iconHeight / 2
        val iconBottom = iconTop + iconHeight
        icon.setBounds(
            iconLeft, iconTop, iconRight, iconBottom
        )
        icon.draw(canvas)
        // drawText
        val text = showText.invoke(data)
        val textXStart = iconRight + decoration
        paint.color = textColor
        canvas.drawText(text, textXStart.toFloat(), textBaseLine, paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        // text
        val text = showText.invoke(data)
        // The same textSize is applied here as in draw, so the width measured here matches the
        // text that is drawn.
        textSize?.let { paint.textSize = it }
        paint.getTextBounds(text, 0, text.length, textBounds)

        height = textBounds.height() + verticalPadding * 2
        // icon
        val fontMetrics = paint.getFontMetricsInt(null)
        // The icon is as tall as the font's recommended line spacing and keeps its intrinsic
        // aspect ratio: a 24×24 icon with a spacing of 48 becomes 48×48. An icon with an intrinsic
        // height of 0 would cause a division by zero.
        iconHeight = fontMetrics
        iconWidth = icon.intrinsicWidth * fontMetrics / icon.intrinsicHeight
        // For example, text 100, icon 48, paddings 12 and 16, margins 4 each and decoration 4 add
        // up to 188.
        width = textBounds.width() + iconWidth + leftPadding + rightPadding + horizontalMargin * 2 + decoration
        return width
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {

        if (event.action == MotionEvent.ACTION_DOWN) {
            // Removes the view's padding and adds its scroll offset, so the touch point is in the
            // same coordinates as bounds.
            val x = event.x - view.paddingLeft + view.scrollX
            val y = event.y - view.paddingTop + view.scrollY
            isTouchStart = bounds.contains(x, y)
        }
        // Returning false lets other handlers of the view receive touches that start outside the
        // chip.
        if (!isTouchStart) return false
        motionRecorder.onTouch(view, event)
        return true
    }

    /**
     * Drag callbacks are ignored; this span only uses the recorder's click detection.
     */
    override fun onMoveDouble(x: Float, y: Float, state: MotionRecorder.State) {}

    override fun onMoveSinge(x: Float, y: Float, state: MotionRecorder.State) {}
}
