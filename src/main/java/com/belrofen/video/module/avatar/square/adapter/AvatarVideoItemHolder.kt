/*
 * Holder for one video row that looks up the thumbnail, title and label views once, so the list
 * adapter can fill them on each bind without searching the layout again.
 */
package com.belrofen.video.module.avatar.square.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belrofen.video.module.avatar.square.R

class AvatarVideoItemHolder(view: View) : AvatarVideoViewHolder(view) {

    val ivThumb: ImageView =
        view.findViewById(R.id.ivThumb)

    val tvTitle: TextView =
        view.findViewById(R.id.tvTitle)

    val ivLabel: ImageView =
        view.findViewById(R.id.iv_label)

}
