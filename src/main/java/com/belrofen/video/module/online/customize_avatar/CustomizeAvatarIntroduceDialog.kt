/*
 * Shows a full-window dialog with a rounded container of sample images. The button and the close
 * icon both just dismiss it.
 */
package com.belrofen.video.module.online.customize_avatar

import android.content.Context
import android.view.ViewGroup
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.customize_avatar.databinding.DialogCustomizeAvatarIntroduceBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

class CustomizeAvatarIntroduceDialog(context: Context) :
    BaseDialog(context, com.belrofen.video.module.common.R.style.AppBottomSheetGray) {
    private val binding by ViewBindingProvider(DialogCustomizeAvatarIntroduceBinding::class.java).also { setViewProvider(it) }
    override fun initView() {
        // Adds 100 dp to the top margin set in the layout. The container's layout params must be
        // MarginLayoutParams, or the cast throws.
        val params = binding.clContainer.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin += 100.dp
        binding.clContainer.layoutParams = params

        binding.clContainer.corners(16.dpf)
        // corners() with no argument uses its default radius for each sample image and the button.
        binding.ivSample.corners()
        binding.ivSample1.corners()
        binding.ivSample2.corners()
        binding.ivSample3.corners()
        binding.ivSample4.corners()
        binding.btnKnown.corners()
        binding.btnKnown.setOnClickListener {
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // The window fills both dimensions, so the added margin is measured from the top of the
        // whole screen area.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
