/*
 * Spaces a grid so that every column gets the same item width. horizontalEdge goes on the outer
 * sides, space goes between columns and between rows, and verticalEdge goes above the first row
 * and below the last. Column and row come from the spanSizeLookup.
 */
package com.belrofen.video.module.common.recycler.diver

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ws.libs.utils.getDp

internal class GridItemDecoration(
    val space: Int,
    var horizontalEdge: Int = getDp(16),
    var verticalEdge: Int = space
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Layouts that are not grids get the default offsets.
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: kotlin.run {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        val position = layoutManager.getPosition(view)
        val spanCount = layoutManager.spanCount
        val spanSizeLookup = layoutManager.spanSizeLookup
        val spanIndex = spanSizeLookup.getSpanIndex(position, spanCount)
        val spanGroupIndex = spanSizeLookup.getSpanGroupIndex(position, spanCount)
        val isFirst = spanGroupIndex == 0
        // The last row is the row that holds the final item.
        val isLast = spanGroupIndex == spanSizeLookup.getSpanGroupIndex(itemCount - 1, spanCount)

        val itemPosition = (view.layoutParams as GridLayoutManager.LayoutParams)

        //真实宽度
        val width =
            parent.width - parent.paddingLeft - parent.paddingEnd
        //左右边距大小
        val edge: Int = horizontalEdge
        //间隔总宽度
        val itemCountWidth: Int = space * (spanCount - 1)
        //单个item宽度
        val itemWidth: Int = (width - edge * 2 - itemCountWidth) / spanCount
        //每列占用宽度
        val spt = width / spanCount
        //该位置距离左边的间距
        val l: Int = edge + space * spanIndex + spanIndex * itemWidth
        // Each column's share spt is cut down to itemWidth. For example, with width 1000, edge 40,
        // space 20 and 3 spans: itemWidth is 293 and spt is 333, left insets are 40, 20, 0 and
        // right insets are 0, 20, 40. So every column is 293 wide, with a gap of 20 between
        // columns.
        val r: Int = spt * (spanIndex + 1) - (itemWidth + l)

        //最后一行是多余下面间距
        outRect.set(l - spt * spanIndex, if (isFirst) verticalEdge else space, r, if (isLast) verticalEdge else 0)
    }
}
