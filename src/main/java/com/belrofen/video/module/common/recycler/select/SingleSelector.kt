/*
 * Tracks one selected item by reference identity and refreshes the rows of the old and new
 * selection when it changes. Row positions are found by scanning the adapter's currentList.
 */
package com.belrofen.video.module.common.recycler.select

import com.belrofen.video.module.common.recycler.list.ListAdapter

class SingleSelector<T : Any>(val adapter: ListAdapter<T, *>) : Selector<T> {
    private var current: T? = null

    val selectItem: T? get() = current

    /**
     * Returns -1 when nothing is selected or the item is no longer in the list.
     */
    val selectIndex: Int get() = adapter.currentList.indexOfFirst { it === current }

    override fun select(item: T, payload: Any?) {
        // Selecting the same instance again does nothing.
        if (current === item) return
        val old = current
        current = item
        notifyItem(item, payload)
        if (old != null) notifyItem(old, payload)
    }

    override fun clear() {
        current?.let {
            current = null
            notifyItem(it)
        }
    }

    override fun isSelect(item: T): Boolean = current === item

    private fun notifyItem(item: T, payload: Any? = null) {
        // Notifies every position that holds this exact instance.
        adapter.currentList.forEachIndexed { p, it ->
            if (it === item) {
                adapter.notifyItemChanged(p, payload)
            }
        }
    }

    private fun isContains(item: T) = adapter.currentList.find { it === item } != null
}
