/*
 * Shows each custom audio upload as a row with either a progress group or a failure group that has
 * a retry button. A full bind sets that state and wires retry to CustomizeUploadTaskManager by the
 * item's uniqueId. Later progress changes go through notifyItemChange, whose "itemChanged" payload
 * sends the row to the payload overload, which redraws only the progress or failure views.
 */
package com.belrofen.video.module.edit.ui.assets.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.belrofen.video.module.common.customize.CustomizeAudioInfo
import com.belrofen.video.module.common.customize.CustomizeUploadTaskManager
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.edit.databinding.ItemAudioCustomizeUploadBinding

class CustomizeAudioUploadAdapter : BindAdapter<CustomizeAudioInfo, ItemAudioCustomizeUploadBinding>() {

    // Refreshes only the upload state of the matching item via the "itemChanged" payload
    fun notifyItemChange(uniqueId: String) {
        // indexOfFirst gives -1 when no item has this uniqueId, and the takeIf drops that case, so
        // an unknown id sends no notification.
        currentList.indexOfFirst {
            it.uniqueId == uniqueId
        }.takeIf { it >= 0 }?.let { pos ->
            notifyItemChanged(pos, "itemChanged")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindView(
        binding: ItemAudioCustomizeUploadBinding,
        item: CustomizeAudioInfo,
        position: Int
    ) {
        // Uploading is checked before failure, so it wins if both are true. For example, progress
        // 42 sets the bar to 42f and the label to "42%".
        if (item.isUploading()) {
            binding.groupProgress.isVisible = true
            binding.groupFailure.isVisible = false
            binding.progress.setProgress(item.progress.toFloat())
            binding.tvProgress.text = "${item.progress}%"
        } else if (item.isUploadFailure()) {
            binding.groupProgress.isVisible = false
            binding.groupFailure.isVisible = true
        }
        // The listener captures this item's uniqueId. A new listener is set on every full bind, so
        // a recycled row retries its current item.
        binding.reUploadBtn.setOnClickListener {
            CustomizeUploadTaskManager.reUploadCustomizeAudio(item.uniqueId)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindView(
        binding: ItemAudioCustomizeUploadBinding,
        item: CustomizeAudioInfo,
        position: Int,
        payloads: List<Any>
    ) {
        // Only the "itemChanged" payload redraws anything here. The retry listener from the full
        // bind is left as it was.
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

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemAudioCustomizeUploadBinding =
        ItemAudioCustomizeUploadBinding::inflate

}
