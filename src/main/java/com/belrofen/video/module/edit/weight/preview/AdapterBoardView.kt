/*
 * Hosts layer views whose behaviour lives in a FrameAdapter. Setting an adapter detaches the
 * previous one, points the new one's container at this board and refreshes it. Operate-state
 * changes go first to every view holder that implements OnTransformListener, then to the base
 * board.
 */
package com.belrofen.video.module.edit.weight.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.belrofen.video.module.edit.weight.board.BoardView
import com.belrofen.video.module.edit.weight.board.BoardView.Operate

// 控制逻辑交给适配器内部的viewHolder处理。
open class AdapterBoardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BoardView(context, attrs, defStyleAttr) {

    var adapter: FrameAdapter<*>? = null
        set(value) {
            // Assigning the same adapter again does nothing, so no detach or full refresh happens.
            if (value == field) return
            field?.onDeAttach()
            field = value
            field?.container = this
            field?.notifyDataChange()
        }

    override fun onOperateStateChange(v: View, operate: Operate) {
        adapter?.viewHolders?.forEach {
            if (it is OnTransformListener) {
                it.onTransform(v, operate)
            }
        }
        super.onOperateStateChange(v, operate)
    }

    fun notifyItemChange(view: View) {
        adapter?.let {
            // The view is turned into its adapter index so that only that item is refreshed.
            val index = it.getViewIndex(view)
            adapter?.notifyDataItemChange(index)
        }
    }

    interface OnTransformListener {
        fun onTransform(view: View, operate: Operate)
    }
}
