/*
 * Shows a centered modal that lists name/value pairs, with one inflated row per pair in list
 * order. Tapping outside does not close it; only the button does.
 */
package com.belrofen.video.module.online.customize_avatar

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.customize_avatar.databinding.DialogFileRequirementBinding
import com.belrofen.video.module.customize_avatar.databinding.ItemFileRequirementBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

class FileRequirementDialog(
    context: Context,
    private val items: List<Pair<String, String>>
) : BaseDialog(context) {

    private val binding: DialogFileRequirementBinding by ViewBindingProvider(
        DialogFileRequirementBinding::class.java
    ).also { setViewProvider(it) }

    override fun initView() {
        setCanceledOnTouchOutside(false)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        binding.root.corners(12.dpf)
        // The window is full width, so these margins leave 48dp free on each side of the card.
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = 48.dp
            marginEnd = 48.dp
        }
        binding.btnKnown.corners()
        binding.btnKnown.setOnClickListener {
            dismiss()
        }
        // Any rows the layout already holds are cleared, so only rows built from items appear; an
        // empty list leaves the container empty.
        binding.llContainer.removeAllViews()
        items.forEach { item ->
            val itemBinding =
                ItemFileRequirementBinding.inflate(LayoutInflater.from(context), binding.llContainer, true)
            itemBinding.tvName.text = item.first
            itemBinding.tvValue.text = item.second
        }
    }
}
