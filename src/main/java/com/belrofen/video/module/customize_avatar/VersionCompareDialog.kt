/*
 * Shows a centered, full-width modal dialog with 48dp side margins and a dimmed background, which
 * tapping outside does not close. The close icon dismisses it, and the save button hands control
 * to the caller's callback. A QR image is loaded into the dialog from the customize config's
 * customServiceUrl. initView reads binding, whose provider is registered with BaseDialog when the
 * property is initialized.
 */
package com.belrofen.video.module.customize_avatar

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.customize_avatar.databinding.DialogVersionCompareBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp

class VersionCompareDialog(
    context: Context,
    private val itemClick: () -> Unit,
) : BaseDialog(context) {

    // The provider both inflates the dialog's view and lazily supplies the binding.
    private val binding by ViewBindingProvider(DialogVersionCompareBinding::class.java).also {
        setViewProvider(it)
    }

    override fun initView() {
        setCanceledOnTouchOutside(false)
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setDimAmount(0.72f)
        }
        // With the window at MATCH_PARENT width, these margins keep the content 48dp in from each
        // screen edge.
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = 48.dp
            marginEnd = 48.dp
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.saveBtn.corners()
        // The save button does not dismiss the dialog, so closing it after the click is up to
        // itemClick.
        binding.saveBtn.setOnClickListener {
            itemClick()
        }
        val customizeConfig = CustomizeConfigUtils.getCustomizeConfig()
        Glide.with(context).load(customizeConfig.customServiceUrl).into(binding.ivQr)
    }

}
