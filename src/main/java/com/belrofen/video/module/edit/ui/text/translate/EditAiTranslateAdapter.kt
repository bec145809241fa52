/*
 * Fills a list of LanguageInfo rows, each showing only the language name. The adapter supplies the
 * row binding's inflate reference as the factory for BindAdapter.
 */
package com.belrofen.video.module.edit.ui.text.translate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belrofen.video.module.common.lang.LanguageInfo
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.edit.databinding.ItemDialogEditAiTranslateBinding

class EditAiTranslateAdapter  : BindAdapter<LanguageInfo, ItemDialogEditAiTranslateBinding>() {
    override fun onBindView(
        binding: ItemDialogEditAiTranslateBinding,
        item: LanguageInfo,
        position: Int
    ) = with(binding) {
        // The position argument is not used. Each row depends only on its item.
        tvItem.text = item.name
    }

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemDialogEditAiTranslateBinding =
        ItemDialogEditAiTranslateBinding::inflate

}
