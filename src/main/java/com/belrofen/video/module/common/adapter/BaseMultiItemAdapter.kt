package com.belrofen.video.module.common.adapter

import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list whose items take one of several layouts: subclasses register a layout per view type
 * and tell each item's type through getDefItemViewType.
 */
abstract class BaseMultiItemAdapter<T, VH : BaseViewHolder>(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, VH>(0, data) {
    private val layouts = SparseIntArray()

    protected fun addItemType(type: Int, @LayoutRes layoutResId: Int) {
        layouts.put(type, layoutResId)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(parent, layouts.get(viewType))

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
