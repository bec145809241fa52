/*
 * Shows each search history string as the text of a search tag row, and hands the generated
 * ItemSearchTagBinding inflate function to the base adapter as its view factory.
 */
package com.belrofen.video.module.common.search

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belrofen.video.module.common.databinding.ItemSearchTagBinding
import com.belrofen.video.module.common.recycler.binding.BindAdapter

class SearchHistoryAdapter : BindAdapter<String, ItemSearchTagBinding>() {
    override fun onBindView(binding: ItemSearchTagBinding, item: String, position: Int) {
        binding.tvContent.text = item
    }

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemSearchTagBinding {
        return ItemSearchTagBinding::inflate
    }
}
