/*
 * Decides, during a touch gesture, whether the nearest enclosing ViewPager2 or a scrollable child
 * should take the drag. On down it blocks the pager from intercepting. Once the finger passes
 * touch slop, it hands the gesture back to the pager unless the drag runs mostly along the pager's
 * axis and the child can still scroll that way. The start point is kept between events, so one
 * handler serves one gesture at a time.
 */
package com.belrofen.video.module.common.widget.viewpager2

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * Lets a scrolling child inside a ViewPager2 page keep the drags along the pager's axis while it
 * can still scroll that way; the pager gets them once the child reaches its end, and always gets
 * drags across.
 */
class Vp2NestedScrollableHandler(private val host: ViewGroup) {

    private val touchSlop = ViewConfiguration.get(host.context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    private val parentViewPager: ViewPager2?
        get() {
            // Walks up the view tree past any non-pager parents. Without a ViewPager2 ancestor the
            // handler does nothing.
            var v = host.parent as? View
            while (v != null && v !is ViewPager2) v = v.parent as? View
            return v as? ViewPager2
        }

    private fun canChildScroll(child: View, orientation: Int, delta: Float): Boolean {
        // The content scrolls opposite to the finger. A drag of +10 px (right or down) checks
        // direction -1, toward the start.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child.canScrollHorizontally(direction)
            else -> child.canScrollVertically(direction)
        }
    }

    fun handleInterceptTouchEvent(child: View, e: MotionEvent) {
        val orientation = parentViewPager?.orientation ?: return
        // A child that cannot scroll either way leaves every gesture to the pager untouched.
        if (!canChildScroll(child, orientation, -1f) && !canChildScroll(child, orientation, 1f)) return
        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            // Blocks interception until the drag direction is known, or the pager could claim the
            // gesture on its first move.
            host.parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - initialX
            val dy = e.y - initialY
            val isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
            val along = if (isHorizontal) dx else dy
            val across = if (isHorizontal) dy else dx
            // Nothing is decided inside the slop. With a horizontal pager, slop 16, dx -30 and dy
            // 5, the drag counts as along the axis, and the child keeps it if it can scroll right.
            if (abs(along) > touchSlop || abs(across) > touchSlop) {
                host.parent.requestDisallowInterceptTouchEvent(
                    abs(along) > abs(across) && canChildScroll(child, orientation, along)
                )
            }
        }
    }
}
