/*
 * Adapter for the add-scene row, where submit always hands the base class a one-item list.
 */
package com.belrofen.video.module.edit.ui.scenes

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.edit.databinding.ItemEditSceneAddBinding

internal class AddItemAdapter : BindAdapter<Any, ItemEditSceneAddBinding>() {
    override fun inflate(): (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> ItemEditSceneAddBinding {
        return ItemEditSceneAddBinding::inflate
    }

    /**
     * Does nothing, so the row shows only what the inflated layout holds; item and position are
     * ignored.
     */
    override fun onBindView(binding: ItemEditSceneAddBinding, item: Any, position: Int) {
    }

    fun submit(item: Any) {
        submitList(listOf(item))
    }
}
