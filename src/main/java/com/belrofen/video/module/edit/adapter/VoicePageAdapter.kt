/*
 * Extends CommonVoiceItemAdapter only to choose the voice row layout, white-theme or default, from
 * the flag given at construction.
 */
package com.belrofen.video.module.edit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belrofen.video.module.edit.R

/**
 * categoryId, spanCount, listener and loadMore are passed to the parent unchanged.
 */
class VoicePageAdapter(
    categoryId: Int,
    context: Context,
    spanCount: Int,
    private val useWhiteTheme: Boolean,
    listener: ResourceActionListener,
    loadMore: () -> Unit
) : CommonVoiceItemAdapter(categoryId, context, spanCount, listener, loadMore) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VoiceViewHolder {
        val id =
            if (useWhiteTheme) R.layout.voice_list_item_white_theme else R.layout.voice_list_item
        return VoiceViewHolder(
            LayoutInflater.from(parent.context).inflate(id, parent, false)
        )
    }
}
