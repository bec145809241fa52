/*
 * Binds a RecyclerView list of ResourceNode items in four view types: a template card, a list-end
 * footer, an empty state and a network-error state. For a card, the cover's aspect ratio comes
 * from the item's slug when the adapter is built with slugOrientation, or from the mutable
 * horizontal flag otherwise. Glide then loads the thumbnail and one status badge is chosen. The
 * empty and error states push their content down by a top margin derived from the RecyclerView's
 * current height. The error state forwards retry taps to onRetryClick, which is read only at click
 * time.
 */
package com.belrofen.video.module.home.adapter

import com.ws.libs.utils.getDp
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.SaleMode
import com.belrofen.video.module.home.R

import baseadapter.MultiItemAdapter
import adaptermodule.Extension

import kotlin.LazyThreadSafetyMode

class TempleteDetailAdapter(private val slugOrientation:Boolean = false):
    MultiItemAdapter<ResourceNode, BaseViewHolder>(),
    Extension {

    /**
     * Created on first bind from the adapter's context, with no synchronization, so it must only
     * be used from the thread that binds views.
     */
    private val requestManager by lazy(LazyThreadSafetyMode.NONE) { Glide.with(context) }
    var onRetryClick:(() -> Unit)? = null
    /**
     * Read by applyCoverRatio at bind time, so a change only reaches cards that are bound again
     * afterwards.
     */
    var horizontal = false

    init {
        // 0: template item, 1: list end, 2: empty state, 3: network error
        addItemType(0, R.layout.item_home_list)
        addItemType(1, com.belrofen.video.module.common.R.layout.layout_list_end)
        addItemType(2, com.belrofen.video.module.common.R.layout.layout_empty_resources)
        addItemType(3, com.belrofen.video.module.common.R.layout.layout_network_error)
    }

    override fun convert(holder: BaseViewHolder, item: ResourceNode) {
        super.convert(holder, item)
        when(holder.itemViewType){
            0 -> {
                holder.setText(R.id.tvTitle, item.title)
                val ivCover = holder.getView<ShapeableImageView>(R.id.ivCover)
                if(slugOrientation){
                    // For example, slug "Intro_Horizontal_01" lowercases to contain "_horizontal"
                    // and gets 16:9; any other slug, including an empty one, gets 9:16.
                    val isVertical = !item.slug.lowercase().contains("_horizontal")
                    setCoverRatio(ivCover, isVertical)
                }else{
                    applyCoverRatio(ivCover)
                }
                val placeholder =
                    com.belrofen.video.module.common.R.drawable.bg_templete_place
                requestManager.load(item.thumbnail_url)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(ivCover)
                val tvStatus = holder.getView<TextView>(R.id.tvStatus)
                // Any sale_mode other than the FREE value shows the VIP badge and returns, so
                // labels are never consulted for such items.
                if (item.sale_mode != SaleMode.FREE.value) {
                    tvStatus.visibility = View.VISIBLE
                    val drawable = context.getDrawable(com.belrofen.video.module.res.R.drawable.label_vip)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tvStatus.background = drawable
                    return
                }

                val labels = item.labels
                // Visibility is set explicitly because recycled holders can still show a badge
                // from an earlier item.
                if(labels == null || labels.isEmpty()){
                    tvStatus.visibility = View.GONE
                    return
                }
                // The first label of type 1 or 2 sets its badge and ends the loop. Other types
                // hide the badge but the loop continues, so a later hot or new label still shows.
                // Null entries are skipped without touching visibility.
                for (label in labels) {
                    if(label == null) continue
                    when(label.type){
                        // hot label
                        1 -> {
                            tvStatus.visibility = View.VISIBLE
                            val drawable =
                                context.getDrawable(com.belrofen.video.module.res.R.drawable.label_hot)
                            drawable?.setBounds(
                                0,
                                0,
                                drawable.minimumWidth,
                                drawable.minimumHeight
                            )
                            tvStatus.background = drawable
                            break
                        }
                        // new label
                        2 -> {
                            tvStatus.visibility = View.VISIBLE
                            val drawable =
                                context.getDrawable(com.belrofen.video.module.res.R.drawable.label_new)
                            drawable?.setBounds(
                                0,
                                0,
                                drawable.minimumWidth,
                                drawable.minimumHeight
                            )
                            tvStatus.background = drawable
                            break
                        }
                        else -> {
                            tvStatus.visibility = View.GONE
                        }
                    }
                }
            }
            1 -> {
                if(slugOrientation){
                    val layoutParams = holder.itemView.layoutParams
                    // The cast assumes a StaggeredGridLayoutManager; full span makes the footer
                    // stretch across every column.
                    val gridLp = layoutParams as StaggeredGridLayoutManager.LayoutParams
                    gridLp.isFullSpan = true
                }
            }
            2 -> {
                val emptyView = holder.getView<View>(com.belrofen.video.module.common.R.id.container)
                val mlp = emptyView.layoutParams as ViewGroup.MarginLayoutParams
                // Integer division truncates. For example, with a height of 1200 px and getDp(174)
                // returning 522, the margin is (1200 - 522) / 6 = 113 px.
                val margin = (recyclerView.height - getDp(174)) / 6
                mlp.topMargin = margin
                emptyView.layoutParams = mlp
            }
            3 -> {
                // Each bind replaces the previous listener, so the retry view only ever holds one.
                holder.getView<TextView>(com.belrofen.video.module.common.R.id.tvRetry).setOnClickListener {
                    onRetryClick?.invoke()
                }
                val emptyView = holder.getView<View>(com.belrofen.video.module.common.R.id.container)
                val mlp = emptyView.layoutParams as ViewGroup.MarginLayoutParams
                // Same scheme as the empty state, but with a 198 reference height and a divisor of
                // 8; height is also forced to WRAP_CONTENT.
                val margin = (recyclerView.height - getDp(198)) / 8
                mlp.topMargin = margin
                mlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                emptyView.layoutParams = mlp
            }
        }
    }

    private fun applyCoverRatio(target: ShapeableImageView) {
        val lp = target.layoutParams as ConstraintLayout.LayoutParams
        // The ratio is width:height for ConstraintLayout. Reassigning layoutParams below makes the
        // view lay out again.
        lp.dimensionRatio = if (horizontal) "16:9" else "9:16"
        target.layoutParams = lp
    }

    private fun setCoverRatio(target: ShapeableImageView, isVertical: Boolean) {
        val lp = target.layoutParams as ConstraintLayout.LayoutParams
        lp.dimensionRatio = if (isVertical) "9:16" else "16:9"
        target.layoutParams = lp
    }
}
