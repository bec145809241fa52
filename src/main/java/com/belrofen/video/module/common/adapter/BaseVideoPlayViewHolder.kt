package com.belrofen.video.module.common.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.player.PlayerBox

/** A row of an AbsVideoPlayAdapter; play and pause go to its PlayerBox, a row without one (null) has nothing to play. */
abstract class BaseVideoPlayViewHolder(itemView: View, val box: PlayerBox?) : RecyclerView.ViewHolder(itemView) {

    open fun play() {
        box?.play()
    }

    open fun pause() {
        box?.pause()
    }
}
