/*
 * Shows the image and video layers of a scene as a list of cover thumbnails, each with its upload
 * state, a volume icon and a video duration. setScene fills the list from a scene's layers and
 * addLayer appends one layer, but both return early while isLimit is true. Video durations are
 * read in a coroutine on the hosting activity's lifecycle scope and stored in durationMap. A
 * payload bind then rewrites just the duration text. Covers come from a local path, a direct URL
 * or a cloud download, and the row holder keeps the download's job so that a rebind cancels it.
 */
package com.belrofen.video.module.edit.ui.edit

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sensorsdata.analytics.android.sdk.util.TimeUtils
import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.opt.applyBackground
import com.belrofen.video.module.common.opt.applyBackgroundRes
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ResourceEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.common.recycler.binding.NullAbleValueProperty
import com.belrofen.video.module.common.recycler.list.ListAdapter
import com.belrofen.video.module.common.recycler.list.notifyItemChanged
import com.belrofen.video.module.edit.databinding.ItemTextMaterialBinding
import com.belrofen.video.module.res.R
import com.cydalin.drive.defined.ErrorCode
import com.ws.libs.utils.MediaUtils
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.HashMap

class MaterialAdapter : ListAdapter<LayerEntity, MaterialAdapter.MaterialViewHolder>() {
    // While limited, the material list is hidden and no layers are added to it
    val isLimit: Boolean = true
    /**
     * Holds the cloud cover load most recently started by loadCloudUrl. Row holders copy it right
     * after the call, and its completion handler clears it.
     */
    private var job: Job? = null

    /**
     * A local file path attached to a resource; when set, it is used ahead of resource.path for
     * both the cover and the duration lookup.
     */
    var ResourceEntity.filePath: String? by NullAbleValueProperty()

    /**
     * Keys are the fileId, or the path when the fileId is empty, matching the fileId-then-path
     * lookup order in getDuration.
     */
    var durationMap: HashMap<String, Long> = HashMap<String, Long>()
    /**
     * Null when the adapter is detached or the context is not an AppCompatActivity; every launch
     * goes through a safe call, so nothing runs in that case.
     */
    private val scope: LifecycleCoroutineScope?
        get() {
            val recyclerView = recyclerView ?: return null
            val activity = recyclerView.context as? AppCompatActivity
            return activity?.lifecycleScope
        }

    /**
     * Resolves the activity-scoped ProjectViewModel on each access; null when detached.
     */
    private val mode: ProjectViewModel?
        get() {
            val activity = recyclerView?.context as? AppCompatActivity ?: return null
            return activity.viewModels<ProjectViewModel>().value
        }

    /**
     * The path is stored on the resource before the isLimit check, so it is kept even when the
     * layer is not listed.
     */
    fun addLayer(layerEntity: LayerEntity, path: String) {
        layerEntity.resource?.let {
            it.filePath = path
        }
        if (isLimit) return
        addItems(listOf(layerEntity))
        if (!layerEntity.isVideo()) return
        // A null fileId skips the duration lookup entirely, while an empty one falls back to the
        // path as the key.
        val fileId = layerEntity.resource?.fileId ?: return
        val key = fileId.ifEmpty { path }
        scope?.launchSafely {
            durationMap[key] = MediaUtils.getMediaDuration(path)
            // The non-empty payload sends the refresh through the payload bind, which rewrites the
            // duration text.
            notifyItemChanged(layerEntity, Any())
        }
    }

