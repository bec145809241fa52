package com.belrofen.video.module.edit.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.widget.viewpager2.Vp2NestedScrollableHandler

/**
 * Holds a resource list inside a pager page: the list keeps the drags along it while it can
 * scroll, and also at its loaded end while more of its items are still to load; otherwise the
 * pager takes them.
 */
open class NestedScrollableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val handler = Vp2NestedScrollableHandler(this)
    private var itemTotalGet: (() -> Int)? = null

    fun setItemTotalGet(block: () -> Int) {
        itemTotalGet = block
    }

    /** All the items the list scrolls through, loaded or not. */
    open fun getScrollItemCount(recyclerView: RecyclerView): Int =
        itemTotalGet?.invoke()?.takeIf { it >= 0 } ?: recyclerView.adapter?.itemCount ?: 0

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val list = findList()
        if (list != null) {
            val loaded = list.adapter?.itemCount ?: 0
            if (loaded < getScrollItemCount(list) && !list.canScrollHorizontally(1)) {
                parent?.requestDisallowInterceptTouchEvent(true)
            } else {
                handler.handleInterceptTouchEvent(list, e)
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    private fun findList(): RecyclerView? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { it is RecyclerView } as? RecyclerView
}
