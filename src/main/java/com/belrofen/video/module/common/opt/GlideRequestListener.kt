package com.belrofen.video.module.common.opt

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Hands each bitmap that Glide loads, with the model it came from, to LargeImageHelper. */
class GlideRequestListener : RequestListener<Any> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>, isFirstResource: Boolean) = false

    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: Target<Any>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val bitmap = when (resource) {
            is Bitmap -> resource
            is BitmapDrawable -> resource.bitmap
            else -> return false
        }
        LargeImageHelper.saveImageInfo(model.toString(), bitmap, bitmap.config, "Glide")
        return false
    }
}
