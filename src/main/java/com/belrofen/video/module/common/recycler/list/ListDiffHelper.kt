/*
 * Builds a DiffUtil result that turns this list into newList. The given ItemCallback is asked only
 * when the two items compared are different instances. Two references to the same object count as
 * the same item with the same contents without calling it.
 */
package com.belrofen.video.module.common.recycler.list

import androidx.recyclerview.widget.DiffUtil

fun <T : Any> List<T>.computeDiff(
    newList: List<T>,
    diffCallback: DiffUtil.ItemCallback<T>
): DiffUtil.DiffResult {
    // Sizes are read once, and the callbacks index both lists directly. Neither list may change
    // while the diff runs.
    val oldListSize = this.size
    val newListSize = newList.size
    val diffUtilCallback = object : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldListSize
        }

        override fun getNewListSize(): Int {
            return newListSize
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = this@computeDiff[oldItemPosition]
            val newItem = newList[newItemPosition]
            return if (oldItem === newItem) {
                true
            } else diffCallback.areItemsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = this@computeDiff[oldItemPosition]
            val newItem = newList[newItemPosition]
            return if (oldItem === newItem) {
                true
            } else diffCallback.areContentsTheSame(oldItem, newItem)
        }
    }
    // Move detection is on, so a reordered item is reported as a move rather than a removal and
    // insertion, at extra computing cost.
    return DiffUtil.calculateDiff(diffUtilCallback, true)
}
