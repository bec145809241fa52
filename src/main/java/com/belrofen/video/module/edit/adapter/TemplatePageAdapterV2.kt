/*
 * Shows template resources in a paged list, keeping all paging and binding from
 * ResourcePageAdapter and choosing only the item layout.
 */
package com.belrofen.video.module.edit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belrofen.video.module.edit.R

class TemplatePageAdapterV2(
    context: Context,
    pageType: Int,
    listener: ResourceActionListener,
    loadMore: () -> Unit
) : ResourcePageAdapter<TemplateViewHolder>(
    context,
    pageType,
    listener,
    loadMore
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.template_list_item_ver, parent, false)

        // Passing false makes TemplateViewHolder use the 9:16 loading and error placeholders.
        return TemplateViewHolder(view, false)
    }
}
