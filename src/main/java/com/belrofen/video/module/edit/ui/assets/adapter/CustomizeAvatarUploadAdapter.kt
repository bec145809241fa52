/*
 * Shows each custom avatar upload as a row with its name, a rounded video thumbnail, and either
 * upload progress or a failure group with a retry button. A full bind sets all of these and routes
 * retry to CustomizeUploadTaskManager by uniqueId. Progress updates arrive through
 * notifyItemChange, whose "itemChanged" payload makes the payload overload redraw only the
 * progress or failure views. That leaves the title and thumbnail alone, so Glide does not reload
 * the image on every progress tick.
 */
package com.belrofen.video.module.edit.ui.assets.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.customize.CustomizeAvatarInfo
import com.belrofen.video.module.common.customize.CustomizeUploadTaskManager
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.edit.databinding.ItemHumanCustomizeUploadBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf

class CustomizeAvatarUploadAdapter : BindAdapter<CustomizeAvatarInfo, ItemHumanCustomizeUploadBinding>() {

    // Refreshes only the upload state of the matching item via the "itemChanged" payload
    fun notifyItemChange(uniqueId: String) {
        // A uniqueId that matches no item gives -1, and the takeIf filters it out, so no row is
        // notified.
        currentList.indexOfFirst {
            it.uniqueId == uniqueId
        }.takeIf { it >= 0 }?.let { pos ->
            notifyItemChanged(pos, "itemChanged")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindView(
        binding: ItemHumanCustomizeUploadBinding,
        item: CustomizeAvatarInfo,
        position: Int
    ) {
        // Uploading takes priority over failure. For example, progress 75 sets the bar to 75f and
        // the label to "75%".
        if (item.isUploading()) {
            binding.groupProgress.isVisible = true
            binding.groupFailure.isVisible = false
            binding.progress.setProgress(item.progress.toFloat())
            binding.tvProgress.text = "${item.progress}%"
        } else if (item.isUploadFailure()) {
            binding.groupProgress.isVisible = false
            binding.groupFailure.isVisible = true
        }
        // The retry listener is replaced on every full bind, so a recycled row always retries the
        // avatar it currently shows.
        binding.reUploadBtn.setOnClickListener {
            CustomizeUploadTaskManager.reUploadCustomizeAvatar(item.uniqueId)
        }
        binding.tvTitle.text = item.avatarName
        binding.ivThumb.corners(8.dpf)

        // The thumbnail loads from the local videoThumbUri through the row view's context.
        Glide.with(binding.root.context)
            .load(item.videoThumbUri)
            .into(binding.ivThumb)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindView(
        binding: ItemHumanCustomizeUploadBinding,
        item: CustomizeAvatarInfo,
        position: Int,
        payloads: List<Any>
    ) {
        // The payload path repeats the full bind's state logic but skips the listener, title and
        // image.
        if (payloads.contains("itemChanged")) {
            if (item.isUploading()) {
                binding.groupProgress.isVisible = true
                binding.groupFailure.isVisible = false
                binding.progress.setProgress(item.progress.toFloat())
                binding.tvProgress.text = "${item.progress}%"
            } else if (item.isUploadFailure()) {
                binding.groupProgress.isVisible = false
                binding.groupFailure.isVisible = true
            }
        }
    }

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemHumanCustomizeUploadBinding =
        ItemHumanCustomizeUploadBinding::inflate

}
