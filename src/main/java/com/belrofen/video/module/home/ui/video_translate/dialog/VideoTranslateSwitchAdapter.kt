/*
 * Binds each VideoTranslateVoiceEntity to one cell of the grid in VideoTranslateSwitchLangDialog,
 * showing the entity's localized name in the shared item layout.
 */
package com.belrofen.video.module.home.ui.video_translate.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.home.databinding.ItemDialogAiSwitchLangBinding
import com.belrofen.video.module.home.entity.VideoTranslateVoiceEntity
import com.belrofen.video.module.home.entity.getI18nName

class VideoTranslateSwitchAdapter : BindAdapter<VideoTranslateVoiceEntity, ItemDialogAiSwitchLangBinding>() {
    override fun onBindView(
        binding: ItemDialogAiSwitchLangBinding,
        item: VideoTranslateVoiceEntity,
        position: Int,
    ) = with(binding) {
        // The label comes from the getI18nName extension rather than from a field, so what each
        // row shows depends on that helper.
        tvItem.text = item.getI18nName()
    }

    override fun inflate(): (
        LayoutInflater,
        ViewGroup,
        Boolean,
    ) -> ItemDialogAiSwitchLangBinding = ItemDialogAiSwitchLangBinding::inflate
}
