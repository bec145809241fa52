/*
 * Pages background resources for the editor. It extends ResourcePageAdapter with an item layout
 * chosen by orientation and a transparency badge. The project orientation is read once, when the
 * adapter is built, and from then on drives both the layout and the BackgroundViewHolder's
 * placeholder shapes. A later orientation change therefore takes a new adapter.
 */
package com.belrofen.video.module.edit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone

import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.ex.ProjectConfigEx

class BackgroundPageAdapter(
    context: Context,
    pageSize: Int,
    listener: ResourceActionListener,
    loadMore: () -> Unit
) : ResourcePageAdapter<BackgroundViewHolder>(context, pageSize, listener, loadMore) {

    private var hor = ProjectConfigEx.isCurrentProjectHorizontal()

    override fun bindData(
        holder: BackgroundViewHolder,
        position: Int
    ) {
        super.bindData(holder, position)
        // Lets the base class bind first. A position beyond currentList then skips the badge
        // update.
        val res: ResourceNode = currentList.getOrNull(position) ?: return
        holder.tvTransparent.apply {
            // The badge shows only for resources that OmpResource reports as transparent; a null
            // id is looked up as 0.
            isGone = OmpResource.getBackgroundIsTransparent(res.id ?: 0).not()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundViewHolder {
        val layoutId = if (hor) {
            R.layout.background_list_item_hor
        } else {
            R.layout.background_list_item_ver
        }
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        // The holder gets the same orientation flag, so its placeholders match the inflated
        // layout.
        return BackgroundViewHolder(itemView, hor)
    }
}
