/*
 * Installs one scroll-end callback on a RecyclerView, replacing any listener that an earlier call
 * stored under tag_view_bottom.
 */
package com.belrofen.video.module.common.recycler.callback

import androidx.recyclerview.widget.RecyclerView

import com.belrofen.video.module.common.R

fun RecyclerView.setOnScrollEndListener(onScrollCallBack: () -> Unit) {
  val bottomListener = getTag(R.id.tag_view_bottom) as? RecyclerView.OnScrollListener
  bottomListener?.let { removeOnScrollListener(it) }

  object : OnScrollCallBack {
    override fun onScrollEnd() {
      onScrollCallBack()
    }
  }.let { callback ->
    BottomListener(callback).also { listener ->
      addOnScrollListener(listener)
      // The tag keeps this listener so the next call can remove it.
      setTag(R.id.tag_view_bottom, listener)
    }
  }
}
