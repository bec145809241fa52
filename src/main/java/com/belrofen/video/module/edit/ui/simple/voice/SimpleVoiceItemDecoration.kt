package com.belrofen.video.module.edit.ui.simple.voice

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ws.libs.utils.getDp

/** The horizontal voice row: 16dp before the first item and after the last, 8dp between items. */
class SimpleVoiceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) getDp(16) else getDp(8)
        outRect.right = if (position == last) getDp(16) else 0
    }
}
