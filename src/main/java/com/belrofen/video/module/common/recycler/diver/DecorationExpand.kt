/*
 * Adds one spacing decoration per call. Calling it again adds another, and RecyclerView sums the
 * offsets of all decorations.
 */
package com.belrofen.video.module.common.recycler.diver

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.space(
    space: Int,
    horizontalEdge: Int = 0,
    verticalEdge: Int = 0
) {
    addItemDecoration(
        DecorationDelegate(space, horizontalEdge, verticalEdge)
    )
}
