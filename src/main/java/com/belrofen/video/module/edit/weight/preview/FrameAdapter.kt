/*
 * Maps a data list to view holders inside a container, keeping viewHolders aligned index-for-index
 * with currentList and each holder's viewPosition equal to its index. setData replaces the list
 * and rebuilds every holder. A rebuild detaches the old views and moves their holders into a
 * cache, which createViewHolder searches by view type before asking the subclass for a new one.
 * The single-position notify methods read currentList but never change it, so the caller edits the
 * list first. onDeAttach drops all holders, the cache and the container.
 */
package com.belrofen.video.module.edit.weight.preview

import android.view.View
import android.view.ViewGroup

import com.belrofen.video.module.edit.weight.board.BoardView

abstract class FrameAdapter<T> {

    val currentList = arrayListOf<T>()
    val viewHolders = arrayListOf<ViewHolder<T>>()
    /**
     * Holds holders detached by a rebuild, for reuse by matching viewType. Only onDeAttach clears
     * it.
     */
    private val cacheViewHolders = arrayListOf<ViewHolder<T>>()
    var container: ViewGroup? = null

    fun getItemCount() = currentList.size

    fun getViewHolder(position: Int): ViewHolder<T>? = viewHolders.getOrNull(position)

    fun getViewHolder(itemView: View) = viewHolders.firstOrNull {
        it.itemView == itemView
    }

    fun getViewIndex(itemView: View) = viewHolders.indexOfFirst {
        it.itemView == itemView
    }

    abstract fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int, data: T
    ): ViewHolder<T>

    abstract fun getItemType(position: Int): Int

    private fun createViewHolder(i: Int, data: T): ViewHolder<T> {
        val type = getItemType(i)
        // Takes the first cached holder of the same type. A reused holder keeps its old itemView,
        // and the caller re-binds it to the new data.
        val index = cacheViewHolders.indexOfFirst { it.viewType == type }
        return if (index != -1) {
            cacheViewHolders.removeAt(index)
        } else {
            // Only reached from paths that have already returned when the container is null.
            onCreateViewHolder(container!!, type, data)
        }.also {
            it.viewType = type
            it.viewPosition = i
        }
    }

    private fun createViewHolders() {
        container ?: return

        viewHolders.forEach {
            container?.removeView(it.itemView)
        }

        // All current holders go to the cache, so a rebuild of an unchanged list reuses every view
        // of a matching type.
        cacheViewHolders.addAll(viewHolders)
        viewHolders.clear()
        currentList.forEachIndexed { i, data ->
            val itemView = createViewHolder(i, data).also {
                container?.addView(it.itemView)
            }
            viewHolders.add(itemView)
            itemView.onBindViewHolder(data)
        }
    }

    fun onDeAttach() {
        viewHolders.forEach {
            container?.removeView(it.itemView)
        }
        viewHolders.clear()
        cacheViewHolders.clear()
        container = null
    }

    fun notifyDataItemChange(position: Int) {
        // Positions outside either list are ignored rather than throwing.
        if (position < 0 || position >= currentList.size || position >= viewHolders.size) return
        viewHolders[position].onBindViewHolder(currentList[position])
    }

    fun notifyItemAdd(position: Int) {
        container ?: return
        // Skips a position outside the list, or a call made when holders already outnumber the
        // list items.
        if (position < 0 || position >= currentList.size || viewHolders.size > currentList.size) {
            return
        }
        // Inserts the view right after the view of the holder before it. For example, a child at
        // index 5 gives index 6. At position 0, or with no holders, it goes to child 0.
        val childIndex = viewHolders.getOrNull(position - 1)?.let {
            container!!.indexOfChild(it.itemView) + 1
        } ?: 0
        val data = currentList[position]
        val holder = createViewHolder(position, data)
        container?.addView(holder.itemView, childIndex)
        // coerceAtMost appends the holder when position is past the end of viewHolders.
        viewHolders.add(position.coerceAtMost(viewHolders.size), holder)
        // Renumbers the new holder and every holder after it, since each one shifted up by one.
        for (index in position until viewHolders.size) {
            viewHolders[index].viewPosition = index
        }
        holder.onBindViewHolder(data)
    }

    fun notifyItemRemove(position: Int) {
        if (position < 0 || position >= viewHolders.size) return
        val view = viewHolders.removeAt(position).itemView
        // A removed view that is the board's current selection is unselected first.
        if (view == (container as? BoardView)?.selectApplyView) {
            (container as? BoardView)?.unSelect()
        }
        container?.removeView(view)

        // Each holder after the removed one shifts down, so position 3 becomes 2.
        viewHolders.subList(position, viewHolders.size).forEachIndexed { index, holder ->
            holder.viewPosition = position + index
        }
    }

    private fun notifyDataChangeImpl() {
        createViewHolders()
    }

    fun notifyDataChange() {
        notifyDataChangeImpl()
    }

    fun setData(data: List<T>) {
        currentList.clear()
        currentList.addAll(data)
        notifyDataChange()
    }

}
