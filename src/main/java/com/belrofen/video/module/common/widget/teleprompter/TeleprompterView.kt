/*
 * Shows a list of lines as one white text in a scroll view, sized so that about `showTextCount`
 * lines fill its height. Auto-scroll then moves the text up once per animation frame. `fitLines`
 * recomputes the line height whenever the height, the line count or the text size changes.
 * `startAutoScroll` restarts from the top, and detaching from the window stops the scroll.
 */
package com.belrofen.video.module.common.widget.teleprompter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ScrollView
import android.widget.TextView

/**
 * The teleprompter's text, [showTextCount] lines in view; while auto-scrolling it moves up by
 * [speed] pixels a frame until the last line is in view.
 */
class TeleprompterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ScrollView(context, attrs) {

    private val textView = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 18f
    }

    var showTextCount = 3
        set(value) {
            field = value.coerceAtLeast(1)
            fitLines()
        }

    var speed = 2

    /**
     * Reposts itself each frame only while more content lies below, so it stops by itself at the
     * end. Every frame moves the view by `speed` pixels.
     */
    private val scrollStep = object : Runnable {
        override fun run() {
            if (canScrollVertically(1)) {
                scrollBy(0, speed)
                postOnAnimation(this)
            }
        }
    }

    init {
        isVerticalScrollBarEnabled = false
        addView(textView)
    }

    fun setTexts(texts: List<String>) {
        textView.text = texts.joinToString("\n")
        scrollTo(0, 0)
    }

    var textSizeSp: Float
        get() = textView.textSize / resources.displayMetrics.scaledDensity
        set(value) {
            textView.textSize = value
            fitLines()
        }

    fun startAutoScroll() {
        // Clears a pending step first, so repeated starts never run two loops at once (which would
        // double the speed).
        removeCallbacks(scrollStep)
        scrollTo(0, 0)
        postOnAnimation(scrollStep)
    }

    fun stopAutoScroll() {
        removeCallbacks(scrollStep)
    }

    private fun fitLines() {
        // Gives each line height/count pixels, but never less than the font's own height. For
        // example, a 300 px view with 3 lines gets 100 px lines. Before layout the height is 0,
        // and `onSizeChanged` applies it later.
        if (height > 0) textView.setLineHeight((height / showTextCount).coerceAtLeast(textView.paint.fontMetricsInt.let { it.descent - it.ascent }))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitLines()
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }
}
