/*
 * Shows a layer's background in a center-cropped ImageView. Each bind cancels any pending URL
 * fetch. A cloud file cached as a violation gets a notice drawable instead. Otherwise the image
 * comes from the first non-empty source among the resource path, the cover path for the resource
 * id, and the cloud file id. While the border view is only drawing, the bitmap is loaded
 * synchronously with a capped size. Otherwise Glide loads it asynchronously, and when no source
 * exists a coroutine fetches a URL from the layer.
 */
package com.belrofen.video.module.edit.weight.preview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.belrofen.video.module.common.glide.CloudStorageUrl
import com.belrofen.video.module.common.opt.setBitmapToView
import com.belrofen.video.module.common.opt.setDrawableToView
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.edit.ex.getCoverPath
import com.belrofen.video.module.edit.ui.edit.upload.CloudCensorHelper
import com.belrofen.video.module.edit.weight.TextIconDrawable
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ScreenUtils
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class BackGroundViewHolder(private val back: ImageView) : LayerViewHolder(back) {

    init {
        back.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    // 异步模式查找顺序：当前路径、封面路径、云路径，都没有时通过 updateUrl 获取
    private fun bindViewHolderByAsync(
        path: String, cover: String, fileId: String, layer: LayerEntity
    ) {
        // Nothing is loaded when the hosting activity is destroyed or finishing, because context()
        // returns null then.
        val context = context() ?: return
        if (path.isNotEmpty()) {
            Glide.with(context).asBitmap().load(path).into(back)
            return
        }
        if (cover.isNotEmpty()) {
            Glide.with(context).asBitmap().load(cover).into(back)
            return
        }
        if (fileId.isNotEmpty()) {
            Glide.with(context).asBitmap().load(CloudStorageUrl(fileId))
                .into(back)
            return
        }
        // Only reached when path, cover and fileId are all empty.
        updateUrl(layer)
    }

    // 同步模式查找顺序：1、当前路径 2、封面路径 3、云路径
    private fun bindViewHolderBySync(layer: LayerEntity, path: String, cover: String, fileId: String) {
        // When all three sources are empty, the bitmap is null and null is passed to
        // setBitmapToView.
        val bitmap = when {
            path.isNotEmpty() -> getBitmap(layer, path)
            cover.isNotEmpty() -> getBitmap(layer, cover)
            fileId.isNotEmpty() -> getBitmap(layer, CloudStorageUrl(fileId))
            else -> null
        }
        back.setBitmapToView(bitmap)
    }

    private fun context(): Context? {
        // A context that is not an activity is used as is; an activity is returned only while it
        // is neither destroyed nor finishing.
        val activity = itemView.context as? Activity
        return if (activity == null) itemView.context else {
            if (!activity.isDestroyed && !activity.isFinishing) activity else null
        }
    }

    // 同步阻塞加载，尺寸不超过屏幕大小
    private fun getBitmap(layer: LayerEntity, any: Any): Bitmap? {
        val context = context() ?: return null
        // Both building the request and the blocking get below are wrapped, so any failure yields
        // a null bitmap instead of throwing into the bind.
        val target = runCatching {
            val size = getSize(layer)
            Glide.with(context).asBitmap().load(any).submit(size.first, size.second)
        }.getOrNull()
        return runCatching { target?.get() }.getOrNull() // 这里必须try catch
    }

    private fun getSize(layer: LayerEntity): Pair<Int, Int> {
        val width = ScreenUtils.getScreenWidth(itemView.context)
        val height = ScreenUtils.getScreenHeight(itemView.context)
        // Before layout the view reports 0, so the project dimensions are used instead.
        val viewWidth = (if (back.width > 0) back.width else projectWidth)
        val viewHeight = (if (back.height > 0) back.height else projectHeight)
        // Each side is the smallest of the media's getOverWidth/getOverHeight value, the view size
        // and the screen size; for example 4000, 1080 and 1440 give 1080.
        val finalWidth = getOverWidth(layer.media).coerceAtMost(viewWidth).coerceAtMost(width)
        val finalHeight = getOverHeight(layer.media).coerceAtMost(viewHeight).coerceAtMost(height)
        return Pair(finalWidth, finalHeight)
    }

    private var lastJob: Job? = null

    // 通过图层获取地址后异步加载背景
    fun updateUrl(layer: LayerEntity) {
        // Dispatchers.Main.immediate starts the coroutine inline when already on the main thread.
        lastJob = scope.launchSafely(Dispatchers.Main.immediate) {
            // A null URL or a gone context ends the job without touching the view.
            val url = getUrl(layer) ?: return@launchSafely
            val context = context() ?: return@launchSafely
            Glide.with(context).load(url)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterCrop()))
                .into(back)
        }.also { job ->
            job.invokeOnCompletion { if (lastJob === job) lastJob = null }
        }
    }

    // 由于背景是异步更新，这里背景会被多次反复设置且切换较快，因此需要取消上一次
    override fun onBindViewHolder(item: LayerEntity) {
        lastJob?.cancel()
        super.onBindViewHolder(item)
        val path = item.resource?.path ?: ""
        val fileId = item.resource?.fileId ?: ""
        // A missing or non-numeric resource id becomes 0 before the cover path is looked up.
        val resourceId = item.resource?.resourceId?.toIntOrNull() ?: 0
        val cover = resourceId.getCoverPath()
        if (fileId.isNotEmpty() && CloudCensorHelper.isViolationCache(fileId)) {
            item.state = 3
            // 设置状态文字
            val icon = back.drawable as? TextIconDrawable ?: TextIconDrawable()
            icon.setDrawable(ContextCompat.getDrawable(back.context, R.drawable.ic32_edit_photo_illicit))
            icon.setText("素材违规")
            icon.setScale(1f, 1f)
            back.setBackgroundColor(0xBF000000.toInt())
            back.setDrawableToView(icon)
            return
        }
        val borderView = borderView
        // Only an isJustDraw of true selects the blocking load; a null border view takes the
        // asynchronous path.
        if (borderView?.isJustDraw == true) {
            bindViewHolderBySync(item, path, cover, fileId)
        } else {
            bindViewHolderByAsync(path, cover, fileId, item)
        }
    }
}
