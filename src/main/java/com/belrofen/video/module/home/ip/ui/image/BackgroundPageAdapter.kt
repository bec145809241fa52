/*
 * Extends ResourcePageAdapter with a trailing footer row that shows a spinning loader while more
 * items remain and a done marker once all are loaded. getItemCount reserves one slot past
 * currentList, and getItemViewType marks that slot as FOOTER. Binding the footer calls loadMore,
 * so scrolling to the end drives paging. A single rotate animation is started and cleared as
 * footers are bound, attached and detached. Regular items also show a transparency badge on top of
 * the base binding.
 */
package com.belrofen.video.module.home.ip.ui.image

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.view.isVisible
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.edit.adapter.ResourceActionListener
import com.belrofen.video.module.edit.adapter.ResourcePageAdapter
import com.ws.libs.utils.getDpf

class BackgroundPageAdapter(
    context: Context,
    mediaType: Int,
    listener: ResourceActionListener,
    loadMore: () -> Unit
) : ResourcePageAdapter<BackgroundViewHolder>(context, mediaType, listener, loadMore) {

    /**
     * Spins from 0 to 359 degrees around the point 10dp right of and 10dp below the view's
     * top-left corner.
     */
    private val loadingAnim = RotateAnimation(
        0f, 359f, getDpf(10), getDpf(10)
    )

    init {
        // One turn per second, repeated forever at constant speed.
        loadingAnim.duration = 1000
        loadingAnim.repeatCount = Animation.INFINITE
        loadingAnim.fillAfter = true
        loadingAnim.interpolator = LinearInterpolator()
    }

    /**
     * Skips hidden loaders, since bindData already clears the animation when it hides one.
     */
    private fun clearLoadMoreAnimation(holder: BackgroundFooterViewHolder) {
        if (holder.loading.isVisible) {
            holder.loading.clearAnimation()
        }
    }

    private fun startLoadMoreAnimation(holder: BackgroundFooterViewHolder) {
        if (holder.loading.isVisible) {
            holder.loading.startAnimation(loadingAnim)
        }
    }

    override fun bindData(holder: BackgroundViewHolder, position: Int) {
        if (holder is BackgroundFooterViewHolder) {
            // Example: with total 30, a 30-item list shows the done marker, a 20-item list shows
            // the spinner because 20 is in 1 until 30, and an empty list hides both.
            holder.loadDone.isVisible = total == currentList.size && currentList.size > 0
            if (currentList.size in 1 until total) {
                holder.loading.isVisible = true
                holder.loading.startAnimation(loadingAnim)
            } else {
                holder.loading.clearAnimation()
                holder.loading.isVisible = false
            }
            return
        }
        super.bindData(holder, position)
        // getOrNull guards positions outside the list, and a null id is checked as 0.
        val res: ResourceNode = currentList.getOrNull(position) ?: return
        holder.tvTransparent?.isVisible = OmpResource.getBackgroundIsTransparent(res.id ?: 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundViewHolder {
        return when (viewType) {
            BackgroundViewHolder.FOOTER -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    com.belrofen.video.module.common.R.layout.item_load_state,
                    parent, false
                )
                BackgroundFooterViewHolder(view)
            }
            else -> {
                val h = BackgroundViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        com.belrofen.video.module.home.ip.R.layout.background_list_item_select, parent, false
                    )
                )
                h
            }
        }
    }

    /**
     * RecyclerView can reattach a footer without rebinding it, so the animation that was cleared
     * on detach is restarted here.
     */
    override fun onViewAttachedToWindow(holder: BackgroundViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is BackgroundFooterViewHolder) {
            startLoadMoreAnimation(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: BackgroundViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is BackgroundFooterViewHolder) {
            clearLoadMoreAnimation(holder)
        }
    }

    override fun onBindViewHolder(holder: BackgroundViewHolder, position: Int) {
        // Only the footer position matches. An empty list is excluded, so the first page comes
        // from the fragment's own request.
        if (currentList.size == position && currentList.isNotEmpty()) {
            loadMore()
        }
        bindData(holder, position)
        handleEvent(holder, position)
    }

    override fun getItemCount(): Int {
        // The extra slot is the footer, which exists even when the list is empty.
        return currentList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position == currentList.size) {
            return BackgroundViewHolder.FOOTER
        }
        return BackgroundViewHolder.ITEM
    }
}
