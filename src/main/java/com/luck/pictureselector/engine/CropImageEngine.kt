/*
 * Adapts Glide bitmap loading to UCrop's image engine callback, so UCrop receives either the
 * decoded bitmap or null.
 */
package com.luck.pictureselector.engine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yalantis.ucrop.UCropImageEngine

/**
 * Decodes the crop page's source image with Glide, scaled down (never up) to the page's maximum
 * size. A failed load answers null.
 */
class CropImageEngine : UCropImageEngine {
    override fun loadImage(
        context: Context,
        url: Uri,
        maxWidth: Int,
        maxHeight: Int,
        call: UCropImageEngine.OnCallbackListener<Bitmap>
    ) {
        // override gives the target box and centerInside keeps the aspect ratio inside it. For
        // example, a 4000x3000 image with a 1080x1080 limit comes back as 1080x810.
        Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).centerInside()
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    call.onCall(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    call.onCall(null)
                }

                // The callback is not told when Glide clears this request.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }
}
