/*
 * View helpers: one marks a single view as selected within a list, and the other switches between
 * an empty-state view and the adapter's RecyclerView as the list changes.
 */
package com.belrofen.video.module.edit.ex

import android.view.View

import androidx.recyclerview.widget.ListUpdateCallback

import com.belrofen.video.module.common.recycler.list.ListAdapter

fun List<View>.singleSelect(view: View) {
    // Only the given view ends up selected; if it is not in the list, every view is deselected.
    forEach { it.isSelected = it == view }
}

fun ListAdapter<*, *>.bindEmptyView(emptyView: View) {
    // All four callbacks apply the same rule: an empty currentList shows emptyView and hides the
    // RecyclerView, and a non-empty list does the reverse. A null recyclerView is skipped. Nothing
    // changes until the first list update after binding.
    addListUpdateCallback(object : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            emptyView.setVisibility(if (currentList.isEmpty()) View.VISIBLE else View.GONE)
            recyclerView?.setVisibility(if (currentList.isEmpty()) View.GONE else View.VISIBLE)
        }

        override fun onInserted(position: Int, count: Int) {
            emptyView.setVisibility(if (currentList.isEmpty()) View.VISIBLE else View.GONE)
            recyclerView?.setVisibility(if (currentList.isEmpty()) View.GONE else View.VISIBLE)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            emptyView.setVisibility(if (currentList.isEmpty()) View.VISIBLE else View.GONE)
            recyclerView?.setVisibility(if (currentList.isEmpty()) View.GONE else View.VISIBLE)
        }

        override fun onRemoved(position: Int, count: Int) {
            emptyView.setVisibility(if (currentList.isEmpty()) View.VISIBLE else View.GONE)
            recyclerView?.setVisibility(if (currentList.isEmpty()) View.GONE else View.VISIBLE)
        }
    })
}
