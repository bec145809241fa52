package com.belrofen.video.module.edit.ui.text

import android.content.Context
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.GestureDetectorCompat

/**
 * A text field that scrolls its own text inside scrolling parents, hands touches to the
 * [TouchSpan]s of its text, or, while the text is empty, to those added for the hint, and tells
 * [setOnTap]'s block of each other tap.
 */
open class ScrollHandlerEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** A span drawn in the text that takes the touches on it. */
    abstract class TouchSpan : ReplacementSpan() {
        abstract fun onTouch(view: View, event: MotionEvent): Boolean
    }

    private val hintTouchSpans = mutableListOf<TouchSpan>()
    private var touchingSpan: TouchSpan? = null
    private var onTap: (() -> Unit)? = null
    private val tapDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onTap?.invoke()
            return false
        }
    })

    fun setOnTap(onTap: () -> Unit) {
        this.onTap = onTap
    }

    fun addHintTouchSpan(span: TouchSpan) {
        if (span !in hintTouchSpans) hintTouchSpans.add(span)
    }

    fun clearHintTouchSpan() {
        hintTouchSpans.clear()
    }

    private fun touchSpans(): List<TouchSpan> {
        val content = text
        if (content.isNullOrEmpty()) return hintTouchSpans
        return (content as? Spanned)?.getSpans(0, content.length, TouchSpan::class.java)?.toList()
            ?: emptyList()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            touchingSpan = touchSpans().firstOrNull { it.onTouch(this, event) }
            // While the text can scroll, the parent leaves the gesture to this field.
            if (canScrollVertically(1) || canScrollVertically(-1)) {
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            if (touchingSpan != null) return true
        } else {
            touchingSpan?.let { span ->
                span.onTouch(this, event)
                if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                    touchingSpan = null
                }
                return true
            }
        }
        tapDetector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.onTouchEvent(event)
    }
}
