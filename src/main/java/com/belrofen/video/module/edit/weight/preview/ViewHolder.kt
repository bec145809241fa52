package com.belrofen.video.module.edit.weight.preview

import android.view.View

/**
 * One board child of a [FrameAdapter]: its view, the type it was created for and its position.
 */
abstract class ViewHolder<T>(val itemView: View) {
    var viewType: Int = 0
    var viewPosition: Int = -1

    abstract fun onBindViewHolder(item: T)
}
