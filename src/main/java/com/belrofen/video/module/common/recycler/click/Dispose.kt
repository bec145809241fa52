/*
 * Pairs a tap handler with the function that picks which view of a holder counts as the tap
 * target.
 */
package com.belrofen.video.module.common.recycler.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class Dispose(
    val click: (holder: RecyclerView.ViewHolder, data: Int) -> Unit,
    val target: (holder: RecyclerView.ViewHolder) -> View
)
