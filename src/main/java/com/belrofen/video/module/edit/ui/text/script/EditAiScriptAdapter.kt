/*
 * Shows the AI script styles as a list with at most one selected row. A selected row gets an 8dp
 * rounded background and text in the selected colours, or in the normal colours when those are
 * null. Setting selectPosition redraws only the old and the new row.
 */
package com.belrofen.video.module.edit.ui.text.script

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import com.noober.background.drawable.DrawableCreator
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.edit.databinding.ItemDialogEditAiScriptBinding
import com.ws.libs.utils.dpf

class EditAiScriptAdapter(
    private val normalColor: Int,
    private val selectedColor: Int? = null,
    private val normalTextColor: Int = Color.WHITE,
    private val selectedTextColor: Int? = null) : BindAdapter<EditAiScriptEntity, ItemDialogEditAiScriptBinding>() {

    /**
     * -1 means that nothing is selected. Negative values never reach notifyItemChanged, and
     * setting the same position again still redraws that row.
     */
    var selectPosition: Int = -1
        set(value) {
            val currentPosition = selectPosition
            field = value
            if (currentPosition >= 0) {
                notifyItemChanged(currentPosition)
            }
            if (value >= 0) {
                notifyItemChanged(value)
            }
        }

    override fun onBindView(
        binding: ItemDialogEditAiScriptBinding,
        item: EditAiScriptEntity,
        position: Int
    ) = with(binding) {
        // A new drawable is built on every bind, so a recycled view never keeps the look of its
        // previous row.
        if (selectPosition == position) {
            DrawableCreator.Builder()
                .setCornersRadius(8.dpf)
                .setSolidColor(selectedColor ?: normalColor)
                .build()
        } else {
            DrawableCreator.Builder()
                .setCornersRadius(8.dpf)
                .setSolidColor(normalColor)
                .build()
        }.let {
            ViewBackgroundHelper.setBackground(tvItem, it)
        }

        // The text colour follows the same fallback as the background: a null selectedTextColor
        // leaves selected rows in normalTextColor.
        tvItem.setTextColor(if (selectPosition == position) selectedTextColor ?: normalTextColor else normalTextColor)

        tvItem.text = item.name
    }

    override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemDialogEditAiScriptBinding = ItemDialogEditAiScriptBinding::inflate
}
