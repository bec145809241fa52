/*
 * Holds one background grid cell. It defines the FOOTER and ITEM view types used by the adapter
 * and by the fragment's span lookup. Thumbnails are center-cropped with 12dp rounded corners. It
 * also binds the base holder's views and an optional transparency badge.
 */
package com.belrofen.video.module.home.ip.ui.image

import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lzf.easyfloat.utils.DisplayUtils
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.adapter.ResourceViewHolder

open class BackgroundViewHolder(view: View) :
    ResourceViewHolder(view) {
    companion object {
        const val FOOTER = 0
        const val ITEM = 1
    }
    /**
     * Nullable because findViewById returns null when the layout lacks this id, as in the
     * load-state footer layout.
     */
    val tvTransparent: View? = view.findViewById(R.id.tvTransparent)

    override fun getTransform(): Transformation<Bitmap> =
        MultiTransformation(
            CenterCrop(),
            RoundedCorners(DisplayUtils.dp2px(itemView.context, 12f))
        )

    override fun initViewHolder(view: View) {
        ivThumb = view.findViewById(R.id.ivThumb)
        vwBorder = view.findViewById(R.id.vwBorder)
        progressBar = view.findViewById(R.id.progressBar)
        ivVip = view.findViewById(R.id.ivVip)
    }
}
