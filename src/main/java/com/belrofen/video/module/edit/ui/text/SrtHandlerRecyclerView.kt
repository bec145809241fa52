/*
 * Scrolls like a normal RecyclerView and also reports single taps to a callback registered through
 * onClick.
 */
package com.belrofen.video.module.edit.ui.text

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView

class SrtHandlerRecyclerView(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {
    private var onClick:(() -> Unit) ?= null
    private val onGestureListener = object : GestureDetector.SimpleOnGestureListener(){
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onClick?.invoke()
            return false
        }
    }

    private val gestureDetector: GestureDetectorCompat = GestureDetectorCompat(context,onGestureListener)

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // The superclass handles scrolling first. Returning true for every event keeps the whole
        // gesture here, so the detector also sees the ACTION_UP it needs to recognise a tap.
        super.onTouchEvent(e)
        gestureDetector.onTouchEvent(e)
        return true
    }

    /**
     * Replaces any callback registered earlier.
     */
    fun onClick(click:() -> Unit) {
        onClick = click
    }
}
