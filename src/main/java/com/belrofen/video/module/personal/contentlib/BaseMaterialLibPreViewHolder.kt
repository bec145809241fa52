/*
 * Declares the contract for material library view holders: each extends the video-play holder,
 * optionally with a PlayerBox, and must implement name refresh and binding with click and delete
 * callbacks.
 */
package com.belrofen.video.module.personal.contentlib

import android.view.View
import com.belrofen.video.module.common.adapter.BaseVideoPlayViewHolder
import com.belrofen.video.module.common.player.PlayerBox
import com.belrofen.video.module.personal.entity.CloudMaterialInfo

abstract class BaseMaterialLibPreViewHolder(itemView: View, box: PlayerBox? = null) : BaseVideoPlayViewHolder(itemView, box) {
 
    abstract fun updateName()

    abstract fun bindUI(
        info: CloudMaterialInfo,
        onClick: (info: CloudMaterialInfo) -> Unit,
        onDelete: (info: CloudMaterialInfo) -> Unit,
    )
}
