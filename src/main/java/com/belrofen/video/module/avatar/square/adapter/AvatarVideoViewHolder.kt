/*
 * Base holder for the avatar video list, defining view-type constants; ITEM caps the adapter's
 * recycled pool.
 */
package com.belrofen.video.module.avatar.square.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class AvatarVideoViewHolder(view: View): RecyclerView.ViewHolder(view) {

    companion object {
        const val FOOTER = 0
        const val ITEM = 1
    }
}
