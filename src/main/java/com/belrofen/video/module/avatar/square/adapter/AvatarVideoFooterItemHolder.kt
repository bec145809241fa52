/*
 * Footer row holder that exposes the loading icon and the all-loaded view, which the list adapter
 * shows or hides on each bind.
 */
package com.belrofen.video.module.avatar.square.adapter

import android.view.View
import android.widget.ImageView
import com.belrofen.video.module.common.R

class AvatarVideoFooterItemHolder(view: View) : AvatarVideoViewHolder(view) {

    val loading: ImageView =
        view.findViewById(R.id.iv_loading)

    val loadDone: View =
        view.findViewById(R.id.lyDone)
}