    fun setScene(entity: SceneEntity?) {
        if (isLimit) {
            recyclerView?.isVisible = false
            return
        }
        // A null scene or null layers submits an empty list; only image and video layers are kept.
        val args = entity?.layers?.filter { it.isImage() || it.isVideo() } ?: emptyList()
        submitList(args)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MaterialViewHolder {
        return MaterialViewHolder(
            ItemTextMaterialBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: MaterialViewHolder,
        position: Int
    ) {
        // getOrNull skips binding for positions outside the current list.
        val item = currentList.getOrNull(position) ?: return
        holder.onUpdate(item, position)
    }

    override fun onBindViewHolder(
        holder: MaterialViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        val layer = currentList.getOrNull(position) ?: return
        if (layer.isVideo()) {
            holder.binding.tvDuration.text = TimeUtils.formatTime(getDuration(layer).toLong(), "mm:ss")
        }
    }

    // Duration in milliseconds, rounded up to whole seconds
    private fun getDuration(layer: LayerEntity): Long {
        val fileId = layer.resource?.fileId
        val path = layer.resource?.filePath ?: layer.resource?.path
        // With no entry under either key the duration is 0, shown as 00:00.
        val duration = durationMap[fileId] ?: durationMap[path] ?: 0L
        val oneSecond = 1000L
        // Example: 61500 ms gives (61 + 1) * 1000 = 62000, while 61000 stays 61000.
        return if (duration % oneSecond != 0L) {
            (duration / oneSecond + 1) * oneSecond
        } else {
            duration
        }
    }

    /**
     * Only a cloud error for a missing file triggers the placeholder fallback.
     */
    private fun isCouldFileNotEx(e: Throwable) = e is CloudException &&
            e.code == ErrorCode.ERR_CLOUD_FILE_NOT_EXIST

    private fun loadCloudUrl(cover: ImageView, fileId: String) {
        // Reset first so that, when scope is null and nothing launches, the row holder copies null
        // rather than an older job.
        job = null
        scope?.launchSafely(Dispatchers.Main) {
            val isCache = false
            // If the download result has no path, an empty string is passed to Glide.
            val filePath = CloudHelper.download(fileId, isCache).filePath ?: ""
            Glide.with(cover.context)
                .load(filePath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .into(cover)
        }?.let { launched ->
            job = launched
            // Runs on success, failure and cancellation; only a missing-file error records the
            // fileId in failFileIds and shows the empty-sticker image, and any exception from that
            // fallback is swallowed by runCatching.
            launched.invokeOnCompletion {
                if (it != null && isCouldFileNotEx(it)) {
                    runCatching {
                        mode?.failFileIds?.add(fileId)
                        Glide.with(cover.context)
                            .load(R.drawable.ic70_edit_sticker_empty)
                            .centerCrop()
                            .into(cover)
                    }
                }
                job = null
            }
        }
    }

    /**
     * A value counts as a cloud id when it parses to a URI with no host, such as a bare id; a full
     * http URL has a host and is not treated as cloud.
     */
    private fun isCloud(imageUrl: String?): Boolean {
        imageUrl ?: return false
        if (imageUrl.isEmpty()) return false
        val uri = Uri.parse(imageUrl)
        return uri.host.isNullOrEmpty()
    }

    inner class MaterialViewHolder(
        val binding: ItemTextMaterialBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private var job: Job? = null
        fun onUpdate(
            item: LayerEntity,
            position: Int
        ) {
            // A recycled row cancels its previous cloud load so a late result cannot overwrite the
            // new item's cover.
            job?.cancel()
            binding.loading.isGone = true
            val media = item.media
            val fileId = item.resource?.fileId
            var filePath: String? = null
            item.resource?.let {
                filePath = it.filePath
            }
            if (filePath == null) {
                filePath = item.resource?.path
            }
            val success = item.state == STATE_UPLOAD_SUCCESS
            val uploading = item.state == STATE_UPLOADING
            val uploadFail = item.state == STATE_UPLOAD_FAIL
            binding.tvDuration.isVisible = item.isVideo() && success
            binding.ivVolume.isVisible = item.isVideo() && success
            binding.ivVolume.isSelected = item.media?.mute != true
            binding.ivTryAgain.isVisible = uploadFail
            binding.tvDuration.text = TimeUtils.formatTime(getDuration(item).toLong(), "mm:ss")
            // Loading an empty string replaces any pending request on this view and clears the old
            // image before a source is chosen.
            Glide.with(binding.root.context).load("").centerCrop().into(binding.cover)

            // Sources are tried in order: spinner while uploading, the error icon on failure, the
            // local file after a successful upload, a cloud id in imageUrl, a direct imageUrl, and
            // finally a fileId download.
            if (uploading) {
                binding.loading.isVisible = true
            } else if (uploadFail) {
                binding.cover.setImageResource(R.drawable.ic24_edit_rectangle)
            } else if (!filePath.isNullOrEmpty() && success) {
                Glide.with(binding.root.context)
                    .load(filePath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .into(binding.cover)
            } else if (isCloud(media?.imageUrl)) {
                loadCloudUrl(binding.cover, media?.imageUrl!!)
                // Takes over the adapter's job right after launch so the next onUpdate can cancel
                // it.
                job = this@MaterialAdapter.job
            } else if (!media?.imageUrl.isNullOrEmpty()) {
                Glide.with(binding.root.context).load(media!!.imageUrl).centerCrop().into(binding.cover)
            } else if (!fileId.isNullOrEmpty()) {
                loadCloudUrl(binding.cover, fileId)
                job = this@MaterialAdapter.job
            }
            // The background is chosen separately from the image: mosaic for a cutout after a
            // successful upload, an error image on failure, a solid colour while uploading, and
            // none otherwise.
            if (item.media?.hasCutout == true && success) {
                binding.cover.applyBackgroundRes(R.drawable.ic_masaic)
            } else if (uploadFail) {
                binding.cover.applyBackgroundRes(R.drawable.ic48_pic_error)
            } else if (uploading) {
                binding.cover.setBackgroundColor(0xFF414253.toInt())
            } else {
                binding.cover.applyBackground(null)
            }
        }
    }

    companion object {
        /**
         * Values of LayerEntity.state, compared in onUpdate to pick the row's icons, spinner and
         * background.
         */
        const val STATE_UPLOAD_SUCCESS = 0
        const val STATE_UPLOADING = 1
        const val STATE_UPLOAD_FAIL = 2
        const val STATE_VIOLATION = 3

    }
}
