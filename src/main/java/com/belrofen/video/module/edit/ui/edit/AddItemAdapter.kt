/*
 * A one-row adapter for the add-material item: it inflates ItemAddMaterialBinding, binds nothing
 * to it, and starts with a plain Any placeholder.
 */
package com.belrofen.video.module.edit.ui.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.edit.databinding.ItemAddMaterialBinding

class AddItemAdapter : BindAdapter<Any, ItemAddMaterialBinding>() {

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemAddMaterialBinding {
        return ItemAddMaterialBinding::inflate
    }

    init {
        submit(Any())
    }

    override fun onBindView(binding: ItemAddMaterialBinding, item: Any, position: Int) {
    }

    /**
     * Replaces the whole list with a one-element list, so each call leaves exactly one row.
     */
    fun submit(item: Any) {
        submitList(listOf(item))
    }
}
