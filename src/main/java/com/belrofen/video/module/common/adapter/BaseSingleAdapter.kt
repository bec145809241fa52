package com.belrofen.video.module.common.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A list of one item layout. */
abstract class BaseSingleAdapter<T, VH : BaseViewHolder>(@LayoutRes layoutResId: Int, data: MutableList<T>? = null) :
    BaseQuickAdapter<T, VH>(layoutResId, data) {

    /** The holder on screen at position, or null when it is not laid out. */
    @Suppress("UNCHECKED_CAST")
    fun getViewHolder(position: Int): VH? = recyclerViewOrNull?.findViewHolderForAdapterPosition(position) as? VH

    private var preloadItemCount = 0
    private var onPreload: (() -> Unit)? = null

    /** onPreload runs when a row within count of the end is bound. */
    fun setPreloadItemCount(count: Int) {
        preloadItemCount = count
    }

    fun setOnPreload(listener: () -> Unit) {
        onPreload = listener
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position >= itemCount - 1 - preloadItemCount) onPreload?.invoke()
    }
}
