/*
 * Wraps one child in a FrameLayout and, before each interception decision, passes the first child
 * and the touch event to its handler, while the interception result itself stays the default one.
 */
package com.belrofen.video.module.common.widget.viewpager2

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class Vp2NestedScrollable @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val handler = Vp2NestedScrollableHandler(this)

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        getChildAt(0)?.let {
            handler.handleInterceptTouchEvent(it, e)
        }
        return super.onInterceptTouchEvent(e)
    }
}
