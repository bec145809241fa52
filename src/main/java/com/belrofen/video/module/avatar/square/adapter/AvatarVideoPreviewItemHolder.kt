/*
 * Holds the views of one video preview item, each looked up once when the holder is created, for
 * the adapter to drive. At creation the seekbar starts disabled, and the player is bound to the
 * context's lifecycle when the context provides one.
 */
package com.belrofen.video.module.avatar.square.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.belrofen.video.module.avatar.square.R
import com.belrofen.video.module.common.player.PlayerBox
import com.belrofen.video.module.common.player.bind
import com.belrofen.video.module.common.widget.LoadingView

class AvatarVideoPreviewItemHolder(view: View): AvatarVideoViewHolder(view) {

    val tvTitle : TextView = view.findViewById(R.id.tvTitle)
    val tvDesc : TextView = view.findViewById(R.id.tvTempleteDesc)
    val llAvatarTip : LinearLayout = view.findViewById(R.id.llAvatarTip)
    val player: PlayerBox = view.findViewById(R.id.player)
    val lvLoading: LoadingView = view.findViewById(R.id.lvLoading)
    val ivPlay: ImageView = view.findViewById(R.id.ivPlay)
    val seekbar: SeekBar = view.findViewById(R.id.sbProgress)
    val tvPlayedProgress: TextView = view.findViewById(R.id.tvPlayedProgress)
    val tvTotalProgress: TextView = view.findViewById(R.id.tvTotalProgress)
    val llProgress: View = view.findViewById(R.id.llProgress)
    val tvCreateVideo : TextView = view.findViewById(R.id.tvCreateVideo)
    val videoMask: View = view.findViewById(R.id.videoMask)
    val logoGroup: View = view.findViewById(R.id.logoGroup)

    init {
        // Stays disabled until a player callback in the adapter's listener enables it.
        seekbar.isEnabled = false
        (view.context as? LifecycleOwner)?.let {
            // Binding happens only when the view's context is a LifecycleOwner; otherwise the
            // player is left unbound.
            player.bind(it, false, false)
        }
    }

}
