/*
 * Lists the fixed mask entries from MaskUntil.data and highlights whichever entry the single
 * selector reports as selected. Callers pick an entry directly or by mask type, and each bind
 * redraws the highlight from the selector's state.
 */
package com.belrofen.video.module.edit.ui.edit.mask

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belrofen.video.module.common.project.MaskEntity
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.common.recycler.select.SingleSelector
import com.belrofen.video.module.edit.databinding.ItemMaskBinding

class MaskAdapter(
) : BindAdapter<MaskUntil.MaskInfo, ItemMaskBinding>() {

    init {
        // The list is filled once at construction, so currentList holds the fixed entries that
        // select(type) searches.
        submitList(MaskUntil.data)
    }

    val select = SingleSelector<MaskUntil.MaskInfo>(this)


    override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemMaskBinding = ItemMaskBinding::inflate

    override fun onBindView(binding: ItemMaskBinding, item: MaskUntil.MaskInfo, position: Int) {
        // INVISIBLE rather than GONE keeps the backdrop's space, so selected and unselected items
        // lay out alike.
        binding.back.visibility = if (select.isSelect(item)) View.VISIBLE else View.INVISIBLE

        binding.tvTitle.setText(item.name)
        // A failing icon lookup is ignored, so the item still binds with its title.
        runCatching {
            binding.ivIcon.setImageResource(item.icon)
        }
    }

    /**
     * Selects the given mask item.
     */
    fun select(maskInfo: MaskUntil.MaskInfo) {
        select.select(maskInfo)
    }


    /**
     * Selects the first mask item of the given type, if any.
     */
    fun select(type: MaskEntity.Type) {
        val select = currentList.firstOrNull {
            it.type == type
        } ?: return
        select(select)
    }
}
