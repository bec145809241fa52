/*
 * Spaces a linear list along its scroll axis, leaving the cross axis at zero. Every item except
 * the first gets space before it, the first gets the edge instead, and the last also gets the edge
 * after it.
 */
package com.belrofen.video.module.common.recycler.diver

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class LinearDecoration(
    val space: Int = 0,
    private val horizontalEdge: Int = 0,
    private val verticalEdge: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Layouts that are not linear get the default offsets.
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: kotlin.run {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }

        val position = layoutManager.getPosition(view)

        val isFirstPosition = position == 0 //是否第一个位置
        // A single item is both first and last, so it gets the edge on both sides.
        val isLastPosition = position == layoutManager.itemCount - 1
        //最后多余一个间隔，需要减掉
        when (layoutManager.orientation) {
            RecyclerView.HORIZONTAL -> {
                val left = if (isFirstPosition) horizontalEdge else space
                val right = if (isLastPosition) horizontalEdge else 0
                outRect.set(left, 0, right, 0)
            }

            RecyclerView.VERTICAL -> {
                // For example, a vertical list with space 8, verticalEdge 16 and 3 items gets tops
                // 16, 8, 8 and bottoms 0, 0, 16.
                val top = if (isFirstPosition) verticalEdge else space
                val bottom = if (isLastPosition) verticalEdge else 0
                outRect.set(0, top, 0, bottom)
            }
        }
    }
}
