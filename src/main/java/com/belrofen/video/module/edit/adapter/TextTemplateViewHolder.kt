/*
 * Binds a text-template cell with a center-cropped, unrounded thumbnail. Its root layout is public
 * so TextTemplatePageAdapter can set the height from the column count.
 */
package com.belrofen.video.module.edit.adapter

import android.graphics.Bitmap
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.belrofen.video.module.edit.R

class TextTemplateViewHolder(itemView: View) : ResourceViewHolder(itemView) {
    val layout: ConstraintLayout = itemView.findViewById(R.id.lyTextTemplateItem)

    override fun getTransform(): Transformation<Bitmap> {
        return MultiTransformation(CenterCrop())
    }

    /**
     * Binds a progress bar and a "none" icon but no VIP badge or title.
     */
    override fun initViewHolder(view: View) {
        ivThumb = view.findViewById(R.id.ivThumb)
        vwBorder = view.findViewById(R.id.vwBorder)
        progressBar = view.findViewById(R.id.progressBar)
        ivNone = view.findViewById(R.id.ivNone)
    }
}
