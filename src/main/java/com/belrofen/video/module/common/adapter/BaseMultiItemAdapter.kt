package com.belrofen.video.module.common.adapter

import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list whose items take one of several layouts: subclasses register a layout per view type
 * and tell each item's type through getDefItemViewType.
 */
abstract class BaseMultiItemAdapter<T, VH : BaseViewHolder>(data: MutableList<T>? = null) :
    BasePreloadAdapter<T, VH>(0, data) {
    private val layouts = SparseIntArray()

    protected fun addItemType(type: Int, @LayoutRes layoutResId: Int) {
        layouts.put(type, layoutResId)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(parent, layouts.get(viewType))
}
