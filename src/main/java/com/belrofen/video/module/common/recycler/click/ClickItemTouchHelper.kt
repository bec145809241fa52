/*
 * Turns taps on a RecyclerView into item clicks, and sets up per-adapter item clicks and
 * drag-to-reorder. One ClickItemTouchHelper per RecyclerView is cached in a view tag. It watches
 * every touch through onInterceptTouchEvent and feeds each event to a GestureDetector. On a single
 * tap it finds the child under the finger, that child's holder and its position, then calls each
 * registered Dispose whose target view contains the tap point. The adapter-level helpers work
 * differently: one sets a click listener on every bind, the other builds an ItemTouchHelper that
 * is attached through doOnAttach.
 */
package com.belrofen.video.module.common.recycler.click

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.recycler.callback.OnBindViewListener
import com.belrofen.video.module.common.recycler.list.ListAdapter
import com.belrofen.video.module.common.recycler.list.doOnAttach
import java.util.Collections

/**
 * The first read creates the helper and stores it, and creating it registers it as a touch
 * listener. Later reads return the same instance, so every doOnItemClick call shares one listener.
 */
internal var RecyclerView.clickItemTouchHelper: ClickItemTouchHelper
    get() {
        return getTag(R.id.tag_item_touch_item)
            .let { it as? ClickItemTouchHelper }
            ?: ClickItemTouchHelper(this).also {
                setTag(R.id.tag_item_touch_item, it)
            }
    }
    set(value) = setTag(R.id.tag_item_touch_item, value)

/**
 * Turns taps on the RecyclerView into item clicks: each registered [Dispose] is told when a tap
 * lands inside its target view of the tapped holder, with the holder's absolute adapter position.
 */
class ClickItemTouchHelper(private val recyclerView: RecyclerView) :
    RecyclerView.SimpleOnItemTouchListener() {

    // Handlers in registration order. The same Dispose added twice is called twice per tap, and
    // removeDispose drops only one occurrence.
    private val disposes = arrayListOf<Dispose>()

    private val gestureDetector = GestureDetector(recyclerView.context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // A tap that lands between or outside children produces no click.
                val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return false
                val holder = recyclerView.getChildViewHolder(child)
                val position = holder.absoluteAdapterPosition
                // NO_POSITION appears, for example, while the holder is being removed, so that tap
                // is ignored.
                if (position == RecyclerView.NO_POSITION) return false
                val rect = Rect()
                // Iterates over a copy, so a handler can add or remove Disposes during dispatch
                // without breaking the loop. All targets containing the point fire, even when they
                // overlap.
                disposes.toList().forEach { dispose ->
                    val target = dispose.target(holder)
                    rect.set(0, 0, target.width, target.height)
                    // Moves the target's bounds into RecyclerView coordinates, the same space as
                    // e.x and e.y. For example, a target 10 px from the left and 20 px from the
                    // top of an item whose top is at 100 becomes a rect starting at (10, 120). The
                    // target must be a descendant of the RecyclerView.
                    recyclerView.offsetDescendantRectToMyCoords(target, rect)
                    if (target.isShown && rect.contains(e.x.toInt(), e.y.toInt())) {
                        dispose.click(holder, position)
                    }
                }
                // onInterceptTouchEvent ignores this result, so the value does not affect event
                // handling.
                return false
            }
        })

    init {
        recyclerView.addOnItemTouchListener(this)
    }

    fun addDispose(dispose: Dispose) {
        disposes.add(dispose)
    }

    fun removeDispose(dispose: Dispose) {
        disposes.remove(dispose)
    }

    // Only observes events and never intercepts, so scrolling and the children's own click
    // handling keep working.
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        return false
    }
}

/**
 * Calls [click] with the holder and its absolute position when a tap lands on the view that
 * [target] picks in the holder (the receiver and the argument are both the holder).
 */
fun RecyclerView.doOnItemClick(
    target: RecyclerView.ViewHolder.(RecyclerView.ViewHolder) -> View,
    click: (holder: RecyclerView.ViewHolder, position: Int) -> Unit
): Dispose = Dispose(click) { it.target(it) }.also { clickItemTouchHelper.addDispose(it) }

/**
 * Gives Java callers a separate name, since the extension above compiles to the same JVM
 * signature.
 */
@JvmName("doOnItemClickOf")
fun doOnItemClick(
    recyclerView: RecyclerView,
    target: RecyclerView.ViewHolder.(RecyclerView.ViewHolder) -> View,
    click: (holder: RecyclerView.ViewHolder, position: Int) -> Unit
): Dispose = recyclerView.doOnItemClick(target, click)

/**
 * Item clicks of one adapter: [click] gets the holder and its item when the item view is tapped.
 */
fun <ITEM : Any, VH : RecyclerView.ViewHolder> ListAdapter<ITEM, VH>.doOnItemClick(
    click: (holder: VH, item: ITEM) -> Unit
) {
    // Sets the listener again on every bind. The position is read when the click happens, so a
    // recycled holder reports its current item, and getOrNull skips a stale or NO_POSITION index.
    addViewHolderListener(object : OnBindViewListener<VH> {
        override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
            holder.itemView.setOnClickListener {
                currentList.getOrNull(holder.bindingAdapterPosition)?.let { click(holder, it) }
            }
        }
    })
}

/**
 * Drag to reorder the items of an adapter: the item moves in the list, then [onMove] is told the
 * positions.
 */
fun <ITEM : Any> ListAdapter<ITEM, *>.doOnMove(
    longPressDragEnabled: Boolean = true,
    itemViewSwipeEnabled: Boolean = false,
    onSelected: (RecyclerView.ViewHolder?) -> Unit = {},
    onClearView: (RecyclerView.ViewHolder) -> Unit = {},
    onMove: (from: Int, to: Int) -> Boolean
): ItemTouchHelper {
    // Inside the callback object, this refers to the callback, so the adapter is captured here.
    val adapter = this
    val helper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        // Allows dragging in all four directions and no swipe directions.
        override fun getMovementFlags(rv: RecyclerView, holder: RecyclerView.ViewHolder): Int =
            makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
            )

        override fun onMove(
            rv: RecyclerView,
            holder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Restricts moves to holders of this adapter when it is part of a combined adapter.
            if (holder.bindingAdapter !== adapter || target.bindingAdapter !== adapter) return false
            val from = holder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // Rotates the span so that only the dragged item moves. For example, [A,B,C,D] moved
            // from 1 to 3 gives [A,C,D,B], and moved from 3 to 1 gives [A,D,B,C]. This writes
            // through currentList, so that list must be mutable.
            if (from < to) Collections.rotate(currentList.subList(from, to + 1), -1)
            else Collections.rotate(currentList.subList(to, from + 1), 1)
            // Notifies after the list change, so the displayed order matches the data.
            notifyItemMoved(from, to)
            // The list has already moved before onMove runs, whatever onMove returns.
            return onMove(from, to)
        }

        override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) = Unit

        override fun isLongPressDragEnabled() = longPressDragEnabled

        override fun isItemViewSwipeEnabled() = itemViewSwipeEnabled

        override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(holder, actionState)
            onSelected(holder)
        }

        override fun clearView(rv: RecyclerView, holder: RecyclerView.ViewHolder) {
            super.clearView(rv, holder)
            onClearView(holder)
        }
    })
    // The helper is returned right away and attached to the RecyclerView that doOnAttach hands
    // over.
    doOnAttach { helper.attachToRecyclerView(it) }
    return helper
}
