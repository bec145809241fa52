/*
 * Binds each selected material to a row: a rounded thumbnail, a delete button and, for local
 * videos, a duration label. Cloud items load their thumbnail through Glide from a CloudStorageUrl
 * built from the file id. Local images load from their path, and local videos load the single
 * frame at their start time. Row taps and delete taps go to the two callback properties, which the
 * host assigns.
 */
package com.belrofen.video.module.home.ip.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.belrofen.video.module.common.glide.CloudStorageUrl
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.home.ip.databinding.ItemMaterialSelectBinding
import com.belrofen.video.module.home.ip.entity.MaterialSelectInfo
import com.belrofen.video.module.home.ip.ui.material.MaterialSelectUtils
import com.belrofen.video.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf

import java.security.MessageDigest

class MaterialSelectAdapter : BindAdapter<MaterialSelectInfo, ItemMaterialSelectBinding>() {

    /**
     * Shared by cloud and local image rows; the model is either a CloudStorageUrl or a path
     * string, and the loading and error drawables fill the view until Glide finishes or fails.
     */
    private fun loadImage(context: Context, view: ImageView, model: Any) {
        Glide.with(context)
            .load(model)
            .placeholder(R.drawable.bg_card_loading_1_1)
            .error(R.drawable.bg_card_error_1_1)
            .into(view)
    }

    @SuppressLint("CheckResult")
    private fun loadVideoFrame(context: Context, view: ImageView, path: String, startMs: Long) {
        // frameOf takes microseconds, so the millisecond start is multiplied by 1000; for example,
        // startMs 1500 asks for the frame at 1,500,000 µs. OPTION_CLOSEST takes the frame nearest
        // that time, not only a sync frame.
        val requestOptions = RequestOptions.frameOf(startMs * 1000)
            .set(
                VideoDecoder.FRAME_OPTION,
                MediaMetadataRetriever.OPTION_CLOSEST
            )
            .transform(object : BitmapTransformation() {
                override fun transform(
                    pool: BitmapPool,
                    toTransform: Bitmap,
                    outWidth: Int,
                    outHeight: Int
                ): Bitmap {
                    // Returns the decoded frame unchanged, so the transformation does no pixel
                    // work.
                    return toTransform
                }

                // This transformation's part of the cache key is the package name plus a fixed
                // suffix, the same for every request from this app.
                override fun updateDiskCacheKey(messageDigest: MessageDigest) {
                    messageDigest.update("${context.packageName}Transform".toByteArray(Key.CHARSET))
                }
            })
        Glide.with(context)
            .load(path)
            .placeholder(R.drawable.bg_card_loading_1_1)
            .error(R.drawable.bg_card_error_1_1)
            .apply(requestOptions)
            .into(view)
    }

    override fun onBindView(
        binding: ItemMaterialSelectBinding,
        item: MaterialSelectInfo,
        position: Int
    ) {
        // Listeners are set again on each bind so a recycled row reports the item it now shows;
        // the callback property is read at click time, so a later assignment still takes effect.
        binding.root.setOnClickListener {
            onItemClick(item)
        }
        binding.ivSelectInfo.apply {
            corners(6.dpf)
        }
        binding.ivItemDelete.setOnClickListener {
            onItemDeleteClick(item)
        }

        if (item.isCloud()) {
            loadImage(binding.root.context, binding.ivSelectInfo, CloudStorageUrl(item.fileId))
            binding.tvDuration.isVisible = false
        } else if (item.isLocal()) {
            if (item.isVideo) {
                binding.tvDuration.isVisible = true
                // Shows the trimmed length; for example, startMs 2000 and endMs 7500 pass 5500 ms
                // to the formatter.
                binding.tvDuration.text =
                    MaterialSelectUtils.formatDurationTime(item.endMs - item.startMs)
                loadVideoFrame(
                    binding.root.context,
                    binding.ivSelectInfo,
                    item.localPath.orEmpty(),
                    item.startMs
                )
            } else {
                binding.tvDuration.isVisible = false
                loadImage(binding.root.context, binding.ivSelectInfo, item.localPath.orEmpty())
            }
        }
    }

    override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemMaterialSelectBinding {
        return ItemMaterialSelectBinding::inflate
    }

    var onItemDeleteClick: (MaterialSelectInfo) -> Unit = {}
    var onItemClick: (MaterialSelectInfo) -> Unit = {}
}
