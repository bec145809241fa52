/*
 * Binds a template thumbnail cell and loads its image with Glide. It picks 16:9 or 9:16
 * placeholder and error drawables from the isHorizontal flag set at construction. The same
 * center-crop transform is applied to static bitmaps and to animated WebP drawables.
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
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.edit.R
import com.ws.libs.utils.corners

class TemplateViewHolder(itemView: View, private val isHorizontal: Boolean) : ResourceViewHolder(itemView) {

    override fun getTransform(): Transformation<Bitmap> {
        return MultiTransformation(CenterCrop())
    }

    /**
     * Does nothing if ivThumb is null.
     */
    override fun loadThumb(context: Context, res: ResourceNode) {
        ivThumb?.let {
            it.corners()
            val transform = getTransform()
            // The first optionalTransform covers Bitmap results only, so without the WebpDrawable
            // variant animated WebP thumbnails would not be cropped.
            Glide.with(context)
                .load(res.thumbUrl())
                .optionalTransform(transform)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transform))
                .placeholder(
                    if (isHorizontal) com.belrofen.video.module.res.R.drawable.bg_card_loading_16_9
                    else com.belrofen.video.module.res.R.drawable.bg_card_loading_9_16
                )
                .error(
                    if (isHorizontal) com.belrofen.video.module.res.R.drawable.bg_card_error_16_9
                    else com.belrofen.video.module.res.R.drawable.bg_card_error_9_16
                )
                .into(it)
        }
    }

    override fun initViewHolder(view: View) {
        ivThumb = view.findViewById(R.id.ivThumb)
        vwBorder = view.findViewById(R.id.vwBorder)
        progressBar = view.findViewById(R.id.progressBar)
        ivVip = view.findViewById(R.id.ivVip)
    }
}
