/*
 * Extends the background row holder with footer views: a loading image and a done layout, both
 * looked up by id when the holder is created.
 */
package com.belrofen.video.module.home.ip.ui.image

import android.view.View
import android.widget.ImageView

import com.belrofen.video.module.common.R

class BackgroundFooterViewHolder(view: View) : BackgroundViewHolder(view) {

    val loading: ImageView = view.findViewById(R.id.iv_loading)
    val loadDone: View = view.findViewById(R.id.lyDone)
}
