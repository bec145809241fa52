/*
 * Binds a text-animation cell whose thumbnail is center-cropped and rounded by 8 dp, with a title
 * and a "none" icon in place of the progress bar and VIP badge.
 */
package com.belrofen.video.module.edit.adapter

import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belrofen.video.module.edit.R
import com.ws.libs.utils.getDp

class TextAnimationViewHolder(itemView: View) : ResourceViewHolder(itemView) {

    /**
     * Cropping runs before rounding, so the corners are cut on the cropped bitmap.
     */
    override fun getTransform(): Transformation<Bitmap> {
        return MultiTransformation(CenterCrop(), RoundedCorners(getDp(8)))
    }

    override fun initViewHolder(view: View) {
        ivThumb = view.findViewById(R.id.ivThumb)
        vwBorder = view.findViewById(R.id.vwBorder)
        tvTitle = view.findViewById(R.id.tvTitle)
        ivNone = view.findViewById(R.id.ivNone)
    }
}
