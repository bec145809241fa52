/*
 * Asks whether to mark a layer's material as replaceable or to unmark it. init hands the binding
 * provider to BaseDialog, initView sets a 280dp width and makes No dismiss, and setLayerSignState
 * shows the dialog and wires Yes to the given layer.
 */
package com.belrofen.video.module.edit.ui.edit

import android.content.Context
import android.view.ViewGroup
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.edit.databinding.DialogSignBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.getDp

class SignDialog(context: Context) : BaseDialog(context) {

    private val bindingProvider = ViewBindingProvider(DialogSignBinding::class.java)

    private val binding by bindingProvider

    init {
        setViewProvider(bindingProvider)
    }

    override fun initView() {
        super.initView()
        binding.btnNo.setOnClickListener {
            dismiss()
        }
        window?.setLayout(getDp(280), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setLayerSignState(
        layer: LayerEntity,
        onSign: (Boolean) -> Unit,
    ) {
        show()
        // The checkbox starts from autoCutout and is written back only when Yes is tapped.
        binding.tvTop.isChecked = layer.autoCutout
        binding.tvTitle.text = if (!layer.replace) {
            getStr(R.string.edit_mark_material_can_change)
        } else {
            getStr(R.string.edit_is_cancel_mark_material)
        }
        binding.btnYes.setOnClickListener {
            layer.autoCutout = binding.tvTop.isChecked
            // Sends the flipped replace value, for example false for a marked layer; layer.replace
            // itself is left for the callback to set.
            onSign(!layer.replace)
            dismiss()
        }
    }
}
