/*
 * Binds each voice cloning task to a row with three state groups, shown or hidden by the task's
 * training, failure and success flags. Every group shows the task name, so how a row looks depends
 * only on which flags are set. The failure group's button calls the callback given to
 * setOnReasonBtnClick, which does nothing until one is set.
 */
package com.belrofen.video.module.edit.ui.assets.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.belrofen.video.module.common.api.CustomizeTaskInfo
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.edit.databinding.ItemAudioCustomizeTrainBinding

/** The voice cloning tasks of the user: training, failed (with the reason button) or done. */
class CustomizeAudioTaskAdapter : BindAdapter<CustomizeTaskInfo, ItemAudioCustomizeTrainBinding>() {
    private var onReasonBtnClick: (title: String, reason: String) -> Unit = { _, _ -> }

    fun setOnReasonBtnClick(click: (title: String, reason: String) -> Unit) {
        onReasonBtnClick = click
    }

    override fun onBindView(binding: ItemAudioCustomizeTrainBinding, item: CustomizeTaskInfo, position: Int) {
        binding.groupProgress.isVisible = item.isTraining
        binding.groupFailure.isVisible = item.isTrainFailure
        binding.groupSuccess.isVisible = item.isTrainSuccess
        binding.tvProgressDes.text = item.name
        binding.tvFailure.text = item.name
        binding.tvSuccessDes.text = item.name
        // A null title or reason reaches the callback as an empty string.
        binding.reasonBtn.setOnClickListener { onReasonBtnClick(item.title ?: "", item.reason ?: "") }
    }

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemAudioCustomizeTrainBinding =
        ItemAudioCustomizeTrainBinding::inflate

    /**
     * Items with the same task id count as the same row.
     */
    override fun areItemsTheSame(oldItem: CustomizeTaskInfo, newItem: CustomizeTaskInfo): Boolean = oldItem.id == newItem.id
}
