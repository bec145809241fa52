package com.belrofen.video.module.common.recycler.list

/** Told of the changes that a differ applies to its list. */
interface DifferCallback<T> {
    fun onChanged(position: Int, count: Int)
    fun onInserted(position: Int, count: Int)
    fun onRemoved(position: Int, count: Int)
}
