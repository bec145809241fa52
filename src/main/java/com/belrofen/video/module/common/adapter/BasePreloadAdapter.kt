package com.belrofen.video.module.common.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The base of the app's lists: onPreload runs when a row within preloadItemCount of the end is bound. */
abstract class BasePreloadAdapter<T, VH : BaseViewHolder>(@LayoutRes layoutResId: Int, data: MutableList<T>?) :
    BaseQuickAdapter<T, VH>(layoutResId, data) {
    private var preloadItemCount = 0
    private var onPreload: (() -> Unit)? = null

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
