/*
 * Picks item spacing by layout manager type. On each getItemOffsets call it forwards to a grid,
 * linear or staggered decoration, each built lazily from the same values, so only the kinds
 * actually used get created. Any other layout manager gets the default offsets.
 */
package com.belrofen.video.module.common.recycler.diver

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

internal class DecorationDelegate(
    val space: Int,
    private val horizontalEdge: Int = 0,
    private val verticalEdge: Int = 0
) :
    RecyclerView.ItemDecoration() {
    private val linearDecoration by lazy { LinearDecoration(space, horizontalEdge, verticalEdge) }
    private val gridDecoration by lazy { GridItemDecoration(space, horizontalEdge, verticalEdge) }
    /**
     * The staggered decoration receives only space, not the edge values.
     */
    private val staggeredDecoration by lazy { StaggeredItemDecoration(space) }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // GridLayoutManager extends LinearLayoutManager, so the grid case must be checked first.
        // Otherwise grids would get linear spacing.
        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                gridDecoration.getItemOffsets(outRect, view, parent, state)
            }

            is LinearLayoutManager -> {
                linearDecoration.getItemOffsets(outRect, view, parent, state)
            }

            is StaggeredGridLayoutManager -> {
                staggeredDecoration.getItemOffsets(outRect, view, parent, state)
            }

            else -> {
                super.getItemOffsets(outRect, view, parent, state)
            }
        }
    }
}
