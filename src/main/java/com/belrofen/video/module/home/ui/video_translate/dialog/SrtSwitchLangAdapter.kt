/*
 * Binds each LanguageInfo row by writing its name into the single text view of the item layout
 * that VideoTranslateSwitchAdapter also uses.
 */
package com.belrofen.video.module.home.ui.video_translate.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belrofen.video.module.common.lang.LanguageInfo
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.home.databinding.ItemDialogAiSwitchLangBinding

class SrtSwitchLangAdapter : BindAdapter<LanguageInfo, ItemDialogAiSwitchLangBinding>() {
    override fun onBindView(
        binding: ItemDialogAiSwitchLangBinding,
        item: LanguageInfo,
        position: Int,
    ) = with(binding) {
        tvItem.text = item.name
    }

    /**
     * Hands BindAdapter the generated view-binding inflate reference, whose Boolean is the
     * attach-to-parent flag.
     */
    override fun inflate(): (
        LayoutInflater,
        ViewGroup,
        Boolean,
    ) -> ItemDialogAiSwitchLangBinding = ItemDialogAiSwitchLangBinding::inflate
}
