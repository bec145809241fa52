package com.belrofen.video.module.edit.adapter

import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.belrofen.video.module.edit.R

/**
 * A font of the font list: its sample image, selection border and download progress.
 */
class FontViewHolder(itemView: View) : ResourceViewHolder(itemView) {

    override fun getTransform(): Transformation<Bitmap> = FitCenter()

    override fun initViewHolder(view: View) {
        ivThumb = view.findViewById(R.id.ivThumb)
        vwBorder = view.findViewById(R.id.vwBorder)
        progressBar = view.findViewById(R.id.progressBar)
    }
}
