/*
 * Gives list items a bottom gap chosen from their adapter position and the adapter's item count.
 */
package com.belrofen.video.module.personal.order

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts [space] pixels below every item but the last. */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // With 5 items, last is 4: positions 0–3 get space and 4 gets none. Position -1 or no
        // adapter gives no gap.
        outRect.bottom = if (position in 0 until last) space else 0
    }
}
