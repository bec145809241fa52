/*
 * Shows text templates in a grid of col columns and sets each cell's height before the shared
 * binding runs.
 */
package com.belrofen.video.module.edit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belrofen.video.module.edit.R

class TextTemplatePageAdapter(
    context: Context,
    pageType: Int,
    private val col: Int,
    listener: ResourceActionListener,
    loadMore: () -> Unit
) : ResourcePageAdapter<TextTemplateViewHolder>(context, pageType, listener, loadMore) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TextTemplateViewHolder {
        return TextTemplateViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.text_template_list_item, parent, false)
        )
    }

    /**
     * The height is the RecyclerView's width split into col parts, e.g. 1080 px across 4 columns
     * gives 270 px. col must be nonzero, and a null recyclerView leaves the height unchanged.
     */
    override fun bindData(holder: TextTemplateViewHolder, position: Int) {
        recyclerView?.let {
            holder.layout.layoutParams.height = it.width / col
        }
        super.bindData(holder, position)
    }
}
