/*
 * Like Dispose, but its handler returns a Boolean; it is paired with the function that picks a
 * holder's target view.
 */
package com.belrofen.video.module.common.recycler.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LongDispose(
    val click: (holder: RecyclerView.ViewHolder, data: Int) -> Boolean,
    val target: (holder: RecyclerView.ViewHolder) -> View
)
