package com.belrofen.video.module.edit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.edit.R

/**
 * A page of avatars. A picked avatar (its pack downloaded first when needed) is reported as its
 * resource node and stays marked as picked.
 */
class AvatarPageAdapter(
    context: Context,
    type: Int,
    private val onResourceDownloaded: (Int, Boolean) -> Unit,
    private val onResourceSelected: (ResourceNode) -> Unit,
    loadMore: () -> Unit = {},
) : ResourcePageAdapter<AvatarViewHolder>(context, type, Picked(), loadMore) {

    /** Remembers the avatar picked last; the list asks it which one to mark. */
    private class Picked : ResourceActionListener {
        var resId = -1
        var onPicked: (Int) -> Unit = {}

        override fun getSelectedResId(): Int = resId

        override fun onResourceSelected(resId: Int) {
            this.resId = resId
            onPicked(resId)
        }
    }

    init {
        (listener as Picked).onPicked = { resId ->
            onResourceDownloaded(resId, true)
            list.firstOrNull { it.id == resId }?.let(onResourceSelected)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder =
        AvatarViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.avatar_list_item, parent, false))
}
