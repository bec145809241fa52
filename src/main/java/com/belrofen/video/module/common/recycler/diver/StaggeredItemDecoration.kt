/*
 * Spaces out the items of a staggered grid so that each column gets an equal share of the gap and
 * rows are separated by it.
 */
package com.belrofen.video.module.common.recycler.diver

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/** Splits [space] between the columns of a staggered grid and puts it above every item but the first row. */
internal class StaggeredItemDecoration(val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? StaggeredGridLayoutManager ?: return
        val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val spanCount = layoutManager.spanCount
        val spanIndex = if (params.isFullSpan) 0 else params.spanIndex
        // Example with space 30 and 3 spans: span 0 gets 0 and 20, span 1 gets 10 and 10, span 2
        // gets 20 and 0, so every item gives up 20 and all columns stay the same width.
        val left = space * spanIndex / spanCount
        val right = space - space * (spanIndex + 1) / spanCount
        val top = if (parent.getChildAdapterPosition(view) < spanCount) 0 else space
        outRect.set(left, top, right, 0)
    }
}
