/*
 * Shows a list of resource nodes as video rows, followed by one extra footer row at the end that
 * shows paging state. Binding the footer while the list is non-empty calls loadMore, so scrolling
 * to the end drives paging. The total value, set from outside, decides whether the footer spins or
 * shows the done view. Video rows load their thumbnail with Glide, choose a label from the sale
 * mode, and pass clicks to the listener.
 */
package com.belrofen.video.module.avatar.square.adapter

import com.belrofen.video.module.common.FlagConstants
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.SaleMode
import com.belrofen.video.module.common.opt.setResourceToView
import com.belrofen.video.module.common.recycler.list.ListAdapter
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf

class AvatarVideoListAdapter(
    private val context: Context,
    private val listener: AvatarVideoItemActionListener,
    private val loadMore: () -> Unit
) : ListAdapter<ResourceNode, AvatarVideoViewHolder>() {

    private var view: RecyclerView? = null
    /**
     * Stays -1 until set from outside. With -1 the footer shows neither state: 1..<-1 is empty,
     * and a list size never equals -1.
     */
    var total = -1
    /**
     * A single animation shared by every footer: one turn per second around a pivot at getDpf(10)
     * on both axes, repeating without end.
     */
    private val loadingAnim =
        RotateAnimation(
            0f, 359f,
            getDpf(10), getDpf(10)
        ).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            fillAfter = true
            interpolator = LinearInterpolator()
        }
    private fun clearLoadMoreAnimation(holder: AvatarVideoFooterItemHolder) {
        holder.loading.apply {
            if (visibility == View.VISIBLE) {
                clearAnimation()
            }
        }
    }
    /**
     * Runs when a footer view is attached again, and spins only if the last bind made the icon
     * visible.
     */
    private fun startLoadMoreAnimation(holder: AvatarVideoFooterItemHolder) {
        holder.loading.apply {
            if (visibility == View.VISIBLE) {
                startAnimation(loadingAnim)
            }
        }
    }
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        view = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        view = null
    }

    override fun getItemCount(): Int {
        return currentList.size + 1
    }

    /**
     * The footer sits at position currentList.size and has type 0; every data row has type 1.
     * onCreateViewHolder depends on these same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == currentList.size) {
            return 0
        }
        return 1
    }

    override fun onBindViewHolder(holder: AvatarVideoViewHolder, position: Int) {
        // An empty list never asks for more items. The request repeats each time the footer is
        // bound again.
        if (currentList.size == position && currentList.size > 0) {
            loadMore.invoke()
        }

        if (holder is AvatarVideoFooterItemHolder) {
            // Example: with total 20 and size 20 the done view shows and the icon is hidden; with
            // size 12 the done view is hidden and the icon spins, because 12 is in 1..<20.
            holder.loadDone.visibility =
                if (total == currentList.size && currentList.size > 0) View.VISIBLE else View.GONE
            if (currentList.size in 1..<total) {
                holder.loading.visibility = View.VISIBLE
                holder.loading.startAnimation(loadingAnim)
            } else {
                holder.loading.clearAnimation()
                holder.loading.visibility = View.GONE
            }
            return
        }

        if (holder !is AvatarVideoItemHolder) return

        val item = currentList.getOrNull(holder.absoluteAdapterPosition) ?: return
        holder.tvTitle.text = item.title
        setLabelIcon(holder, item)
        holder.ivThumb.corners(getDpf(8))
        Glide.with(context).load(item.hdThumbUrl())
            .into(holder.ivThumb)
        // The position is read again at click time, so the listener gets the row's current
        // position; quick repeated taps are ignored.
        holder.ivThumb.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            val position = holder.absoluteAdapterPosition
            val model = currentList.getOrNull(position) ?: return@setOnClickListener
            listener.onItemClicked(position, model)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AvatarVideoViewHolder {
        return if (viewType == 0) {
            AvatarVideoFooterItemHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(
                        com.belrofen.video.module.common.R.layout.item_load_state,
                        viewGroup,
                        false
                    )
            )
        } else {
            AvatarVideoItemHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(
                        com.belrofen.video.module.avatar.square.R.layout.avatar_video_list_item,
                        viewGroup,
                        false
                    )
            )
        }
    }

    override fun onViewAttachedToWindow(holder: AvatarVideoViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is AvatarVideoFooterItemHolder) {
            startLoadMoreAnimation(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: AvatarVideoViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is AvatarVideoFooterItemHolder) {
            clearLoadMoreAnimation(holder)
        }
    }

    /**
     * Free nodes hide the label, then show it for each label of type 1 or 2, and the last match
     * wins. Other nodes always show a label chosen by FlagConstants.isOverSeas.
     */
    private fun setLabelIcon(holder: AvatarVideoItemHolder, node: ResourceNode) {
        if (node.sale_mode == SaleMode.FREE.value) {
            holder.ivLabel.visibility = View.GONE
            // label type 1 is "hot", type 2 is "new"
            node.labels?.filterNotNull()?.forEach { model ->
                when (model.type) {
                    1 -> setLabelIcon(holder, R.drawable.label_hot)
                    2 -> setLabelIcon(holder, R.drawable.label_new)
                }
            }
            return
        }

        if (FlagConstants.isOverSeas.not()) {
            setLabelIcon(holder, R.drawable.label_vip)
        } else {
            setLabelIcon(holder, R.drawable.label_pro)
        }
    }

    private fun setLabelIcon(holder: AvatarVideoItemHolder, resId: Int) {
        holder.ivLabel.visibility = View.VISIBLE
        holder.ivLabel.setResourceToView(resId)
    }
}
