/*
 * Fills one upload-material cell for a file on the device. Images are loaded by path, while videos
 * show a frame at the clip's start time plus a duration label, and overlays reflect upload
 * progress or failure. The two-argument bindUI sets up the whole cell, while the one-argument
 * bindUI only refreshes the upload state, so it can be called repeatedly as progress changes
 * without reloading the thumbnail. Both versions ignore items that are not MaterialLocalInfo.
 */
package com.belrofen.video.module.home.ip.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.belrofen.video.module.home.ip.databinding.ItemUploadMaterialLocalBinding
import com.belrofen.video.module.home.ip.entity.IMaterialInfo
import com.belrofen.video.module.home.ip.entity.MaterialLocalInfo
import com.belrofen.video.module.home.ip.ui.material.MaterialSelectUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf
import java.security.MessageDigest

class LocalMaterialViewHolder(private val binding: ItemUploadMaterialLocalBinding) :
    UploadMaterialViewHolder(binding.root) {

    private fun loadImage(context: Context, view: ImageView, path: String) {
        Glide.with(context)
            .load(path)
            .placeholder(com.belrofen.video.module.res.R.drawable.bg_card_loading_1_1)
            .error(com.belrofen.video.module.res.R.drawable.bg_card_error_1_1)
            .into(view)
    }

    @SuppressLint("CheckResult")
    private fun loadVideoFrame(context: Context, view: ImageView, path: String, ms: Long) {
        // frameOf takes microseconds, so a start of 1500 ms asks for the frame at 1,500,000 µs.
        val options = RequestOptions.frameOf(ms * 1000)
        // Asks for the frame nearest the requested time rather than the nearest sync frame.
        options.set(
            VideoDecoder.FRAME_OPTION,
            MediaMetadataRetriever.OPTION_CLOSEST
        )
        // The transformation returns the bitmap unchanged; its only effect is to add a fixed
        // string built from the package name to the disk cache key.
        options.transform(object : BitmapTransformation() {
            override fun transform(
                pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int
            ): Bitmap {
                return toTransform
            }

            override fun updateDiskCacheKey(messageDigest: MessageDigest) {
                messageDigest.update((context.packageName + "Transform").toByteArray(Key.CHARSET))
            }
        })
        Glide.with(context)
            .load(path)
            .placeholder(com.belrofen.video.module.res.R.drawable.bg_card_loading_1_1)
            .error(com.belrofen.video.module.res.R.drawable.bg_card_error_1_1)
            .apply(options)
            .into(view)
    }

    /**
     * Exactly one of three states is shown: uploading keeps the image under a mask with progress,
     * failure hides the image behind an error view, and anything else shows the plain image.
     */
    private fun updateUploadState(item: MaterialLocalInfo) {
        if (item.isUploading()) {
            binding.imageView.isVisible = true
            binding.viewUploadError.isVisible = false
            binding.uploadingMask.isVisible = true
            binding.progress.isVisible = true
            binding.progress.setProgress(item.progress.toFloat())
        } else {
            if (item.isUploadFailure()) {
                binding.imageView.isVisible = false
                binding.viewUploadError.isVisible = true
                binding.uploadingMask.isVisible = false
                binding.progress.isVisible = false
            } else {
                binding.imageView.isVisible = true
                binding.viewUploadError.isVisible = false
                binding.uploadingMask.isVisible = false
                binding.progress.isVisible = false
            }
        }
    }

    override fun bindUI(item: IMaterialInfo) {
        if (item !is MaterialLocalInfo) return
        updateUploadState(item)
    }

    override fun bindUI(item: IMaterialInfo, onItemDeleteClick: (IMaterialInfo) -> Unit) {
        if (item !is MaterialLocalInfo) return
        binding.ivItemDelete.setOnClickListener {
            onItemDeleteClick(item)
        }
        binding.imageView.corners(8.dpf)
        binding.uploadingMask.corners(8.dpf)
        binding.viewUploadError.corners(8.dpf)
        if (item.isVideo) {
            binding.tvDuration.isVisible = true
            // The label shows the clip length; for example, startMs 2000 and endMs 7000 give 5000
            // ms to format.
            binding.tvDuration.text = MaterialSelectUtils.formatDurationTime(item.endMs - item.startMs)
            loadVideoFrame(binding.root.context, binding.imageView, item.path, item.startMs)
        } else {
            binding.tvDuration.isVisible = false
            loadImage(binding.root.context, binding.imageView, item.path)
        }
        // Runs on every full bind, so a reused cell has its mask, progress and error views reset
        // to match this item's upload status.
        updateUploadState(item)
    }

}
