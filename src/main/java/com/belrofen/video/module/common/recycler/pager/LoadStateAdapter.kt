package com.belrofen.video.module.common.recycler.pager

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A footer of one row that shows the paging state: the row is there while loading and at the end
 * of the list, and is rebound whenever [loadState] changes.
 */
abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var loadState: LoadState = LoadState.NotLoading
        set(value) {
            if (field == value) return
            val shown = displayAsItem(field)
            val show = displayAsItem(value)
            field = value
            when {
                shown && !show -> notifyItemRemoved(0)
                !shown && show -> notifyItemInserted(0)
                show -> notifyItemChanged(0)
            }
        }

    private fun displayAsItem(state: LoadState) = state is LoadState.Loading || state is LoadState.End

    override fun getItemCount(): Int = if (displayAsItem(loadState)) 1 else 0

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateViewHolder(parent, loadState)

    abstract fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): VH
}
