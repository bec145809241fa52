/*
 * Binds LanguageInfo items into rows through BindAdapter, showing each language's name in the
 * row's text view; inflate supplies the generated binding inflater used to create rows.
 */
package com.belrofen.video.module.edit.ui.text.record

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belrofen.video.module.common.lang.LanguageInfo
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.edit.databinding.ItemDialogEditAiTranslateBinding

internal class SrtSwitchLangAdapter: BindAdapter<LanguageInfo,  ItemDialogEditAiTranslateBinding>() {
    override fun onBindView(
        binding: ItemDialogEditAiTranslateBinding,
        item: LanguageInfo,
        position: Int
    ) = with(binding) {
        tvItem.setText(item.name)
    }

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemDialogEditAiTranslateBinding {
        return ItemDialogEditAiTranslateBinding::inflate
    }
}
