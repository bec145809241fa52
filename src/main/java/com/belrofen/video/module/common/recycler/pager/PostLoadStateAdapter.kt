/*
 * Adapter for the load-state row: it shows a spinning loader while loading and a done layout once
 * the state is End. When it is attached to a grid, it wraps the grid's span lookup so that its
 * single row can take the full width inside a ConcatAdapter. Each holder reads the adapter's
 * loadState on bind and starts or cancels its own rotation animator to match.
 */
package com.belrofen.video.module.common.recycler.pager

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.databinding.ItemLoadStateBinding

class PostLoadStateAdapter : LoadStateAdapter<PostLoadStateAdapter.NetworkStateHolder>() {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager ?: return).let { lm ->
            if (lm is GridLayoutManager) {
                val ssl = lm.spanSizeLookup
                // The lookup is not wrapped again if it is already a FullSpanSizeLookup, so
                // reattaching does not nest wrappers; the original lookup stays as the fallback.
                if (ssl != null && ssl !is FullSpanSizeLookup) {
                    lm.spanSizeLookup = FullSpanSizeLookup(recyclerView, ssl)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: NetworkStateHolder, position: Int) {
        // The position is unused because the row shows only the adapter's current loadState.
        holder.bindState(loadState)
    }

    /**
     * The loadState argument is ignored; one holder type serves every state and bindState styles
     * it later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): NetworkStateHolder {
        return NetworkStateHolder(parent)
    }

    @SuppressLint("AnimatorKeep")
    class NetworkStateHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_load_state, parent, false)
    ) {
        private val binding = ItemLoadStateBinding.bind(itemView)

        /**
         * Turns the loading icon a full circle every 1000 ms and repeats without end until
         * bindState cancels it.
         */
        private var animator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 0f, 360f)
            .setDuration(1000).apply {
                repeatCount = ObjectAnimator.INFINITE
            }

        fun bindState(state: LoadState) {
            with(binding) {
                if (state is LoadState.Loading) {
                    ivLoading.visibility = View.VISIBLE
                    animator.start()
                } else {
                    // The animator is cancelled before the icon is hidden so the endless rotation
                    // stops; Error and NotLoading hide both views.
                    animator.cancel()
                    ivLoading.visibility = View.GONE
                }
                lyDone.visibility = if (state is LoadState.End) View.VISIBLE else View.GONE
            }

        }
    }

    inner class FullSpanSizeLookup(
        private val rv: RecyclerView,
        private val span: GridLayoutManager.SpanSizeLookup
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // With no adapter, the elvis yields an Int, which fails the ConcatAdapter check and
            // falls through to the wrapped lookup.
            val adapter = rv.adapter ?: span.getSpanSize(position)
            if (adapter is ConcatAdapter && itemCount == 1) {
                // Adds up the item counts of earlier sub-adapters to find this adapter's first
                // global position. For example, with adapters [list of 5, this] and position 5,
                // skip reaches 5 and matches, so the row gets the whole spanCount, such as 3.
                var skip = 0
                for (a in adapter.adapters) {
                    if (this@PostLoadStateAdapter === a && skip == position) {
                        // The span falls back to 1 if the layout manager is not a grid.
                        return rv.layoutManager.takeIf { it is GridLayoutManager }
                            ?.let { (it as GridLayoutManager).spanCount } ?: 1
                    } else {
                        skip += a.itemCount
                    }
                }
            }
            return span.getSpanSize(position)
        }
    }
}
