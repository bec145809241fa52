/*
 * Shows a centered dialog that spans the window width, holds three tip lines chosen by
 * customizeType, and has a button that dismisses it. initView reads binding, which throws until
 * the provider's get has inflated the layout.
 */
package com.belrofen.video.module.common.camera

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup

import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.viewBindings
import com.belrofen.video.module.common.databinding.DialogPhotographyTipsBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

class PhotographyTipDialog(
    context: Context,
    private val customizeType: Int
) : BaseDialog(context) {

    private val binding by viewBindings<DialogPhotographyTipsBinding>()

    override fun initView() {
        // Taps outside do not cancel the dialog, so the Known button is the dismissal shown here.
        setCanceledOnTouchOutside(false)
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
        }
        binding.root.corners(12.dpf)
        // The cast assumes the root carries MarginLayoutParams. Assigning them back at the end
        // applies the change, leaving a 48dp inset on each side of the full-width window.
        val p = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        p.let {
            it.marginStart = 48.dp
            it.marginEnd = 48.dp
            binding.root.layoutParams = it
        }
        binding.btnKnown.corners()
        binding.btnKnown.setOnClickListener {
            dismiss()
        }
        // Only 0 picks the basic texts; any other value, such as 1 or -1, picks the pro texts.
        if (customizeType == 0) {
            binding.tv01.setText(R.string.dialog_photography_tip_basic_1)
            binding.tv02.setText(R.string.dialog_photography_tip_basic_2)
            binding.tv03.setText(R.string.dialog_photography_tip_basic_3)
        } else {
            binding.tv01.setText(R.string.dialog_photography_tip_pro_1)
            binding.tv02.setText(R.string.dialog_photography_tip_pro_2)
            binding.tv03.setText(R.string.dialog_photography_tip_pro_3)
        }
    }

}
