/*
 * Lists custom avatar training tasks. Each row shows the task name, a rounded cover image loaded
 * from cloud storage, and one of three groups for training, failed or succeeded. While a task
 * trains, the status hint differs for lite and pro avatars. The reason button passes the task's
 * title and reason to the replaceable onReasonBtnClick callback.
 */
package com.belrofen.video.module.edit.ui.assets.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.api.CustomizeTaskInfo
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.glide.CloudStorageUrl
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.edit.databinding.ItemHumanCustomizeTrainBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf

class CustomizeAvatarTaskAdapter :
    BindAdapter<CustomizeTaskInfo, ItemHumanCustomizeTrainBinding>() {

    /**
     * Receives the title and reason, each replaced by an empty string when null. The default
     * callback ignores both, so the owner must assign its own handler.
     */
    var onReasonBtnClick: (title: String, reason: String) -> Unit = { _, _ -> }

    override fun onBindView(
        binding: ItemHumanCustomizeTrainBinding,
        item: CustomizeTaskInfo,
        position: Int
    ) {
        binding.tvTitle.setText(item.name)
        // The flags are checked in the order training, failure, success, and only the first true
        // flag decides which group is visible.
        item.apply {
            if (isTraining) {
                binding.groupProgress.isVisible = true
                binding.groupFailure.isVisible = false
                binding.groupSuccess.isVisible = false

                // Lite is checked before pro, so a task flagged as both gets the lite hint.
                if (isLiteAvatar) {
                    binding.tvAvatarStatusDesc.setText(getStr(R.string.lite_avatar_wait_training_tips))
                } else if (isProAvatar) {
                    binding.tvAvatarStatusDesc.setText(getStr(R.string.pro_avatar_wait_training_tips))
                }
            } else if (isTrainFailure) {
                binding.groupProgress.isVisible = false
                binding.groupFailure.isVisible = true
                binding.groupSuccess.isVisible = false
            } else if (isTrainSuccess) {
                binding.groupProgress.isVisible = false
                binding.groupFailure.isVisible = false
                binding.groupSuccess.isVisible = true
            }
        }
        binding.ivThumb.corners(8.dpf)
        binding.reasonBtn.setOnClickListener {
            onReasonBtnClick(item.title ?: "", item.reason ?: "")
        }
        // Glide decodes the cover as a bitmap from a CloudStorageUrl built on coverImageFileId,
        // and the request is tied to the row view's context.
        Glide.with(binding.root.context)
            .asBitmap()
            .load(CloudStorageUrl(item.coverImageFileId))
            .into(binding.ivThumb)
    }

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemHumanCustomizeTrainBinding =
        ItemHumanCustomizeTrainBinding::inflate

}
