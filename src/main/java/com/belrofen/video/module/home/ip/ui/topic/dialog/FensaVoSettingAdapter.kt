/*
 * Binds each setting entity to a row with a title and a checkbox, and writes checkbox toggles
 * straight back into that entity's status field.
 */
package com.belrofen.video.module.home.ip.ui.topic.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belrofen.video.module.common.entity.FensaVoSettingEntity
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.home.ip.databinding.ItemListFensaVoSettingBinding

class FensaVoSettingAdapter : BindAdapter<FensaVoSettingEntity, ItemListFensaVoSettingBinding>() {
    override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemListFensaVoSettingBinding {
        return ItemListFensaVoSettingBinding::inflate
    }

    override fun onBindView(
        binding: ItemListFensaVoSettingBinding,
        item: FensaVoSettingEntity,
        position: Int
    ) {
        binding.tvTitle.text = item.name
        // Clears the old listener first, because setting isChecked on a recycled row would
        // otherwise fire the previous item's listener and overwrite its status.
        binding.checkbox.setOnCheckedChangeListener(null)
        // Only status 1 shows as checked; null, 0 or -1 all show unchecked.
        binding.checkbox.isChecked = item.status?.let { it == 1 } ?: false

        // Unchecking writes -1, so a null or 0 status becomes -1 once the user toggles the row.
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            item.status = if (isChecked) 1 else -1
        }
    }
}
