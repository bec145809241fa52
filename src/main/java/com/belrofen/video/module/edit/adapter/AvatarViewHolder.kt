/*
 * Binds avatar resource items. initViewHolder wires the view references that ResourceViewHolder
 * holds and sizes the title for the region. loadThumb then loads the thumbnail into ivThumb with
 * Glide, or does nothing when ivThumb is missing. getTransform supplies the center-crop that
 * loadThumb applies to both static bitmaps and animated WebP frames.
 */
package com.belrofen.video.module.edit.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.edit.R
import com.ws.libs.utils.corners

class AvatarViewHolder(itemView: View) : ResourceViewHolder(itemView) {
    override fun initViewHolder(view: View) {
        ivThumb = view.findViewById(R.id.ivThumb)
        vwBorder = view.findViewById(R.id.vwBorder)
        progressBar = view.findViewById(R.id.progressBar)
        ivVip = view.findViewById(R.id.ivVip)
        tvTitle = view.findViewById(R.id.tvTitle)

        // Overseas builds allow two title lines. Other builds are held to a single line.
        if (FlagConstants.isOverSeas) {
            tvTitle?.setLines(2)
        } else {
            tvTitle?.setLines(1)
            tvTitle?.setSingleLine()
        }
    }

    override fun loadThumb(context: Context, res: ResourceNode) {
        ivThumb?.run {
            // Rounds the thumbnail's corners before the image arrives, so the placeholder is drawn
            // with the same shape.
            corners()
            val transform = getTransform()
            Glide.with(context)
                .load(res.thumbUrl())
                .optionalTransform(transform)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transform))
                .placeholder(com.belrofen.video.module.res.R.drawable.bg_card_loading_3_4)
                .error(com.belrofen.video.module.res.R.drawable.bg_card_error_3_4)
                .into(this)
        }
    }

    override fun getTransform(): Transformation<Bitmap> {
        return MultiTransformation<Bitmap>(
            CenterCrop()
        )
    }
}
