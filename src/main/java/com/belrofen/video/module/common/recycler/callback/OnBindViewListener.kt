package com.belrofen.video.module.common.recycler.callback

import androidx.recyclerview.widget.RecyclerView

/** Told of every bind of a ListAdapter's holders, with or without payloads. */
interface OnBindViewListener<VH : RecyclerView.ViewHolder> {
    fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>)
}
