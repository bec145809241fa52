/*
 * Supplies the font list pages: each new row is inflated from font_list_item and wrapped in a
 * FontViewHolder, while binding and paging are left to ResourcePageAdapter.
 */
package com.belrofen.video.module.edit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belrofen.video.module.edit.R

class FontPageAdapter(
    context: Context,
    pageType: Int,
    adapterListener: ResourceActionListener,
    loadMoreData: () -> Unit
) :
    ResourcePageAdapter<FontViewHolder>(context, pageType, adapterListener, loadMoreData) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        // The view is inflated with attachToRoot set to false because RecyclerView attaches the
        // row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.font_list_item, parent, false)
        return FontViewHolder(view)
    }


}
