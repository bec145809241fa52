package com.belrofen.video.module.common.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A list of one item layout. */
abstract class BaseSingleAdapter<T, VH : BaseViewHolder>(@LayoutRes layoutResId: Int, data: MutableList<T>? = null) :
    BasePreloadAdapter<T, VH>(layoutResId, data) {

    /** The holder on screen at position, or null when it is not laid out. */
    @Suppress("UNCHECKED_CAST")
    fun getViewHolder(position: Int): VH? = recyclerViewOrNull?.findViewHolderForAdapterPosition(position) as? VH
}
