/*
 * Shows a centered, full-width dialog holding a QR image that Glide loads from the customize
 * config's service URL. Touches outside do not cancel it, and only the close icon dismisses it.
 */
package com.belrofen.video.module.customize_avatar

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.customize_avatar.databinding.DialogContactServiceBinding
import com.ws.libs.utils.getDp

@Deprecated(message = "已过时，改成了数字人线上定制流程了")
class ContactServiceDialog(
    context: Context, private val itemClick: () -> Unit
) : BaseDialog(context) {

    private val binding: DialogContactServiceBinding by ViewBindingProvider(DialogContactServiceBinding::class.java)
        .also { setViewProvider(it) }

    override fun initView() {
        setCanceledOnTouchOutside(false)
        window?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        // The window spans the full width, so these root margins leave 48 dp of space on each
        // side.
        binding.root.updateLayoutParams<MarginLayoutParams> {
            marginStart = getDp(48)
            marginEnd = getDp(48)
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // The callback runs without dismissing the dialog, so it stays open unless the caller
        // closes it.
        binding.saveBtn.setOnClickListener {
            itemClick.invoke()
        }

        val customizeConfig = CustomizeConfigUtils.getCustomizeConfig()
        Glide.with(context)
            .load(customizeConfig.customServiceUrl)
            .into(binding.ivQr)
    }
}
