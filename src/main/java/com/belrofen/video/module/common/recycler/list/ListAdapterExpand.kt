package com.belrofen.video.module.common.recycler.list

/**
 * Matches by identity, not equals; an equal but distinct instance gives -1.
 */
fun <T : Any> ListAdapter<out T, *>.getPosition(item: T): Int {
    return currentList.indexOfFirst {
        item === it
    }
}

/** Rebinds the holder of [item] (found by identity) with [payload]; nothing when it isn't listed. */
fun <T : Any> ListAdapter<T, *>.notifyItemChanged(item: T, payload: Any? = null) {
    val position = getPosition(item)
    if (position >= 0) notifyItemChanged(position, payload)
}
