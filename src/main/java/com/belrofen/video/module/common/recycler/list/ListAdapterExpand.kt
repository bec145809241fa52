package com.belrofen.video.module.common.recycler.list

/**
 * Matches by identity, not equals; an equal but distinct instance gives -1.
 */
fun <T> ListAdapter<out T, *>.getPosition(item: T): Int {
    return currentList.indexOfFirst {
        item === it
    }
}
