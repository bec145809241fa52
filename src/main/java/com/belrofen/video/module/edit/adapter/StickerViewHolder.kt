/*
 * Holds the views of one sticker grid cell, pointing the shared ResourceViewHolder fields at this
 * layout's thumbnail, border, progress bar and VIP badge.
 */
package com.belrofen.video.module.edit.adapter

import android.graphics.Bitmap
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belrofen.video.module.edit.R
import com.ws.libs.utils.getDp

class StickerViewHolder(itemView: View) : ResourceViewHolder(itemView) {
    /**
     * Root ConstraintLayout of the cell, public unlike the other views.
     */
    val layout: ConstraintLayout = itemView.findViewById(R.id.lyStickerItem)

    /**
     * The bitmap is first scaled to fit wholly inside the view and then given 8 dp rounded
     * corners, so the rounding is applied to the scaled image.
     */
    override fun getTransform(): Transformation<Bitmap> {
        return MultiTransformation(FitCenter(), RoundedCorners(getDp(8)))
    }

    /**
     * tvTitle and ivNone are not looked up for this layout.
     */
    override fun initViewHolder(view: View) {
        ivThumb = view.findViewById(R.id.ivThumb)
        vwBorder = view.findViewById(R.id.vwBorder)
        progressBar = view.findViewById(R.id.progressBar)
        ivVip = view.findViewById(R.id.ivVip)
    }
}
