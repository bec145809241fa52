package com.belrofen.video.module.common.recycler.callback

import androidx.recyclerview.widget.RecyclerView

interface OnScrollCallBack {
    fun onScrollEnd()
}

/** Calls [callback] when a scroll stops with the list at its end (it can't scroll further down or right). */
class BottomListener(private val callback: OnScrollCallBack) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
            !recyclerView.canScrollVertically(1) && !recyclerView.canScrollHorizontally(1)
        ) {
            callback.onScrollEnd()
        }
    }
}
