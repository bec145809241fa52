/*
 * Inflates a bottom footer row that accepts items of any type.
 */
package com.belrofen.video.module.discover.ui.resources.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.discover.databinding.ItemMainBottomFooterBinding

class MainFooterAdapter : BindAdapter<Any, ItemMainBottomFooterBinding>() {
    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemMainBottomFooterBinding =
        ItemMainBottomFooterBinding::inflate

    /**
     * Binding leaves the view as inflated, so item and position never change what the footer
     * shows.
     */
    override fun onBindView(binding: ItemMainBottomFooterBinding, item: Any, position: Int): Unit = with(binding) {

    }
}
